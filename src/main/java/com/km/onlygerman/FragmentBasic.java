/*
 * Shows one multiple-choice question built entirely from the fragment's arguments and runs three
 * side features around it. onActivityCreated fills the five option checkboxes and hides empty
 * options. It then switches between a timed quiz layout (Mode) and a read-only review layout
 * (Review), and swipes on the main layout ask the hosting MainActivity to move between questions.
 * In timed mode a 30-second CountDownTimer records the time left and, when it expires, marks the
 * answer submitted and opens the result screen a second later. In review mode the correct option
 * is kept in myCorrect, and speak reads the filled-in sentence aloud in German.
 */
package com.km.onlygerman;

import android.app.Fragment;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.annotation.Nullable;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Locale;

public class FragmentBasic extends Fragment {

    CheckBox cb1;
    CheckBox cb2;
    CheckBox cb3;
    CheckBox cb4;
    CheckBox cb5;
    /**
     * Created only by startTimer, so it is null when the question is not timed; hence the null
     * checks in onStop and onPause.
     */
    CountDownTimer cdt;
    /**
     * Set by onPause. onFinish reads it to skip the automatic submit and then clears it.
     */
    boolean paused = false;
    private GestureDetector gestureDetector;
    View.OnTouchListener gestureListener;
    /**
     * Fling limits in pixels and pixels per second: a horizontal swipe must travel more than 120,
     * drift at most 250 vertically and move faster than 200.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_MAX_OFF_PATH = 250;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
    View rootView;
    /**
     * Text of the correct option. It is set only in review mode and stays null otherwise.
     */
    String myCorrect;
    int listSize;
    TextToSpeech ttobj;
    ImageButton iButton;
    /**
     * Milliseconds left on the timer as of the last tick; it stays 0 until the first tick.
     */
    long mymillis = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.fragment_basic, container, false);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // for swapping questions
        gestureDetector = new GestureDetector(getActivity(), new MyGestureDetector());
        // Forwards every touch on the layout to the GestureDetector, which calls
        // MyGestureDetector.onFling when it recognizes a swipe.
        gestureListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View me, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        };
        LinearLayout rl = (LinearLayout) getView().findViewById(R.id.fragLL);
        rl.setOnTouchListener(gestureListener);
        //***end swap Q

        // text to speech object
        ttobj = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // The language can only be set once the engine has initialized, so it is set in
                // this callback and skipped when initialization reports ERROR.
                if(status != TextToSpeech.ERROR) {
                    ttobj.setLanguage(Locale.GERMAN);
                }
            }
        });

        TextView textView = (TextView) getView().findViewById(R.id.textViewLevel);

        TextView tvt = (TextView) getView().findViewById(R.id.textViewTimer);

        cb1 = (CheckBox) getView().findViewById(R.id.checkBox);
        cb2 = (CheckBox) getView().findViewById(R.id.checkBox2);
        cb3 = (CheckBox) getView().findViewById(R.id.checkBox3);
        cb4 = (CheckBox) getView().findViewById(R.id.checkBox4);
        cb5 = (CheckBox) getView().findViewById(R.id.checkBox5);

        ImageButton fb = (ImageButton) getView().findViewById(R.id.favorite_button);
        ImageView sp = (ImageView) getView().findViewById(R.id.Speaker);
        ImageView cl = (ImageView) getView().findViewById(R.id.clock_button);

        Bundle args = getArguments();
        // The "1. " prefix matters to speak, which cuts the displayed text at its first "." to
        // recover the sentence.
        textView.setText("1. " + args.getString("Text"));
        cb1.setText(args.getString("OptionA"));
        cb2.setText(args.getString("OptionB"));
        cb3.setText(args.getString("OptionC"));
        cb4.setText(args.getString("OptionD"));
        cb5.setText(args.getString("OptionE"));

        Boolean review = args.getBoolean("Review");
        Boolean mode = args.getBoolean("Mode");
        Boolean fmode = args.getBoolean("FavMode");

        fb.setVisibility(ImageView.VISIBLE);

        // Total number of questions in the set, used as the progress bar maximum.
        listSize = args.getInt("Size");
        int favorite = args.getInt("Favorite");
        boolean articles = args.getBoolean("Articles");
        String hint = args.getString("Hint");
        sp.setVisibility(ImageView.INVISIBLE);
        cl.setVisibility(ImageView.VISIBLE);
        tvt.setVisibility(ImageView.VISIBLE);
        ImageView iv = (ImageView) getView().findViewById(R.id.hint);
        // The schema gives hints a DEFAULT of 0, so "0" means this question has no hint.
        if(hint.equals("0"))
            iv.setVisibility(ImageView.INVISIBLE);
        else
            iv.setVisibility(ImageView.VISIBLE);

        // Article questions use only three options. Otherwise an option text of "0" or empty hides
        // D or E, so a question with four answers shows four boxes.
        if (articles) {
            cb4.setVisibility(ImageView.INVISIBLE);
            cb5.setVisibility(ImageView.INVISIBLE);
        } else {
            if (!cb4.getText().equals("0") && !cb4.getText().equals(""))
                cb4.setVisibility(ImageView.VISIBLE);
            else
                cb4.setVisibility(ImageView.INVISIBLE);
            if (!cb5.getText().equals("0") && !cb5.getText().equals(""))
                cb5.setVisibility(ImageView.VISIBLE);
            else
                cb5.setVisibility(ImageView.INVISIBLE);
        }

        // Countdown length in milliseconds, i.e. 30 seconds, ticking once per second in
        // startTimer.
        int time = 30000;
        // Timed quizzes hide the favorite button. The review block below runs later and shows it
        // again when Review is also true.
        if (mode) {
            cl.setVisibility(ImageView.VISIBLE);
            startTimer(time);

            fb.setVisibility(ImageView.INVISIBLE);
        }

        if(favorite==1)
            fb.setImageDrawable(getResources().getDrawable(R.drawable.fav_filled));
        else
            fb.setImageDrawable(getResources().getDrawable(R.drawable.fav_empty));

        // All options turn dark red first; then the option numbered by Correct (1 to 5 for A to E)
        // turns dark green and its text is stored. A value outside 1 to 5 leaves every option red
        // and myCorrect unchanged.
        if (review) {
            cl.setVisibility(ImageView.INVISIBLE);
            tvt.setVisibility(ImageView.INVISIBLE);
            fb.setVisibility(ImageView.VISIBLE);
            sp.setVisibility(ImageView.VISIBLE);
            cb1.setTextColor(getResources().getColor(R.color.DarkRed));
            cb2.setTextColor(getResources().getColor(R.color.DarkRed));
            cb3.setTextColor(getResources().getColor(R.color.DarkRed));
            cb4.setTextColor(getResources().getColor(R.color.DarkRed));
            cb5.setTextColor(getResources().getColor(R.color.DarkRed));
            switch (args.getInt("Correct")) {
                case 1:
                    cb1.setTextColor(getResources().getColor(R.color.DarkGreen));
                    setCorrect(cb1.getText().toString());
                    break;
                case 2:
                    cb2.setTextColor(getResources().getColor(R.color.DarkGreen));
                    setCorrect(cb2.getText().toString());
                    break;
                case 3:
                    cb3.setTextColor(getResources().getColor(R.color.DarkGreen));
                    setCorrect(cb3.getText().toString());
                    break;
                case 4:
                    cb4.setTextColor(getResources().getColor(R.color.DarkGreen));
                    setCorrect(cb4.getText().toString());
                    break;
                case 5:
                    cb5.setTextColor(getResources().getColor(R.color.DarkGreen));
                    setCorrect(cb5.getText().toString());
                    break;
            }
            // Re-checks the box the user picked, using the same 1 to 5 numbering; any other value
            // checks none.
            switch (args.getInt("UserSelection")) {
                case 1:
                    cb1.setChecked(true);
                    break;
                case 2:
                    cb2.setChecked(true);
                    break;
                case 3:
                    cb3.setChecked(true);
                    break;
                case 4:
                    cb4.setChecked(true);
                    break;
                case 5:
                    cb5.setChecked(true);
                    break;
            }

            // Disabling every box keeps the review read-only.
            cb1.setEnabled(false);
            cb2.setEnabled(false);
            cb3.setEnabled(false);
            cb4.setEnabled(false);
            cb5.setEnabled(false);

        }

        // Runs in every mode, after listSize has been read from the arguments.
        initializeProgressBar();
    }

    public String getCorrect() {
        return myCorrect;
    }

    public void setCorrect(String cor) {
        myCorrect = cor;
    }

    /**
     * ans uses the 1 to 5 numbering of Correct. Any other value leaves the answer empty, so every
     * blank is simply removed.
     */
    public void speak(int ans) {
        TextView tv = (TextView) getView().findViewById(R.id.textViewLevel);
        // Drops everything up to the first ".", which is the "1." prefix: "1. Ich _____ müde"
        // becomes " Ich _____ müde".
        String s = tv.getText().toString().substring(tv.getText().toString().indexOf(".") + 1);

        String myCorrect = "";
        switch (ans) {
            case 1:
                myCorrect = cb1.getText().toString();
                break;
            case 2:
                myCorrect = cb2.getText().toString();
                break;
            case 3:
                myCorrect = cb3.getText().toString();
                break;
            case 4:
                myCorrect = cb4.getText().toString();
                break;
            case 5:
                myCorrect = cb5.getText().toString();
                break;
        }

        // An answer with exactly one comma fills two blanks in order: "hat,gemacht" puts "hat" in
        // the first "_____" and "gemacht" in every later one. Any other answer fills every blank
        // with its whole text.
        String[] parts = myCorrect.split(",");

        if (parts.length == 2) {
            s = s.replaceFirst("_____", parts[0]);
            s = s.replace("_____", parts[1]);
        } else
            s = s.replace("_____", myCorrect);

        // A rate of 0.8 is slower than normal speed, and QUEUE_FLUSH cuts off anything still being
        // spoken.
        ttobj.setSpeechRate((float) 0.8);
        ttobj.speak(s, TextToSpeech.QUEUE_FLUSH, null);
    }

    public void initializeProgressBar() {
        ProgressBar p = (ProgressBar) getView().findViewById(R.id.progress_bar);
        TextView tv = (TextView) getView().findViewById(R.id.progressText);
        // Progress always starts at 1 of listSize. For example, a size of 20 shows "1/20", and
        // both incrementProgressBy and setProgress below leave the bar at 1.
        tv.setText("1/" + listSize);

        p.setMax(listSize);
        Drawable dr = p.getProgressDrawable();
        // LightingColorFilter multiplies each pixel by black and adds SeaGreen, so the bar takes
        // the SeaGreen colour whatever its drawable's own colour was.
        dr.setColorFilter(new LightingColorFilter(Color.BLACK, getResources().getColor(R.color.SeaGreen)));
        p.incrementProgressBy(1);
        p.setProgress(1);
    }

    @Override
    public void onStop() {
        super.onStop();
        if(cdt!=null)
            cdt.cancel();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling does not call onFinish. paused is still set, so a finish that does arrive
        // skips the automatic submit.
        paused = true;
        if(cdt!=null)
        cdt.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the speech engine created in onActivityCreated.
        ttobj.shutdown();
    }

    public void setMyMillis(long t) {
        mymillis = t;
    }

    public long getMyMillis() {
        return mymillis;
    }

    MainActivity activity;

    /**
     * Caches the host activity for the callbacks below. mytime is the countdown length in
     * milliseconds.
     */
    public void startTimer(long mytime) {
        activity = (MainActivity) getActivity();
        cdt =
        new CountDownTimer(mytime, 1000) {

            // Looked up once, when the timer object is built, so the fragment's view must already
            // exist.
            TextView tvt = (TextView) getView().findViewById(R.id.textViewTimer);

            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left (12700 ms shows 12) and stores the exact milliseconds
                // through setMyMillis.
                tvt.setText("" + millisUntilFinished / 1000);
                setMyMillis(millisUntilFinished);
            }

            @Override
            public void onFinish() {

                if (!paused) {
                    // The activity's submit flag is checked so that an answer already submitted is
                    // not submitted again. When the flag is clear, the timer sets it, locks the
                    // checkboxes and shows the results after a one-second delay, so "Done!" stays
                    // visible for that second.
                    if (!activity.getSubmit()) {
                        tvt.setText("Done!");
                        activity.setSubmit(true);
                        Handler handler = new Handler();
                        activity.disableCBs(true);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                activity.switchResultFragment();
                            }
                        }, 1000);

                    }
                }
                else
                    paused = false;
            }
        }.start();
    }

    class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

        /**
         * Taken when the detector is constructed, which happens in onActivityCreated while the
         * activity is attached.
         */
        MainActivity activity = (MainActivity) getActivity();

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                // Example: a drag from x=400 to x=250 moves 150 pixels left, over the 120 minimum,
                // so with enough speed it goes to the next question. Vertical travel above 250
                // rules out both cases.
                if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
                    // too much vertical movement, not a swipe
                }
                // Swipe from right to left
                else if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    activity.goToNextQuestion();

                }
                // Swipe from left to right
                else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

                    // The mirror case: a drag from x=250 to x=400 returns to the previous
                    // question.
                    activity.goToPrev();
                }
            } catch (Exception e) {
            }
            // Any exception in the checks or the navigation calls is caught, and the fling is
            // ignored; false is returned in every case.
            return false;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true on the first touch makes the detector keep receiving the rest of the
            // gesture; without it, onFling would never fire.
            return true;
        }
    }

}
