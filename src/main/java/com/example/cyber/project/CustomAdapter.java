/*
 * Adapter for the navigation drawer. Row 0 is a header and rows from 1 map to drawerItems shifted
 * by one. getView reuses rows through a Handler view holder kept in the view tag. It highlights
 * the row equal to MainActivity.drawerSelectedPosition and switches the header, footer and line
 * sections on or off by position. Fragments such as About set that static position and call
 * notifyDataSetChanged to move the highlight.
 */
package com.example.cyber.project;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomAdapter extends BaseAdapter
{
    Context context;
    ArrayList<drawerModel> drawerItems;
    private LayoutInflater layoutInflater= null;



    public CustomAdapter(Context context, ArrayList<drawerModel> drawerItems)
    {
        this.context = context;
        this.drawerItems = drawerItems;
        this.layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // One extra row for the drawer header
    @Override
    public int getCount()
    {
        return  drawerItems.size()+1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the row position itself, not a drawer item; to get the item, subtract one and
        // index drawerItems.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void remove( int position)
    {
        // Indexes drawerItems directly, so this position is one less than the matching list row.
        drawerItems.remove(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        Handler handler;

        if(convertView==null)
        {
            convertView=layoutInflater.inflate(R.layout.inflayout, null);
            handler = new Handler();
            handler.textView = (TextView) convertView.findViewById(R.id.rowText);
            handler.icon = (ImageView) convertView.findViewById(R.id.rowIcon);
            handler.footer=(LinearLayout)convertView.findViewById(R.id.footer);
            handler.header=(LinearLayout)convertView.findViewById(R.id.header);
            handler.line=(LinearLayout)convertView.findViewById(R.id.line);


            convertView.setTag(handler);

        } else
        {
            // A recycled row keeps its old visibility and background, so each branch below sets
            // them again.
            handler = (Handler) convertView.getTag();
        }
        // Compares the list row with the header counted, so selected position 7 highlights
        // drawerItems entry 6.
        if (position == MainActivity.drawerSelectedPosition)
        {
            handler.footer.setBackgroundResource(R.drawable.abc);
        }
        else
        {
            handler.footer.setBackgroundResource(R.drawable.selector3);
        }
        // Header row: only the header section shows, and the position - 1 lookup in the else
        // branch would be -1 here.
        if (position==0)
        {
            handler.footer.setVisibility(View.GONE);
            handler.header.setVisibility(View.VISIBLE);
            handler.line.setVisibility(View.GONE);
        }
        else
        {
            handler.footer.setVisibility(View.VISIBLE);
            handler.header.setVisibility(View.GONE);
            handler.textView.setText(drawerItems.get(position-1).getDrawerTitle());
            handler.icon.setBackgroundResource(drawerItems.get(position-1).getIcon());
            handler.line.setVisibility(View.GONE);
        }
        // Row 8 also shows the separator line, overriding the GONE set above; it has already
        // passed through the else branch, so its text and icon are filled.
        if (position==8)
        {
            handler.footer.setVisibility(View.VISIBLE);
            handler.line.setVisibility(View.VISIBLE);
        }

        return  convertView;
    }
    public class Handler
    {
        TextView textView;
        ImageView icon;
        LinearLayout footer,header,line;

    }

}
