/*
 * Fragment that inflates the about layout. On each resume it retitles the host's toolbar, marks
 * drawer entry 7 in MainActivity's static index and drawerSelectedPosition, and refreshes the
 * drawer adapter so the highlight moves.
 */
package com.example.cyber.project;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class About extends Fragment
{

    Toolbar toolbar;
    @Override
    @Nullable
    public View onCreateView (LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewGroup= inflater.inflate(R.layout.about_layout,container,false);

        // Looked up in the host activity rather than in this fragment's view; onResume relies on
        // it being set here.
        toolbar = (Toolbar)getActivity().findViewById(R.id.toolbar1);
        return viewGroup;

    }

    @Override
    public void onResume()
    {
        toolbar.setTitle("About Us");
        MainActivity.index=7;
        MainActivity.drawerSelectedPosition=7;
        ((MainActivity)getActivity()).customAdapter.notifyDataSetChanged();
        super.onResume();
    }
}
