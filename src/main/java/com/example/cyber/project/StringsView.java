/*
 * Fragment that shows either the disclaimer or the introduction text, picked by its listPosition
 * argument (6 or 2). On resume it sets the toolbar title and MainActivity's static index and
 * drawer selection to match, then refreshes the drawer adapter. For any other position the text
 * view stays as inflated and the toolbar is unchanged.
 */
package com.example.cyber.project;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class StringsView extends Fragment {

    String disclaimerString;
    String introductionString;
    TextView textView;
    int listItem;
    String instructionString;
    Toolbar toolbar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.stringsview_activity, container, false);


        textView = (TextView) view.findViewById(R.id.textShow);
        // getArguments() must be set by the caller, since every key is read from it without a null
        // check.
        disclaimerString = getArguments().getString("disclaimer");
        // The toolbar belongs to the host activity, which also must be a MainActivity for the
        // casts in onResume.
        toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar1);
        introductionString = getArguments().getString("Introduction");
        instructionString = getArguments().getString("Instructions");
        listItem = getArguments().getInt("listPosition");
        if (listItem == 6)
            textView.setText(disclaimerString);

        else if (listItem == 2)
            textView.setText(introductionString);
        return view;
    }

    @Override
    public void onResume() {
        // Runs on every return to this page, so the drawer highlight follows the page shown even
        // after back navigation.
        if (listItem == 6) {
            toolbar.setTitle("Disclaimer");
            MainActivity.index = 6;
            MainActivity.drawerSelectedPosition = 6;
            ((MainActivity) getActivity()).customAdapter.notifyDataSetChanged();

        } else if (listItem == 2) {
            toolbar.setTitle("Introduction");
            MainActivity.index = 2;

            MainActivity.drawerSelectedPosition = 2;
            ((MainActivity) getActivity()).customAdapter.notifyDataSetChanged();
        }

        super.onResume();
    }
}
