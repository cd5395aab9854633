package com.km.onlygerman;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;

/** Starts MainActivity in Robolectric and uses it as a person would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static final int[] BOXES = {R.id.checkBox, R.id.checkBox2, R.id.checkBox3, R.id.checkBox4, R.id.checkBox5};

    ActivityController<MainActivity> controller;
    MainActivity activity;

    void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void finish() {
        if (controller != null) controller.pause().stop().destroy();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the drawer's slide finish: Robolectric draws no frames, so the test draws one. */
    void settle() {
        wait(1000);
        View root = activity.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        wait(100);
    }

    @SuppressWarnings("unchecked")
    <T extends View> T view(int id) {
        return (T) activity.findViewById(id);
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    void click(int id) {
        view(id).performClick();
        idle();
    }

    NavigationDrawerFragment drawer() {
        return (NavigationDrawerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
    }

    /** Opens the drawer and taps an entry, the first being 0. */
    void drawer(int position) {
        drawer().openDrawer();
        settle();
        ListView list = (ListView) drawer().getView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        idle();
        settle();
    }

    /** Ticks option number (1 to 5) of the current question and waits for the next one. */
    void answer(int option) {
        click(BOXES[option - 1]);
        wait(400);
    }

    /** Lets the speech engine report ready, as the device would, and taps the speaker. */
    ShadowTextToSpeech speak() {
        ShadowTextToSpeech tts = shadowOf(((FragmentBasic) activity.getFragmentBasic()).ttobj);
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        click(R.id.Speaker);
        return tts;
    }

    /** From the current question, taps Next to the end and answers the submit dialog. */
    void submit() {
        while (activity.getPageNumber() < activity.getRecordList().size() - 1) click(R.id.next_button);
        click(R.id.next_button);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    int count(String sql, Object... args) {
        String[] values = new String[args.length];
        for (int i = 0; i < args.length; i++) values[i] = String.valueOf(args[i]);
        try (Cursor c = activity.getReadable().rawQuery(sql, values)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }
}
