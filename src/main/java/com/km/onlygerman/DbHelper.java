/*
 * Opens the app's SQLite file GermanDB.db through SQLiteOpenHelper and holds the CREATE statements
 * for four tables, whose names and columns come from MyTable.FeedEntry. onCreate runs no
 * statements, so tables appear only when creteTables is called on an open database; dropTable
 * removes one table by name. A version change in either direction drops the question table and
 * then calls the empty onCreate.
 */
package com.km.onlygerman;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "GermanDB.db";
    public static final int DATABASE_VERSION = 1;

    private static final String TEXT_TYPE = " TEXT";
    private static final String COMMA_SEP = ",";
    /**
     * The hint and foto columns get DEFAULT 0, so a row inserted without them holds "0";
     * FragmentBasic treats a hint of "0" as no hint.
     */
    private static final String DEFAULT = " DEFAULT 0";

    public static final String SQL_CREATE_MYGERMAN =
            "CREATE TABLE " + MyTable.FeedEntry.TABLE_NAME + " ("
                    + MyTable.FeedEntry.COLUMN_ID + " INTEGER PRIMARY KEY, "
                    + MyTable.FeedEntry.COLUMN_NAME_QUESTION + TEXT_TYPE + COMMA_SEP
                    + MyTable.FeedEntry.COLUMN_NAME_OPTION_A + TEXT_TYPE + COMMA_SEP
                    + MyTable.FeedEntry.COLUMN_NAME_OPTION_B + TEXT_TYPE + COMMA_SEP
                    + MyTable.FeedEntry.COLUMN_NAME_OPTION_C + TEXT_TYPE + COMMA_SEP
                    + MyTable.FeedEntry.COLUMN_NAME_OPTION_D + TEXT_TYPE + COMMA_SEP
                    + MyTable.FeedEntry.COLUMN_NAME_OPTION_E + TEXT_TYPE + COMMA_SEP
                    + MyTable.FeedEntry.COLUMN_NAME_CORRECT + " INTEGER" + COMMA_SEP
                    + MyTable.FeedEntry.COLUMN_NAME_LEVEL + TEXT_TYPE + COMMA_SEP
                    + MyTable.FeedEntry.COLUMN_NAME_CATEGORY + TEXT_TYPE + COMMA_SEP
                    + MyTable.FeedEntry.COLUMN_NAME_SCATEGORY + TEXT_TYPE + COMMA_SEP
                    + MyTable.FeedEntry.COLUMN_NAME_HINT + TEXT_TYPE + DEFAULT + COMMA_SEP
                    + MyTable.FeedEntry.COLUMN_NAME_FOTO + TEXT_TYPE + DEFAULT + " )";

    public static final String SQL_CREATE_PROFILE =
            "CREATE TABLE " + MyTable.FeedEntry.TABLE_NAME_PROFILE + " ("
                    + MyTable.FeedEntry.COLUMN_NAME_PRO_ID + " INTEGER PRIMARY KEY, "
                    + MyTable.FeedEntry.COLUMN_NAME_PRO_LEVEL + TEXT_TYPE + " " + COMMA_SEP
                    + MyTable.FeedEntry.COLUMN_NAME_PRO_PACKS + TEXT_TYPE + "  )";

    public static final String SQL_CREATE_TEST =
            "CREATE TABLE " + MyTable.FeedEntry.TABLE_NAME_TEST + " ("
                    + MyTable.FeedEntry.COLUMN_NAME_TEST_NUMBER + " INTEGER PRIMARY KEY, "
                    + MyTable.FeedEntry.COLUMN_NAME_TEST_SCORE + " INTEGER" + COMMA_SEP
                    + MyTable.FeedEntry.COLUMN_NAME_TEST_DATE + TEXT_TYPE + " )";

    /**
     * Expands to CREATE TABLE User_Data (QID INTEGER PRIMARY KEY, maturity INTEGER DEFAULT
     * 0,favorite INTEGER DEFAULT 0 ), so a newly inserted question starts with both counters at
     * zero.
     */
    public static final String SQL_CREATE_USER_DATA =
            "CREATE TABLE " + MyTable.FeedEntry.TABLE_NAME_USER_DATA + " ("
                    + MyTable.FeedEntry.COLUMN_NAME_UD_QID + " INTEGER PRIMARY KEY, "
                    + MyTable.FeedEntry.COLUMN_NAME_UD_MATURITY + " INTEGER" + DEFAULT + COMMA_SEP
                    + MyTable.FeedEntry.COLUMN_NAME_UD_FAVORITE + " INTEGER" + DEFAULT + " )";

    private static final String SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS " + MyTable.FeedEntry.TABLE_NAME;

    public DbHelper(Context context) {
        // SQLiteOpenHelper compares DATABASE_VERSION with the version stored in the file and calls
        // onUpgrade or onDowngrade when the two differ.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate (SQLiteDatabase db) {


    }

    public void dropTable(SQLiteDatabase db,String table){
        // IF EXISTS makes dropping an absent table a no-op. The name is concatenated straight into
        // the statement.
        String drop ="DROP TABLE IF EXISTS " + table;
        db.execSQL(drop);
    }

    /**
     * The question table is created on every call, and a plain CREATE TABLE throws if the table
     * already exists, so it must be dropped first. The flags pick which of the other three tables
     * are created in the same pass.
     */
    public void creteTables(SQLiteDatabase db,boolean test, boolean userData, boolean profile){
        db.execSQL(SQL_CREATE_MYGERMAN);
        if (test) db.execSQL(SQL_CREATE_TEST);
        if (userData) db.execSQL(SQL_CREATE_USER_DATA);
        if (profile) db.execSQL(SQL_CREATE_PROFILE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // discard the question table and start over
        db.execSQL(SQL_DELETE_ENTRIES);
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLiteOpenHelper's own onDowngrade throws, so routing it here lets a lower
        // DATABASE_VERSION open the file through the same path as an upgrade.
        onUpgrade(db, oldVersion, newVersion);
    }

}
