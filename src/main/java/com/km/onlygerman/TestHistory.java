/*
 * Shows one ListView whose rows come from the hosting MainActivity's getTestTable, so this
 * fragment only works inside a MainActivity, or the cast fails when the view is created.
 */
package com.km.onlygerman;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * Lists the submitted tests, newest first, as MainActivity.getTestTable reads them.
 */
public class TestHistory extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView lv = (ListView) inflater.inflate(R.layout.test_history, container, false);
        lv.setAdapter(new lvAdapter(getActivity(), ((MainActivity) getActivity()).getTestTable()));
        return lv;
    }
}
