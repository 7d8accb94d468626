/*
 * Shows one hadith's Arabic text, English text and reference, looked up in the application-level
 * Controller by the "position" value in the fragment's arguments. onCreate takes the Controller
 * from the application context, and onCreateView then binds the layout views and fills them. The
 * shown texts are also written to static fields, so each new page created overwrites them. When
 * the page leaves view its scroll resets to the top, and on resume it clears MainActivity.index.
 */
package com.example.cyber.project;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

public  class HadithDescriptionFragment extends Fragment {
    TextView ArabicText,EnglishText,Reference;
    DataBase dataBase;
    public int position;
    public static String EngText;
    public static  String arabicTxt;
    DataOfHadith dataToDisplay;
    Controller sController;
    DrawerLayout dl;
    ScrollView scrollView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        sController = (Controller)getActivity().getApplicationContext();
        dataToDisplay= new DataOfHadith();
        dataBase= new DataBase(getContext());
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_hadith_description_fragment, container, false);
        ArabicText = (TextView)view.findViewById(R.id.textArabic);

        // Both text views share one typeface loaded from assets; the asset is read again each time
        // a view is created.
        Typeface typeFace = Typeface.createFromAsset(getResources().getAssets(), "font/Roboto_Regular.ttf");
        ArabicText.setTypeface(typeFace);
        EnglishText= (TextView)view.findViewById(R.id.textEnglish);
        EnglishText.setTypeface(typeFace);
        scrollView = (ScrollView)view.findViewById(R.id.scrollView);
        Reference = (TextView)view.findViewById(R.id.textReference);
        // getArguments() must be set by whoever creates this fragment, or this throws; a missing
        // key gives position 0.
        position = getArguments().getInt("position");
        dataToDisplay=sController.getData(position);
        EngText= dataToDisplay.getEngText();
        arabicTxt= dataToDisplay.getArabicText();
        ArabicText.setText(arabicTxt);
        EnglishText.setText(EngText);
        Reference.setText(dataToDisplay.getReference());

        return  view;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // setUserVisibleHint can run before onCreateView has bound scrollView, hence the null
        // check; hiding a page scrolls it back to the top so it reopens at the start.
        if (!isVisibleToUser) {
            if (scrollView != null) {
                scrollView.scrollTo(0, 0);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        // -1 matches no drawer position, so any drawer tap made while a hadith is shown runs its
        // case in MainActivity.
        MainActivity.index=-1;
        super.onResume();
    }
}
