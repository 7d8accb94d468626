/*
 * Adapts the Controller's favourite list to a ListView. The row count is read from the Controller
 * on every getCount call, and each row shows its 1-based index and the favourite's key id. Rows
 * are recycled through the Handler view holder stored as each row's tag.
 */
package com.example.cyber.project;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class bookMarkListAdapter extends BaseAdapter
{
    String[] HadithListTitles;
    String[] ListNumbers;
    private LayoutInflater layoutInflater=null;
    Context context;
    Controller controller;

    public bookMarkListAdapter(Context context, String[] numbers,String[] texts)
    {
        this.HadithListTitles = texts;
        this.context = context;
        ListNumbers = numbers;
        controller = (Controller) context.getApplicationContext();
        layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount()
    {
        // Read live from the Controller rather than from the arrays passed in, so a change to the
        // favourite list shows on the next redraw.
        return controller.getFavListSize();
    }

    @Override
    public Object getItem(int position)
    {
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    public class Handler
    {
        TextView HadithNumbers;
        TextView NumbersText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View rowView;
        Handler handler;
        // Rows are numbered from one, so position 0 shows "1".
        String number = String.valueOf(position+1);

        // A fresh row is inflated and its two TextViews are found once. Recycled rows reuse the
        // Handler saved in their tag and skip the lookups.
        if(convertView == null)
        {
            rowView = layoutInflater.inflate(R.layout.infalte_bookmarks,null);
            handler = new Handler();
            handler.HadithNumbers = (TextView) rowView.findViewById(R.id.numbersHadith);
            handler.NumbersText = (TextView) rowView.findViewById(R.id.numbersText);
            rowView.setTag(handler);
        }
        else
        {
            handler = (Handler) convertView.getTag();
            rowView = convertView;
        }
        int key_Id = controller.getFavData(position).getKey_id();
        handler.HadithNumbers.setText(number);
        // For a favourite with key id 12 this reads "Hadith  12", with two spaces.
        handler.NumbersText.setText("Hadith"+"  "+key_Id);
        return rowView;
    }
}
