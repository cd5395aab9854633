package com.km.onlygerman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTest {

    @Test
    public void firstStartSeedsTheDatabaseAndShowsTheModeChoice() {
        start();
        assertTrue(activity.getDatabasePath("GermanDB.db").exists());
        assertEquals(64, count("select count(*) from MyGerman"));
        assertEquals(64, count("select count(*) from User_Data"));
        assertEquals(0, count("select count(*) from Tests"));
        assertEquals(0, count("select count(*) from Profile"));
        ListView list = (ListView) drawer().getView();
        assertEquals(6, list.getCount());
        assertEquals("Exit", list.getAdapter().getItem(5));
        assertEquals("Test", activity.getSupportActionBar().getTitle());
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
        drawer(5);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOpensTheDrawerThenExitsOnTheSecondPress() {
        start();
        activity.onBackPressed();
        settle();
        assertFalse(activity.isFinishing());
        assertTrue(drawer().isDrawerOpen());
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
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings)));
    }
}
