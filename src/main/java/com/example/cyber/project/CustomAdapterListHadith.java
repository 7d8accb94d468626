/*
 * Adapter for the hadith list. The row count and each row's key come from Controller's shared
 * DataList. Each row shows a one-based running number and a label built from the record's key id,
 * and a Handler view holder cached in the view tag avoids repeated view lookups.
 */
package com.example.cyber.project;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomAdapterListHadith extends BaseAdapter
{

    Context context;
    String[] HadithListTitles;
    String[] ListNumbers ;

    private LayoutInflater layoutInflater= null;
    Controller sController;

    public CustomAdapterListHadith(Context context, String[]HadithListNumbers, String[]HadithListTitles)
    {
        this.HadithListTitles = HadithListTitles ;
        this.context = context;
        this.ListNumbers = HadithListNumbers;
        // The cast requires the app's Application class to be Controller, where the shared lists
        // live.
        sController = (Controller) context.getApplicationContext();
        this.layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount()
    {
        // Reads the live size of Controller's DataList on every call.
        return sController.getListSize();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // One-based display number: position 0 shows 1.
        String rowNumber=String.valueOf(position+1);
        Handler handler;
        if(convertView==null)
        {
            convertView=layoutInflater.inflate(R.layout.inflayout_list_hadith, null);
            handler = new Handler();
            handler.HadithNumbers=(TextView)convertView.findViewById(R.id.numbersHadith);
            handler.NumbersText = (TextView)convertView.findViewById(R.id.numbersText);
            handler.linearLayout= (LinearLayout)convertView.findViewById(R.id.front);
            convertView.setTag(handler);
        } else
        {
            handler = (Handler) convertView.getTag();
        }
        int keyId=sController.getData(position).getKey_id();
        handler.HadithNumbers.setText(rowNumber);
        // The literal space plus the joined " " give two spaces, so key 5 shows as "Hadith  5".
        handler.NumbersText.setText("Hadith "+" "+keyId);

        return  convertView;
    }

    public class Handler
    {
        TextView HadithNumbers,NumbersText;
        LinearLayout linearLayout;
    }

}
