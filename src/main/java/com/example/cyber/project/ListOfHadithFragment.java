/*
 * Shows the hadith list and opens the pager of hadith pages when a row is tapped. The adapter is
 * built from placeholder arrays holding one empty string each, and the Controller is read for each
 * tapped row. A tap sets the toolbar title from that hadith's key id, passes the row position as
 * the pager's "position" argument, locks the drawer and swaps the pager into content_frame on the
 * back stack. onResume marks the list as the current drawer screen, unlocks the drawer and scrolls
 * back to the top.
 */
package com.example.cyber.project;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

public class ListOfHadithFragment extends Fragment {

    String[] numbers = {""};
    String[] texts = {""};
    Toolbar toolbar;
    DataBase dataBase;
    Controller newController;
    ListView listHadith;
    FragmentTransaction fragmentTransaction;
    FragmentManager fm;
    ListOfHadithFragment fragment;
    public static int pageChangeeTitleNum;
    public static int pageNum=-1;
    public static ViewPager viewPager;
    CustomAdapterListHadith adapterListHadith;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_list_of_hadith_fragment, container, false);
       listHadith= (ListView)view.findViewById(R.id.listHadith);
        newController = (Controller)getActivity().getApplicationContext();
        dataBase=new DataBase(getActivity());
        // Runs before the adapter is built and before any tap reads the Controller; its return
        // value is not used here.
        dataBase.getData();
        // The toolbar belongs to the host activity's layout, so this needs an activity that has
        // inflated toolbar1.
        toolbar= (Toolbar)  getActivity().findViewById(R.id.toolbar1);
        toolbar.setTitle("List of Hadith");

        adapterListHadith = new CustomAdapterListHadith(getActivity(),numbers,texts);
        listHadith.setAdapter(adapterListHadith);
        listHadith.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                ViewPagerActivity pagerFragment= new ViewPagerActivity();
                // The title uses the stored key id, not the row index: tapping row 0 shows "Hadith
                // N", where N is getKey_id() of Controller item 0.
                pageChangeeTitleNum = newController.getData(position).getKey_id();
                listHadith.setSelection(position);
                adapterListHadith.notifyDataSetChanged();
                toolbar.setTitle("Hadith "+pageChangeeTitleNum);
                Bundle arguments= new Bundle();
                arguments.putInt("position",position);
                pagerFragment.setArguments(arguments);
                ((MainActivity)getActivity()).setDrawerState(false);
                // addToBackStack lets Back return to this list, which reruns onResume here;
                // commitAllowingStateLoss lets the commit go ahead even after the activity's state
                // has been saved.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_frame,pagerFragment).addToBackStack(null).commitAllowingStateLoss();
                Controller.showOddInterstialAd();
            }
        });
        return view;

    }

    @Override
    public void onResume() {
        // Setting index to 1 makes a tap on drawer item 1 while the list is showing only close the
        // drawer.
        MainActivity.index=1;
        ((MainActivity)getActivity()).setDrawerState(true);
        MainActivity.drawerSelectedPosition = 1;
        ((MainActivity)getActivity()).customAdapter.notifyDataSetChanged();
        // Returning to the list always shows the first row, whichever row was tapped.
        listHadith.setSelection(0);
        super.onResume();
    }
}
