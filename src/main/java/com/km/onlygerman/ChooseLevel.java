/*
 * Shows the level-choice layout and, once the hosting MainActivity exists, highlights the button
 * for the activity's current level and sets the level checkbox from the fragment's "CB" argument.
 */
package com.km.onlygerman;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

public class ChooseLevel extends Fragment {

    View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.choose_level, container, false);

        return rootView;
    }

    @Override
    public void onActivityCreated (Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast assumes the host is MainActivity. The checks run in the order Beginner,
        // Advanced, Intermediate, and the first substring match wins. A level matching none of
        // them makes no changeColorButton call at all.
        MainActivity activity = (MainActivity) getActivity();
        String level = activity.getLevel();
        if (level.contains("Beginner"))
            activity.changeColorButton("Beginner");
        else if (level.contains("Advanced"))
            activity.changeColorButton("Advanced");
        else if (level.contains("Intermediate"))
            activity.changeColorButton("Intermediate");

        // the checkbox is only checked when CB is 1
        int myLevel = getArguments().getInt("CB");

        CheckBox cb = (CheckBox) getView().findViewById(R.id.checkBoxLevel);
        if(myLevel == 1){
            cb.setChecked(true);
        }else
            cb.setChecked(false);

    }

}
