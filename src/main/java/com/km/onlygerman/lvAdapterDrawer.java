/*
 * Adapts a list of menu titles into rows with a title and an icon, reusing row views in the same
 * way as lvAdapterCategory. Here, though, icons are chosen by comparing each title with string
 * resources, which resolve for the current locale and configuration. getItem returns the title and
 * getItemId returns 0.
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

public class lvAdapterDrawer  extends BaseAdapter {


        private Context context;
        private List<String> navDrawerItems;

        public lvAdapterDrawer(Context context, List<String> navDrawerItems){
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

            // Only a null convertView causes inflation; a recycled row is overwritten in place.
            if (convertView == null) {
                LayoutInflater mInflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = mInflater.inflate(R.layout.listview_item, null);
            }

            TextView txtTitle = (TextView) convertView.findViewById(R.id.menuOption);
            ImageView img =(ImageView) convertView.findViewById(R.id.icon);

            // The title is set before matching. A null title is passed to setText, then throws
            // NullPointerException at the first equals call below.
            txtTitle.setText(navDrawerItems.get(position));

            // Pick the icon matching the item's title
         if(navDrawerItems.get(position).equals(context.getResources().getString(R.string.title_level)))
               {
                   // The branches are checked in order (level, articles, favorites, history,
                   // stats, home, exit), and the first match wins. If two resource strings had the
                   // same text, only the earlier branch's icon would show. Each check resolves its
                   // string again, so a row can take up to seven lookups.
                   Drawable d=context.getResources().getDrawable(R.drawable.ic_action_send_now);
                   img.setImageDrawable(d);
               }

            else if(navDrawerItems.get(position).equals(context.getResources().getString(R.string.title_articles)))
            {
                Drawable d=context.getResources().getDrawable(R.drawable.articles);
                img.setImageDrawable(d);
            }
            else if(navDrawerItems.get(position).equals(context.getResources().getString(R.string.title_fav)))
                {
                Drawable d=context.getResources().getDrawable(R.drawable.fav_empty);
                img.setImageDrawable(d);
            }
            else if(navDrawerItems.get(position).equals(context.getResources().getString(R.string.title_history)))
                {
                    Drawable d=context.getResources().getDrawable(R.drawable.ic_action_time);
                    img.setImageDrawable(d);
                }
            else if(navDrawerItems.get(position).equals(context.getResources().getString(R.string.title_stats)))
                {
                    Drawable d=context.getResources().getDrawable(R.drawable.ic_action_picture);
                    img.setImageDrawable(d);
                }
            else if(navDrawerItems.get(position).equals(context.getResources().getString(R.string.title_home)))
                {
                    Drawable d=context.getResources().getDrawable(R.drawable.ic_action_view_as_list);
                    img.setImageDrawable(d);
                }
            else if(navDrawerItems.get(position).equals(context.getResources().getString(R.string.title_exit)))
            {
                // When no title matches, the icon is left untouched, so a reused row keeps the
                // icon of the row it last showed.
                Drawable d=context.getResources().getDrawable(R.drawable.ic_action_undo);
                img.setImageDrawable(d);
            }
        return convertView;
        }

    }
