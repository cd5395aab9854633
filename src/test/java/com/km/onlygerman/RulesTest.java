/*
 * Checks rules of question choice and display that the screen tests reach only indirectly. It
 * calls MainActivity's getRecords and setLevel directly and edits tables through getWritable
 * before looking at the result.
 */
package com.km.onlygerman;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.List;

public class RulesTest extends AppTest {

    @Test
    public void optionsThatAreZeroOrEmptyAreHidden() {
        start();
        click(R.id.no_time_limit_button);
        for (Question q : activity.getRecordList()) {
            String[] options = {q.getOptionA(), q.getOptionB(), q.getOptionC(), q.getOptionD(), q.getOptionE()};
            for (int i = 0; i < 5; i++) {
                // An option of "0" or an empty option hides its box; the box is INVISIBLE, so it
                // keeps its place in the layout.
                boolean shown = !options[i].equals("0") && !options[i].isEmpty();
                assertEquals(shown ? View.VISIBLE : View.INVISIBLE, ((CheckBox) view(BOXES[i])).getVisibility());
            }
            // Stops at the 20th question so that Next does not open the submit dialog.
            if (activity.getPageNumber() < 19) click(R.id.next_button);
        }
    }

    @Test
    public void getRecordsFillsUpToTwentyWithLearnedQuestions() {
        start();
        // With only QIDs 1 to 8 left unlearned, getRecords must still return 20 Beginner
        // questions: those 8, made up to 20 with learned ones.
        activity.getWritable().execSQL("update User_Data set maturity=3 where QID not in (1, 2, 3, 4, 5, 6, 7, 8)");
        List<Question> records = activity.getRecords();
        assertEquals(20, records.size());
        int unlearned = 0;
        for (Question q : records) {
            assertEquals("B", q.getLevel());
            if (q.getUserData().getMaturity() < 3) unlearned++;
        }
        assertEquals(8, unlearned);
    }

    @Test
    public void levelCodeIsTakenFromTheLevelString() {
        start();
        // Intermediate gives I, Advanced gives A and Beginner gives B; a bare "Level" with no name
        // also falls back to B.
        String[][] cases = {{"Level Intermediate", "I"}, {"Level Advanced", "A"}, {"Level Beginner", "B"}, {"Level", "B"}};
        for (String[] c : cases) {
            activity.setLevel(c[0]);
            for (Question q : activity.getRecords()) assertEquals(c[1], q.getLevel());
        }
    }

    @Test
    public void speakFillsTwoBlanksWithBothPartsOfTheOption() {
        start();
        // Starring only QID 18 makes the favourites test a single question, whose two blanks
        // speech fills with both parts of the correct option.
        activity.getWritable().execSQL("update User_Data set favorite=1 where QID=18");
        drawer(3);
        submit();
        click(R.id.review_button);
        ShadowTextToSpeech tts = speak();
        assertEquals(" Ich kaufe einen Apfel und eine Banane.", tts.getLastSpokenText());
    }
}
