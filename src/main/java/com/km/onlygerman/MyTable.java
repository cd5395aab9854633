/*
 * Declares, as constants in FeedEntry, the table and column names that DbHelper uses to build the
 * schema and DBManagement uses to copy old progress, together with a few fixed app settings.
 */
package com.km.onlygerman;

import android.provider.BaseColumns;

// This class is used only as a contract for the database structure.
public final class MyTable {

    /* Inner class that defines the table contents */
    public static abstract class FeedEntry implements BaseColumns {
        /**
         * Settings kept beside the schema names. TotalPercentage, NoOfQuestions and DELETE_DB are
         * strings, so using them as numbers or booleans needs parsing.
         */
        public static final int TotalNoOfQuestions_Beginner = 500;
        public static final String TotalPercentage = "100";
        public static final String NoOfQuestions = "20";
        public static final boolean RELOAD = false;
        public static final String DELETE_DB = "false";

        /**
         * Column names for the question table built by SQL_CREATE_MYGERMAN; COLUMN_ID is its
         * integer primary key.
         */
        public static final String TABLE_NAME = "MyGerman";

        public static final String COLUMN_ID = "ID";
        public static final String COLUMN_NAME_QUESTION = "text";
        public static final String COLUMN_NAME_OPTION_A = "optA";
        public static final String COLUMN_NAME_OPTION_B = "optB";
        public static final String COLUMN_NAME_OPTION_C = "optC";
        public static final String COLUMN_NAME_OPTION_D = "optD";
        public static final String COLUMN_NAME_OPTION_E = "optE";
        public static final String COLUMN_NAME_CORRECT = "correct";

        public static final String COLUMN_NAME_LEVEL = "level";
        public static final String COLUMN_NAME_CATEGORY = "category";
        public static final String COLUMN_NAME_SCATEGORY = "subcategory";

        public static final String COLUMN_NAME_HINT = "hint";
        public static final String COLUMN_NAME_FOTO = "foto";

        public static final String TABLE_NAME_PROFILE = "Profile";
        /**
         * The profile and question tables both name their key "ID" and their level column "level".
         */
        public static final String COLUMN_NAME_PRO_ID = "ID";
        public static final String COLUMN_NAME_PRO_LEVEL = "level";
        public static final String COLUMN_NAME_PRO_PACKS = "PACK";

        public static final String TABLE_NAME_TEST = "Tests";
        public static final String COLUMN_NAME_TEST_NUMBER = "test";
        public static final String COLUMN_NAME_TEST_SCORE = "score";
        public static final String COLUMN_NAME_TEST_DATE = "date";

        public static final String TABLE_NAME_USER_DATA = "User_Data";
        /**
         * User_Data keys each row by the question's ID in QID. maturity receives the old times
         * count when DBManagement copies legacy data.
         */
        public static final String COLUMN_NAME_UD_QID = "QID";
        public static final String COLUMN_NAME_UD_MATURITY = "maturity";
        public static final String COLUMN_NAME_UD_FAVORITE = "favorite";
    }
}
