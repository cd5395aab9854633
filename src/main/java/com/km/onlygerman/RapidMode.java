/*
 * Shows the rapid-mode screen with a heading taken from its arguments: the Articles label when
 * "Articles" is true, otherwise the "Level" string.
 */
package com.km.onlygerman;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class RapidMode extends Fragment {


    View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.rapid_mode, container, false);

        return rootView;
    }

    @Override
    public void onActivityCreated (Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        TextView textView = (TextView) getView().findViewById(R.id.textViewMyLevel);

        Bundle args = getArguments();
        // A missing "Articles" key reads as false, so the heading falls back to Level. If that key
        // is also absent, the heading shows empty text.
        if(args.getBoolean("Articles"))
            textView.setText(getString(R.string.Articles));
        else
            textView.setText(args.getString("Level"));


    }


}
