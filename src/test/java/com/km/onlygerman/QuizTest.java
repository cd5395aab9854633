/*
 * Plays whole quiz sessions against MainActivity: untimed and rapid tests, moving by buttons and
 * swipes, submitting, review, hints, favourites, speech, articles, statistics and history. Every
 * test calls start() for a fresh activity, then checks both the screen and the SQLite tables the
 * app writes, reading single values with count. Several checks depend on the seeded questions,
 * such as eight intermediate ones and the QIDs 3 and 40.
 */
package com.km.onlygerman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;

public class QuizTest extends AppTest {

    /** An option other than the correct one; every question has options 1 to 3. */
    static int wrong(Question q) {
        // Maps a correct option of 1 to 2, 2 to 3 and 3 to 1, so the result stays within 1 to 3
        // and never equals a correct option in that range.
        return q.getCorrect() % 3 + 1;
    }

    void swipe(float fromX, float toX) {
        // Robolectric delivers no real gestures, so the fragment's touch listener gets a down, a
        // move and an up at y=200; going from x=300 to x=50 is a leftward swipe.
        View.OnTouchListener listener = shadowOf((View) view(R.id.fragLL)).getOnTouchListener();
        listener.onTouch(view(R.id.fragLL), MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        listener.onTouch(view(R.id.fragLL), MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200, 0));
        listener.onTouch(view(R.id.fragLL), MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, 200, 0));
        idle();
    }

    int picture(int id) {
        // Reads back which drawable resource the ImageView was built from, so a test can tell
        // which picture is showing.
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void testWithoutTimeLimit() {
        start();
        click(R.id.no_time_limit_button);
        List<Question> records = activity.getRecordList();
        // Questions are numbered from 1 in front of their text, and progress shows the current
        // page plus one over the 20 questions drawn.
        assertEquals("1. " + records.get(0).getText(), text(R.id.textViewLevel));
        assertEquals("1/20", text(R.id.progressText));
        // Ticking an option moves on by itself, so progress goes from 1/20 to 2/20 without
        // pressing Next.
        answer(records.get(0).getCorrect());
        assertEquals("2/20", text(R.id.progressText));
        answer(wrong(records.get(1)));
        assertEquals("3. " + records.get(2).getText(), text(R.id.textViewLevel));
        click(R.id.prev_button);
        assertEquals("2/20", text(R.id.progressText));
        // A right-to-left swipe goes forward one question, and a left-to-right swipe goes back
        // one.
        swipe(300, 50);
        assertEquals("3/20", text(R.id.progressText));
        swipe(50, 300);
        assertEquals("2/20", text(R.id.progressText));
        while (activity.getPageNumber() < 19) click(R.id.next_button);
        // Next on the last question asks whether to submit instead of moving on, and Cancel leaves
        // the test on 20/20.
        click(R.id.next_button);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Submit your test?", shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("20/20", text(R.id.progressText));
        submit();
        // One right, one wrong and eighteen untouched; the labels are padded with spaces so the
        // numbers line up.
        assertEquals("Correct:         1", text(R.id.textViewCorrect));
        assertEquals("Incorrect:       1", text(R.id.textViewInCorrect));
        assertEquals("Not attempted:   18", text(R.id.textViewUnAns));
        assertEquals(1, count("select score from Tests"));
        // Only the correctly answered question gains maturity 1; the wrongly answered one stays at
        // 0.
        assertEquals(1, count("select maturity from User_Data where QID=?", records.get(0).getID()));
        assertEquals(0, count("select maturity from User_Data where QID=?", records.get(1).getID()));
    }

    @Test
    public void rapidMode() {
        start();
        // Rapid mode starts a 30 second countdown, and a correct answer adds 3 seconds and shows a
        // toast.
        click(R.id.rapid_mode_button);
        assertEquals("30", text(R.id.textViewTimer));
        answer(activity.getRecordList().get(0).getCorrect());
        assertEquals("+ 3", ShadowToast.getTextOfLatestToast());
        assertTrue(Integer.parseInt(text(R.id.textViewTimer)) > 30);
        // In rapid mode Prev does not go back: after one answer the test stays on 2/20.
        click(R.id.prev_button);
        assertEquals("2/20", text(R.id.progressText));
        // 33 s is more than the 30 s plus the 3 s gained, so the clock runs out and shows Done!,
        // and a second later the summary appears with the test saved.
        wait(33000);
        assertEquals("Done!", text(R.id.textViewTimer));
        wait(1000);
        assertEquals("Correct:         1", text(R.id.textViewCorrect));
        assertEquals(1, count("select count(*) from Tests"));
    }

    @Test
    public void reviewShowsTheAnswers() {
        start();
        click(R.id.no_time_limit_button);
        Question first = activity.getRecordList().get(0);
        answer(wrong(first));
        submit();
        click(R.id.review_button);
        assertEquals("Review", activity.getSupportActionBar().getTitle());
        // Review reopens the first question with the correct option in DarkGreen and the others in
        // DarkRed; the chosen wrong option stays ticked and every box is disabled.
        assertEquals("1. " + first.getText(), text(R.id.textViewLevel));
        for (int option = 1; option <= 3; option++) {
            CheckBox box = view(BOXES[option - 1]);
            int colour = option == first.getCorrect() ? R.color.DarkGreen : R.color.DarkRed;
            assertEquals(activity.getResources().getColor(colour), box.getCurrentTextColor());
            assertEquals(option == wrong(first), box.isChecked());
            assertFalse(box.isEnabled());
        }
        click(R.id.next_button);
        // A question left unanswered still shows its correct option in green during review.
        CheckBox box = view(BOXES[activity.getRecordList().get(1).getCorrect() - 1]);
        assertEquals(activity.getResources().getColor(R.color.DarkGreen), box.getCurrentTextColor());
        assertFalse(box.isEnabled());
    }

    @Test
    public void newTestPicksNewQuestions() {
        start();
        click(R.id.no_time_limit_button);
        List<Question> old = activity.getRecordList();
        submit();
        click(R.id.new_test_button);
        assertEquals("Level Beginner", text(R.id.textViewMyLevel));
        // assertNotSame only proves that a new list object was made, not that its questions
        // differ.
        assertNotSame(old, activity.getRecordList());
        assertEquals(20, activity.getRecordList().size());
    }

    @Test
    public void hintOpensAndClosesAndIsHiddenWithoutOne() {
        start();
        click(R.id.change_level_button);
        click(R.id.intermediate_button);
        click(R.id.no_time_limit_button);
        List<Question> records = activity.getRecordList();
        // Eight intermediate questions are expected. A hint equal to "0" means there is none, and
        // then the bulb is hidden.
        assertEquals(8, records.size());
        for (Question q : records) {
            if (q.getHint().equals("0")) {
                assertEquals(View.INVISIBLE, view(R.id.hint).getVisibility());
            } else {
                // The bulb toggles: the first tap shows the hint text and the lit bulb, and the
                // second tap hides the text and brings back the dark bulb.
                click(R.id.hint);
                assertEquals(View.VISIBLE, view(R.id.textViewHint).getVisibility());
                assertEquals(q.getHint(), text(R.id.textViewHint));
                assertEquals(R.drawable.img_bulb_on, picture(R.id.hint));
                click(R.id.hint);
                assertEquals(View.INVISIBLE, view(R.id.textViewHint).getVisibility());
                assertEquals(R.drawable.img_bulb_off, picture(R.id.hint));
            }
            click(R.id.next_button);
        }
    }

    @Test
    public void starIsWrittenToUserData() {
        start();
        click(R.id.no_time_limit_button);
        int id = activity.getRecordList().get(0).getID();
        // Each tap on the star flips favorite in User_Data between 1 and 0 and swaps the icon to
        // match.
        click(R.id.favorite_button);
        assertEquals(R.drawable.fav_filled, picture(R.id.favorite_button));
        assertEquals(1, count("select favorite from User_Data where QID=?", id));
        click(R.id.favorite_button);
        assertEquals(R.drawable.fav_empty, picture(R.id.favorite_button));
        assertEquals(0, count("select favorite from User_Data where QID=?", id));
    }

    @Test
    public void speakSaysTheSentenceWithTheBlankFilled() {
        start();
        click(R.id.change_level_button);
        click(R.id.advanced_button);
        click(R.id.no_time_limit_button);
        // The speaker is tried in review, after submitting, so the correct option is known.
        submit();
        click(R.id.review_button);
        ShadowTextToSpeech tts = speak();
        Question q = activity.getRecordList().get(0);
        String correct = ((TextView) view(BOXES[q.getCorrect() - 1])).getText().toString();
        // The spoken text is the question with _____ replaced by the correct option, preceded by a
        // space, and spoken in German.
        assertEquals(" " + q.getText().replace("_____", correct), tts.getLastSpokenText());
        assertEquals(Locale.GERMAN, tts.getCurrentLanguage());
        // Moving to another section shuts the speech engine down.
        drawer(0);
        assertTrue(tts.isShutdown());
    }

    @Test
    public void articlesAskDerDieDas() {
        start();
        drawer(1);
        assertEquals("Articles", activity.getSupportActionBar().getTitle());
        // Articles offer only three options, der, die and das, so boxes 4 and 5 are hidden, and
        // every question drawn has the category article.
        assertEquals("Articles: der, die, das", text(R.id.textViewMyLevel));
        click(R.id.no_time_limit_button);
        assertEquals("der", text(R.id.checkBox));
        assertEquals("das", text(R.id.checkBox3));
        assertEquals(View.INVISIBLE, view(R.id.checkBox4).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.checkBox5).getVisibility());
        for (Question q : activity.getRecordList()) assertEquals("article", q.getCategory());
    }

    @Test
    public void statisticsFromTheSummary() {
        start();
        click(R.id.no_time_limit_button);
        submit();
        click(R.id.statistics_button);
        assertEquals("My Progress", activity.getSupportActionBar().getTitle());
        assertEquals("Learned: 0%", text(R.id.textViewBeginner));
        assertEquals(R.drawable.cry, picture(R.id.imageButtonSmiley));
    }

    @Test
    public void statisticsPictureFollowsTheShare() {
        start();
        // Each case marks the first c[0] questions by QID with maturity 4 and the rest with 3, so
        // only maturity 4 counts as learned. Out of 64 questions the share is rounded: 1 gives 2%,
        // 25 gives 39%, 26 gives 41%, 60 gives 94% and 61 gives 95%. So the picture changes
        // between 39% and 41% and again between 94% and 95%.
        int[][] cases = {{1, 2, R.drawable.nerd}, {25, 39, R.drawable.nerd}, {26, 41, R.drawable.congrats},
                {60, 94, R.drawable.congrats}, {61, 95, R.drawable.graduate}, {64, 100, R.drawable.graduate}};
        for (int[] c : cases) {
            activity.getWritable().execSQL("update User_Data set maturity = case when QID in "
                    + "(select QID from User_Data order by QID limit ?) then 4 else 3 end", new Object[]{c[0]});
            // showStats is called directly so the screen is rebuilt from the changed data.
            activity.showStats();
            idle();
            assertEquals("Learned: " + c[1] + "%", text(R.id.textViewBeginner));
            assertEquals(c[2], picture(R.id.imageButtonSmiley));
        }
    }

    @Test
    public void favouritesTest() {
        start();
        drawer(3);
        // With no favourites, the favourites section only shows a toast.
        assertEquals("No Favorites Available", ShadowToast.getTextOfLatestToast());
        // Starring two questions through SQL turns the section into a two-question test, each
        // question shown starred.
        activity.getWritable().execSQL("update User_Data set favorite=1 where QID in (3, 40)");
        drawer(3);
        assertEquals("My Favorites", activity.getSupportActionBar().getTitle());
        assertEquals("1/2", text(R.id.progressText));
        assertEquals(R.drawable.fav_filled, picture(R.id.favorite_button));
        submit();
        // Submitting without answering leaves both questions not attempted.
        assertEquals("Not attempted:   2", text(R.id.textViewUnAns));
    }

    @Test
    public void historyListsSubmittedTestsNewestFirst() {
        start();
        click(R.id.no_time_limit_button);
        answer(activity.getRecordList().get(0).getCorrect());
        submit();
        click(R.id.new_test_button);
        click(R.id.no_time_limit_button);
        submit();
        drawer(4);
        assertEquals("History", activity.getSupportActionBar().getTitle());
        // History is a framework Fragment found by tag through getFragmentManager, not through the
        // support manager that holds the drawer.
        ListView list = (ListView) activity.getFragmentManager().findFragmentByTag("History").getView();
        assertEquals(2, list.getCount());
        // Rows are expected newest first, test 2 scoring 0 above test 1 scoring 1, each dated as
        // day-month-year followed by the time in parentheses.
        String[][] rows = {{"2", "0"}, {"1", "1"}};
        for (int i = 0; i < 2; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.textViewTestNumber)).getText().toString());
            assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.textViewTestScore)).getText().toString());
            assertTrue(((TextView) row.findViewById(R.id.textViewTestDate)).getText().toString()
                    .matches("\\d\\d-\\w+-\\d{4} \\(\\d\\d:\\d\\d:\\d\\d\\)"));
        }
    }
}
