/*
 * Displays one bookmarked hadith: the Arabic text, English text and reference of the Controller
 * favourite at the index passed in the "position" argument. viewPagerFav's pager adapter creates
 * one instance per page and supplies that argument, so the fragment must be created with its
 * arguments set.
 */
package com.example.cyber.project;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

public class favHadithDescription extends Fragment
{
    DataOfHadith dataToDisplay;
    TextView ArabicText ;
    TextView Reference;
    ScrollView scrollView;
    Controller sController;
    public int position;
    TextView EnglishText;
    DataBase dataBase;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        // Fetched in onCreate so the Controller is ready before onCreateView reads the favourite
        // list.
        sController = (Controller)getActivity().getApplicationContext();
        dataToDisplay = new DataOfHadith();

        dataBase = new DataBase(getContext());
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fav_hadith_description,container,false);
        ArabicText = (TextView)v.findViewById(R.id.textArabic);
        Reference= (TextView)v.findViewById(R.id.textReference);
        scrollView = (ScrollView)v.findViewById(R.id.scrollView);
        EnglishText=(TextView)v.findViewById(R.id.textEnglish);

        Bundle args = getArguments();
        // getArguments returns null when none were set, so creating this fragment without the
        // bundle fails here.
        position = args.getInt("position");


        dataToDisplay=sController.getFavData(position);
        // Both text views use the same Roboto font, loaded from the app's assets.
        Typeface myTypeface =  Typeface.createFromAsset(getResources().getAssets(),"font/Roboto_Regular.ttf");
        ArabicText.setTypeface(myTypeface);
        EnglishText.setTypeface(myTypeface);

        ArabicText.setText(dataToDisplay.getArabicText());
        EnglishText.setText(dataToDisplay.getEngText());
        Reference.setText(dataToDisplay.getReference());
        return v;
    }
    @Override
    public void onResume()
    {
        // Each page resuming inside the pager overwrites the shared index that bookMarkList sets
        // to 3.
        MainActivity.index = -1;
        super.onResume();
    }
}
