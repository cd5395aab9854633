/*
 * Shows a list of Stats as rows. Each getView call inflates a new grouprow view and writes the
 * entry's test number, score and date into its three text views. The row count follows the list's
 * size, and both item and id are simply the position.
 */
package com.km.onlygerman;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class lvAdapter extends BaseAdapter {

/**
 * Held by reference as passed, so later changes to the caller's list appear in the rows the
 * adapter builds afterward.
 */
List<Stats> data;
        Cursor cursor;
        private Context mContext = null;

    LayoutInflater layoutInflater ;
    public lvAdapter(Context context, List<Stats> data){



           this.mContext=context;
           this.data=data;

        layoutInflater= LayoutInflater.from(context);
    }


        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position boxed as an Integer, not the Stats entry.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    @Override
    public View getView(int index, View v, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call and v is not reused. With a null parent, the row
        // root's layout params are not resolved against a parent.
        View view = mInflater.inflate(R.layout.grouprow, null);
        final int testNumber = data.get(index).getTest_Number();
        final int testScore = data.get(index).getScore();
        final String testDate = data.get(index).getDate();
        TextView tn = (TextView) view.findViewById(R.id.textViewTestNumber);
        TextView ts = (TextView) view.findViewById(R.id.textViewTestScore);
        TextView td = (TextView) view.findViewById(R.id.textViewTestDate);
        tn.setText("" + testNumber);
        ts.setText("" + testScore);
        // A date that was never set appears as the text "null", because string concatenation
        // converts the null reference.
        td.setText("" + testDate);
        return view;
    }



    }
