/*
 * Builds the drawer's six-entry section list and sends every selection through selectItem, which
 * remembers the position, checks the row, closes the drawer and tells the hosting activity.
 * onAttach requires that activity to implement NavigationDrawerCallbacks. The activity must call
 * setUp before the drawer can be opened or closed from here. Until then mDrawerLayout is null, so
 * selectItem skips the close and isDrawerOpen answers false.
 */
package com.km.onlygerman;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.Arrays;

/**
 * The drawer's list of sections; a tap marks the entry, closes the drawer and hands its position to
 * the activity, which numbers the sections from position + 1.
 */
public class NavigationDrawerFragment extends Fragment {

    public interface NavigationDrawerCallbacks {
        void onNavigationDrawerItemSelected(int position);
    }

    private NavigationDrawerCallbacks mCallbacks;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerListView;
    private View mFragmentContainerView;
    /**
     * Last selected position. It starts at 0, so the first section is selected when the fragment
     * is created, and that row is checked once the list exists.
     */
    private int mCurrentSelectedPosition = 0;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement
        // NavigationDrawerCallbacks.
        mCallbacks = (NavigationDrawerCallbacks) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // onAttach has already set mCallbacks, but neither the list nor the drawer layout exists
        // yet, so the selection below only reaches the activity.
        super.onCreate(savedInstanceState);
        // the app opens on the first section
        selectItem(mCurrentSelectedPosition);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mDrawerListView = (ListView) inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        mDrawerListView.setAdapter(new lvAdapterDrawer(getActivity(), Arrays.asList(
                getString(R.string.title_home),
                getString(R.string.title_articles),
                getString(R.string.title_stats),
                getString(R.string.title_fav),
                getString(R.string.title_history),
                getString(R.string.title_exit))));
        mDrawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(position);
            }
        });
        // Re-applies the remembered position, because the selectItem call from onCreate ran before
        // this list existed and could not check a row.
        mDrawerListView.setItemChecked(mCurrentSelectedPosition, true);
        return mDrawerListView;
    }

    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        // The view found by fragmentId is the drawer panel that openDrawer, closeDrawer and
        // isDrawerOpen act on.
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        // the activity's menu and title depend on whether the drawer is open
        mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                getActivity().supportInvalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                getActivity().supportInvalidateOptionsMenu();
            }
        });
    }

    public boolean isDrawerOpen() {
        // The null check lets a caller ask before setUp and get false instead of an exception.
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    public void openDrawer() {
        // Needs setUp to have run first, because mDrawerLayout is null before it.
        mDrawerLayout.openDrawer(mFragmentContainerView);
    }

    /**
     * Every step is guarded because this also runs from onCreate, before the list and the drawer
     * layout exist. The activity is told last, after the row is checked and the drawer starts
     * closing.
     */
    private void selectItem(int position) {
        mCurrentSelectedPosition = position;
        if (mDrawerListView != null) {
            mDrawerListView.setItemChecked(position, true);
        }
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }
        if (mCallbacks != null) {
            mCallbacks.onNavigationDrawerItemSelected(position);
        }
    }
}
