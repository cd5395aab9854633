/*
 * Drives the level screen through the AppTest helpers. Choosing a level changes which questions a
 * test draws. Ticking checkBoxLevel writes the level to the Profile table, so an activity started
 * again after finish() begins with that level. The database persists across these restarts inside
 * one test, which is what lets the kept level be read back.
 */
package com.km.onlygerman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.CheckBox;

import org.junit.Test;

public class LevelTest extends AppTest {

    int colour(int button) {
        return ((Button) view(button)).getCurrentTextColor();
    }

    @Test
    public void chooseLevel() {
        start();
        click(R.id.change_level_button);
        // Beginner starts highlighted in DarkRed as the default level, the others are Black, and
        // no level is kept yet.
        assertEquals(activity.getResources().getColor(R.color.DarkRed), colour(R.id.beginner_button));
        assertEquals(activity.getResources().getColor(R.color.Black), colour(R.id.advanced_button));
        assertFalse(((CheckBox) view(R.id.checkBoxLevel)).isChecked());
        click(R.id.advanced_button);
        assertEquals("Level Advanced", text(R.id.textViewMyLevel));
        click(R.id.no_time_limit_button);
        // An advanced test is expected to hold 8 questions, not 20, all coded A.
        assertEquals(8, activity.getRecordList().size());
        for (Question q : activity.getRecordList()) assertEquals("A", q.getLevel());
    }

    /** Restarts the activity; it must show the kept level, pick only its questions and tick the box. */
    void restartsKeeping(String level, String code) {
        // Destroys the current activity, so start() builds a fresh one that must read the kept
        // level back from the database.
        finish();
        start();
        assertEquals("Level " + level, text(R.id.textViewMyLevel));
        for (Question q : activity.getRecordList()) assertEquals(code, q.getLevel());
        click(R.id.change_level_button);
        assertTrue(((CheckBox) view(R.id.checkBoxLevel)).isChecked());
    }

    @Test
    public void keptLevelIsWhatTheAppStartsWith() {
        start();
        click(R.id.change_level_button);
        click(R.id.intermediate_button);
        click(R.id.change_level_button);
        click(R.id.checkBoxLevel);
        // Keeping the level writes exactly one Profile row, holding the level string.
        assertEquals(1, count("select count(*) from Profile where level='1' and PACK='Level Intermediate'"));
        restartsKeeping("Intermediate", "I");
        assertEquals(activity.getResources().getColor(R.color.DarkRed), colour(R.id.intermediate_button));
        // Unticking removes the kept level, leaving Profile empty.
        click(R.id.checkBoxLevel);
        assertEquals(0, count("select count(*) from Profile"));
    }

    @Test
    public void openingTheLevelScreenKeepsTheLevelChosenSinceTheStart() {
        start();
        click(R.id.change_level_button);
        // The box is ticked while Beginner is still the level and Advanced is chosen afterwards; a
        // restart must still come back on Advanced.
        click(R.id.checkBoxLevel);
        click(R.id.advanced_button);
        click(R.id.change_level_button);
        assertEquals(activity.getResources().getColor(R.color.DarkRed), colour(R.id.advanced_button));
        assertEquals("Level Advanced", activity.getLevel());
        restartsKeeping("Advanced", "A");
    }
}
