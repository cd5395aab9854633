/*
 * Covers what MainActivity does from launch onward: seeding GermanDB.db with 64 questions, moving
 * an older German table's data into User_Data, the drawer's sections and Exit, the double back
 * press and the settings item. A test that needs an existing database writes it before start(),
 * because the activity opens the database while being set up.
 */
package com.km.onlygerman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTest {

    @Test
    public void firstStartSeedsTheDatabaseAndShowsTheModeChoice() {
        start();
        assertTrue(activity.getDatabasePath("GermanDB.db").exists());
        // A fresh install has one User_Data row per question, no tests and no kept level.
        assertEquals(64, count("select count(*) from MyGerman"));
        assertEquals(64, count("select count(*) from User_Data"));
        assertEquals(0, count("select count(*) from Tests"));
        assertEquals(0, count("select count(*) from Profile"));
        ListView list = (ListView) drawer().getView();
        assertEquals(6, list.getCount());
        assertEquals("Exit", list.getAdapter().getItem(5));
        // The first entry is checked because the drawer fragment selects position 0 when it is
        // created.
        assertEquals(0, list.getCheckedItemPosition());
        assertEquals("Test", activity.getSupportActionBar().getTitle());
        assertEquals("Level Beginner", text(R.id.textViewMyLevel));
    }

    @Test
    public void oldDatabaseMovesItsUserDataAndIsSeeded() {
        File file = RuntimeEnvironment.getApplication().getDatabasePath("GermanDB.db");
        // The databases directory may not exist before the app has opened any database, so it is
        // created first.
        file.getParentFile().mkdirs();
        try (SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null)) {
            // In the old schema, times carries over as maturity and favorite as favorite;
            // afterwards the German table must be gone.
            old.execSQL("create table German (ID integer primary key, times integer, favorite integer)");
            old.execSQL("create table Tests (test integer primary key, score integer, date text)");
            old.execSQL("insert into German values (1, 2, 0), (2, 0, 1), (3, 0, 0)");
        }
        start();
        assertEquals(0, count("select count(*) from sqlite_master where name='German'"));
        assertEquals(2, count("select maturity from User_Data where QID=1"));
        assertEquals(1, count("select favorite from User_Data where QID=2"));
        // Questions missing from the old table still get rows, so User_Data ends up with all 64.
        assertEquals(64, count("select count(*) from User_Data"));
        assertEquals(64, count("select count(*) from MyGerman"));
        assertEquals("Level Beginner", text(R.id.textViewMyLevel));
    }

    @Test
    public void drawerSectionShowsItsScreenAndTitle() {
        start();
        drawer(2);
        assertEquals("My Progress", activity.getSupportActionBar().getTitle());
        assertTrue(text(R.id.textViewBeginner).startsWith("Learned: "));
    }

    @Test
    public void exitFinishes() {
        start();
        // Position 5 is Exit, which finishes the activity.
        drawer(5);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOpensTheDrawerThenExitsOnTheSecondPress() {
        start();
        // The first back press opens the drawer instead of leaving, and settle lets the slide
        // finish before isDrawerOpen is read.
        activity.onBackPressed();
        settle();
        assertFalse(activity.isFinishing());
        assertTrue(drawer().isDrawerOpen());
        // With the drawer open, back only shows a warning. After the looper advances 2000 ms, the
        // next press finishes the activity.
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        wait(2000);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsItemIsConsumed() {
        start();
        // Returning true means the activity handled the settings item itself.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings)));
    }
}
