/*
 * Shows beginner-level progress. It divides the "bProgress" argument by the row count from
 * MainActivity.readRows and appends the rounded percentage to a label's text. The same percentage
 * picks a smiley image from four bands and is animated into a tinted bar whose maximum comes from
 * MyTable.FeedEntry.TotalPercentage. All of this runs in onActivityCreated, so the fragment's view
 * and its MainActivity host must already exist.
 */
package com.km.onlygerman;

import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class Statistics extends Fragment {

    View rootView;

       @Nullable
    @Override
       public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.statistics,container,false);


        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ProgressBar p_B=(ProgressBar)getView().findViewById(R.id.progressBarBeginner);
        Bundle args=getArguments();

        TextView  tv_B =(TextView)getView().findViewById(R.id.textViewBeginner);



        // A missing "bProgress" reads as 0, which yields 0% and the cry image.
        animateProgressBar(p_B, args.getInt("bProgress"), getResources().getColor(R.color.DarkGreen), tv_B);


    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }
    /**
     * Needs the view's imageButtonSmiley and a MainActivity host. It colors and scales the bar
     * like the result screen does, but animates to a percentage rather than a raw count.
     */
    private void animateProgressBar(ProgressBar mProgressBar, int targetProgress, int color, TextView tv ) {
MainActivity ma=(MainActivity)getActivity();
        ImageView ib=(ImageView) getView().findViewById(R.id.imageButtonSmiley);

        Drawable dr=mProgressBar.getProgressDrawable();
        dr.setColorFilter (new LightingColorFilter       (0xFF000000,color));
        mProgressBar.setScaleY(3f);
        // readRows is widened to double so the division below is not integer division: 7 of 20
        // rows gives d = 0.35.
        double val=ma.readRows();
        double d=(targetProgress/val);

        // Math.round on the double gives a long, so 0.349 becomes 34.9 and rounds to 35.
        long bpercentage = Math.round(100 * d);

        // Appends to the label's current text, so a label reading L becomes "L: 35%".
        tv.setText(tv.getText()+": "+ bpercentage +"%");

          int t=(int)bpercentage;

        // The bands are 0 for cry, 1–39 for nerd, 40–94 for congrats and 95 or more for graduate.
        // A negative value matches none and leaves the image as it was.
        if(t==0)
        {
            ib.setImageDrawable(getResources().getDrawable(R.drawable.cry));

        }
        else if(t>0 && t<40)
        {
            ib.setImageDrawable(getResources().getDrawable(R.drawable.nerd));

        }
        else if(t>=40 && t<95){
            ib.setImageDrawable(getResources().getDrawable(R.drawable.congrats));
        }
            else if(t>=95){
                ib.setImageDrawable(getResources().getDrawable(R.drawable.graduate));

            }




            // TotalPercentage must be a decimal integer string, or parseInt throws
            // NumberFormatException.
            mProgressBar.setMax(Integer.parseInt(MyTable.FeedEntry.TotalPercentage));


        // The animation targets the rounded percentage t, not the raw targetProgress.
        ObjectAnimator anim = ObjectAnimator.ofInt(mProgressBar, "progress", t);

        anim.setInterpolator(new DecelerateInterpolator());

        anim.setDuration(1500);

        anim.start();
    }

    public void initializeProgressBar(int bprog, ProgressBar p)
    {

    }


}
