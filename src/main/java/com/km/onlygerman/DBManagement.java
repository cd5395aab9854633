/*
 * Carries progress over from a legacy German table into the User_Data table. transferOldData reads
 * the answered or favorite rows into UserData objects, and insertOldUserData writes that list out.
 * The read must happen while the German table still exists, because transferOldData returns an
 * empty list when isTableExists finds no such table.
 */
package com.km.onlygerman;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DBManagement {

    // Move old data from German Table
    public static List<UserData> transferOldData(DbHelper dbh) {

        SQLiteDatabase db = dbh.getWritableDatabase();
        String selectQuery;
        String tableName = "German";
        List<UserData> userDataList = new ArrayList<>();

        // check if old German Table exists
        if (isTableExists(tableName, dbh)) {
            // Select the rows that were answered or marked as favorite
            selectQuery = "SELECT ID,times,favorite FROM German where times>0 or favorite=1";

            Cursor cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    UserData ud = new UserData();
                    ud.setID(cursor.getInt(0));
                    // The old times count becomes the new maturity value, so a question answered 3
                    // times starts with maturity 3.
                    ud.setMaturity(cursor.getInt(1));
                    ud.setFavorite(cursor.getInt(2));

                    // Adding to list
                    userDataList.add(ud);
                } while (cursor.moveToNext());
            }
            cursor.close();

        }
        return userDataList;
    }

    public static boolean isTableExists(String tableName, DbHelper dbh) {
        SQLiteDatabase db = dbh.getWritableDatabase();

        // Matches on tbl_name in the schema table, with the name bound as a parameter; a count
        // above zero means the name exists.
        Cursor cursor = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{tableName});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.close();
                return true;
            }
            cursor.close();
        }
        return false;
    }

    public static void insertOldUserData(DbHelper dbh, List<UserData> userDataList) {
        SQLiteDatabase db = dbh.getWritableDatabase();

        for (int i = 0; i < userDataList.size(); i++) {

            ContentValues values = new ContentValues();
            // QID is the primary key of User_Data, so a list holding the same ID twice makes the
            // second insert fail. SQLiteDatabase.insert then returns -1 rather than throwing, and
            // the loop carries on. The "Null" column hack only matters for empty values, and these
            // always hold three entries.
            values.put(MyTable.FeedEntry.COLUMN_NAME_UD_QID, userDataList.get(i).getID());
            values.put(MyTable.FeedEntry.COLUMN_NAME_UD_MATURITY, userDataList.get(i).getMaturity());
            values.put(MyTable.FeedEntry.COLUMN_NAME_UD_FAVORITE, userDataList.get(i).getFavorite());

            //Insert the old row into the user data table
            db.insert(MyTable.FeedEntry.TABLE_NAME_USER_DATA, "Null", values);

        }


    }

}
