/*
 * Builds a category picker. It inflates the select_category layout, then, once the activity
 * exists, fills its list view with five category names from string resources and shows them
 * through lvAdapterCategory.
 */
package com.km.onlygerman;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class SelectCategory extends Fragment{

    View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.select_category,container,false);



        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ListView lv = (ListView) getView().findViewById(R.id.listView);

        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // MainActivity.
        MainActivity activity = (MainActivity) getActivity();

        // Insertion order sets row order. The adapter picks icons by comparing titles with fixed
        // English labels, so a row gets an icon only if its string's text equals one of them.
        List<String> l = new ArrayList<String>();
        l.add(getString(R.string.cat_class));
        l.add(getString(R.string.cat_history));
        l.add(getString(R.string.cat_home));
        l.add(getString(R.string.cat_restaurant));
        l.add(getString(R.string.cat_school));

        lvAdapterCategory lvac = new lvAdapterCategory(getActivity(), l);
        lv.setAdapter(lvac);
    }
}
