/*
 * Shows a quiz result. It reads the total, correct and unanswered counts from the fragment
 * arguments, works out the incorrect count, writes all three into labels and animates a colored
 * progress bar for each. onActivityCreated stores the total in listSize before any
 * animateProgressBar call, and every bar uses that value as its maximum. onStart and onStop report
 * the host activity's visible span to Google Analytics.
 */
package com.km.onlygerman;

import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;

public class ResultFragment extends Fragment {
    /**
     * Total question count from the "Size" argument, used as each bar's maximum, so it must be set
     * before animateProgressBar runs.
     */
    int listSize;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_result, container, false);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(getActivity()).reportActivityStart(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(getActivity()).reportActivityStop(getActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments must hold ints "Size", "Correct" and "UnAns". A missing key reads as 0,
        // and a null bundle throws on the next line.
        Bundle extra = getArguments();
        listSize =extra.getInt("Size");
        int correct=extra.getInt("Correct");
        int unans= extra.getInt("UnAns");
        int correctOrUnanswered= correct+unans;
        // Incorrect is whatever remains: with Size 10, Correct 6 and UnAns 1, incorrect is 10 - 7
        // = 3.
        int incorrect= listSize-correctOrUnanswered;
        TextView tvc = (TextView)getView().findViewById(R.id.textViewCorrect);
        tvc.setText("Correct:         " + correct);
        TextView tvic = (TextView)getView().findViewById(R.id.textViewInCorrect);
        tvic.setText         ("Incorrect:       "+incorrect);
        TextView tvua=(TextView) getView().findViewById(R.id.textViewUnAns);
        tvua.setText((        "Not attempted:   " + unans));
        ProgressBar pbc=(ProgressBar)getView().findViewById(R.id.progressBarCorrect);
        ProgressBar pbic=(ProgressBar)getView().findViewById(R.id.progressBarInCorrect);
        ProgressBar pbua=(ProgressBar)getView().findViewById(R.id.progressBarUnAns);

        animateProgressBar(pbc, correct, getResources().getColor(R.color.DarkGreen));
        animateProgressBar(pbic, incorrect, getResources().getColor(R.color.DarkRed));
        animateProgressBar(pbua, unans, getResources().getColor(R.color.DarkGray));
    }

    /**
     * Tints the bar, stretches it to three times its height and sets its maximum to listSize. It
     * then animates progress from its current value to targetProgress over 1500 ms, slowing toward
     * the end.
     */
    private void animateProgressBar(ProgressBar mProgressBar, int targetProgress, int color ) {
        Drawable dr=mProgressBar.getProgressDrawable();
        // The multiply color 0xFF000000 zeroes the drawable's RGB, and the add color then supplies
        // it, so the bar is painted flat in color while keeping its own alpha and shape.
        dr.setColorFilter (new LightingColorFilter       (0xFF000000,color));
        mProgressBar.setScaleY(3f);
        mProgressBar.setMax(listSize);
        ObjectAnimator anim = ObjectAnimator.ofInt(mProgressBar, "progress", targetProgress);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(1500);
        anim.start();
    }
    /**
     * Takes its maximum from NoOfQuestions, which must parse as an int or parseInt throws. After
     * the increment, the loop leaves progress at number - 1 (number 5 ends at 4). With number 0 or
     * less, only the single increment applies.
     */
    public void initializeProgressBars(ProgressBar progressBar, int number)
    {
        progressBar.setMax(Integer.parseInt(MyTable.FeedEntry.NoOfQuestions));
        progressBar.incrementProgressBy(1);
        for(int i=0; i <number; i++){
            progressBar.setProgress(i);
        }
    }

}
