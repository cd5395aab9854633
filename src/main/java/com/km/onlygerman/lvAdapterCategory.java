/*
 * Adapts a list of title strings into rows that show each title beside an icon. The icon is chosen
 * by exact match against six fixed English labels. Recycled row views are reused, and the context
 * supplies both the inflater and the drawables. getItem returns the title string and getItemId
 * returns 0.
 */
package com.km.onlygerman;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class lvAdapterCategory extends BaseAdapter
{


            private Context context;
            private List<String> navDrawerItems;

            public lvAdapterCategory(Context context, List<String> navDrawerItems){
                this.context = context;
                this.navDrawerItems = navDrawerItems;
            }

            @Override
            public int getCount() {
                return navDrawerItems.size();
            }

            @Override
            public Object getItem(int position) {
                return navDrawerItems.get(position);
            }

            @Override
            public long getItemId(int position) {
                // Every row reports id 0, so ids cannot tell rows apart.
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                // A recycled row is filled in again. Only a null convertView causes listview_item
                // to be inflated.
                if (convertView == null) {
                    LayoutInflater mInflater = (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = mInflater.inflate(R.layout.listview_item, null);
                }

                TextView txtTitle = (TextView) convertView.findViewById(R.id.menuOption);
                ImageView img =(ImageView) convertView.findViewById(R.id.icon);

                txtTitle.setText(navDrawerItems.get(position));

                // Pick the icon matching the item's title
                switch(navDrawerItems.get(position))
                {
                    // A switch on a String matches with equals, so the match is exact and
                    // case-sensitive, and a null title throws NullPointerException. A title that
                    // matches no case leaves the icon untouched, so a reused row keeps the
                    // previous row's icon.
                    case "My Favorites":
                    {
                        Drawable d=context.getResources().getDrawable(R.drawable.btn_star_big_off);
                        img.setImageDrawable(d);
                    }
                    break;
                    case "Choose Level":
                    {
                        Drawable d=context.getResources().getDrawable(R.drawable.ic_action_send_now);
                        img.setImageDrawable(d);
                    }
                    break;
                    case "History":{
                        Drawable d=context.getResources().getDrawable(R.drawable.ic_action_time);
                        img.setImageDrawable(d);}
                    break;
                    case "My Progress":
                    {
                        Drawable d=context.getResources().getDrawable(R.drawable.ic_action_picture);
                        img.setImageDrawable(d);
                    }
                    break;
                    case "Test":
                    {
                        Drawable d=context.getResources().getDrawable(R.drawable.ic_action_view_as_list);
                        img.setImageDrawable(d);
                    }
                    break;
                    case "Exit":{
                        Drawable d=context.getResources().getDrawable(R.drawable.ic_action_undo);
                        img.setImageDrawable(d);}
                    break;
                }
                return convertView;
            }


}
