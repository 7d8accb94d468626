/*
 * Shows the bookmarked hadiths as a list and, when a row is tapped, replaces the content frame
 * with a pager opened at that row. The rows and their count come from the application-wide
 * Controller's favourite list, read through bookMarkListAdapter. The tapped position is passed to
 * viewPagerFav in a Bundle under "position", so both screens index that same list. onResume marks
 * entry 3 as current in MainActivity's drawer and refreshes the drawer adapter.
 */
package com.example.cyber.project;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

public class bookMarkList extends Fragment
{
    String[] numbers = {""};
    boolean enabled=true;
    String[] texts={""};
    ListView listbookMark;
    Controller newController;
    DataBase dataBase;
    Toolbar toolbar;
    TextView info;
    public static ViewPager viewPager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View fragView = inflater.inflate(R.layout.bookmark_layout,container,false);
        listbookMark = (ListView)fragView.findViewById(R.id.listBookmark);


        // The application context is cast to Controller, so the app's Application class must be
        // Controller or this cast throws.
        newController = (Controller) getActivity().getApplicationContext();
        dataBase = new DataBase(getActivity());

        toolbar =(Toolbar) getActivity().findViewById(R.id.toolbar1);
        info = (TextView)fragView.findViewById(R.id.info);
        toolbar.setTitle("Bookmarks");

        // Runs before the adapter is created and before the size check below, both of which read
        // the Controller's favourite list.
        dataBase.getFavData();

        bookMarkListAdapter adapter = new bookMarkListAdapter(getActivity(),numbers,texts);
        listbookMark.setAdapter(adapter);
        listbookMark.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {

                viewPagerFav frag = new viewPagerFav();
                Bundle args = new Bundle();
                args.putInt("position",position);
                frag.setArguments(args);
                ((MainActivity)getActivity()).setDrawerState(false);
                int key_id = newController.getFavData(position).getKey_id();
                toolbar.setTitle("Hadith "+key_id);
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_frame,frag).addToBackStack(null).commit();
            }
        });

        // Only the empty case sets the info text; otherwise the layout's own text stays.
        if (newController.getFavListSize() == 0)
        {
            info.setText("No Bookmarks");
        }
        return fragView;
    }


    @Override
    public void onResume()
    {
        MainActivity.index = 3;
        ((MainActivity)getActivity()).setDrawerState(true);
        MainActivity.drawerSelectedPosition = 3;
        ((MainActivity)getActivity()).customAdapter.notifyDataSetChanged();

        super.onResume();
    }
}
