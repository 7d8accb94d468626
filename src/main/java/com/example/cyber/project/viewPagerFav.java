/*
 * Pages through the bookmarked hadiths, one favHadithDescription per favourite, starting at the
 * position chosen in bookMarkList. Two buttons toggle the current page's favourite flag and share
 * its text. The page index, kept in Position, is the index into the Controller's favourite list
 * that the toolbar title, the toggle and the share all read. Toggling writes the flag to the
 * database and sends a "key" broadcast; this fragment's own receiver handles it by refreshing the
 * pager and, once no favourites remain, popping back. The receiver is registered in onCreate and
 * unregistered in onDestroy, and the share lock is cleared in onResume.
 */
package com.example.cyber.project;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class viewPagerFav extends Fragment
{
    Toolbar toolbar;
    public Controller sController;
    public ViewPager viewPager;
    public Context mContext;
    PagerAdapter pagerAdapter;
    /**
     * Index of the page currently shown; it is updated on each page change and read by both
     * buttons and by onResume.
     */
    int Position;
    DataOfHadith dataFav;
    /**
     * Favourite flag of the current item: 1 when set, 0 when not.
     */
    int favourite=0;
    DataBase mDatabase;
    boolean inProcess = false; //lock the share button
    mReceive receiver;
    ImageButton btnUpdate; //FavouriteButton
    ImageButton btnShare; // shareButton

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        sController = (Controller) getContext().getApplicationContext();
        receiver = new mReceive();
        toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar1);
        // Registered here and unregistered in onDestroy, so broadcasts with action "key" reach
        // this fragment for its whole lifetime, including those it sends itself.
        getActivity().registerReceiver(receiver,new IntentFilter("key"));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.viewpagr_fav, container, false);
        // getCount reads the size from the Controller on every call, so the size passed here only
        // fills the adapter's field.
        pagerAdapter = new PageradapterFav(getChildFragmentManager(),sController.getFavListSize());
        viewPager = (ViewPager) v.findViewById(R.id.pager);
        mDatabase = new DataBase(getContext());
        viewPager.setAdapter(pagerAdapter);

        Bundle bData =getArguments();
        Position =bData.getInt("position");
        viewPager.setCurrentItem(Position); //open the page of the tapped bookmark
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
            }

            @Override
            public void onPageSelected(int position)
            {
                // Keeps Position in step with the visible page so the buttons act on the hadith
                // that is shown.
                Position = position;

                int key_Id = sController.getFavData(position).getKey_id();
                toolbar.setTitle("Hadith "+key_Id);

                favourite = sController.getFavData(Position).getFav();
                // Because getItemPosition returns POSITION_NONE, this rebuilds every page from the
                // current favourite list.
                pagerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });

        btnUpdate = (ImageButton) v.findViewById(R.id.button);
        btnShare= (ImageButton) v.findViewById(R.id.button2);
        btnUpdate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dataFav = sController.getFavData(Position);
                favourite = dataFav.getFav();

                // Flips the flag: 0 becomes 1, and any other value becomes 0.
                if (favourite == 0)
                {
                    favourite = 1;
                }
                else
                {
                    favourite = 0;
                }
                dataFav.setFav(favourite);
                // The database is updated first, then the in-memory entry, so both agree before
                // the broadcast triggers a pager refresh.
                mDatabase.update(dataFav);
                sController.getFavData(Position).setFav(favourite);
                Intent i = new Intent();
                i.setAction("key");
                // Caught by mReceive in this same fragment, which shows the toast and may leave
                // the screen.
                getActivity().sendBroadcast(i);

                // Called again after the update, before the pager refreshes from the Controller's
                // list.
                mDatabase.getFavData();
                pagerAdapter.notifyDataSetChanged();

                // The title is read only while the list is not empty.
                if (sController.getFavListSize()>0)
                {
                    toolbar.setTitle("Hadith "+sController.getFavData(Position).getKey_id());
                }
            }
        });
        btnShare.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(!inProcess)
                {
                    // Set before the intent is built, so a repeated tap is ignored until onResume
                    // clears the flag when the fragment comes back from the chooser.
                    inProcess = true;
                    String engtext = sController.getFavData(Position).getEngText();
                    // The shared text is the Arabic text, a dashed separator, the English text,
                    // another separator and then the reference.
                    String sharedData = sController.getFavData(Position).getArabicText() + "\n\n-----------------------------------------------------------------------\n\n" +
                            engtext + "\n" + "-----------------------------------------------------------------------\n\n" + sController.getFavData(Position).getReference();
                    shareMessage(getResources().getString(R.string.Subject), sharedData);
                }
            }
        });
        return v;
    }
    private void shareMessage(String subject, String sharedData)
    {
        // The icon file is written first; the text-only intent is used only when saving fails.
        if(saveShareImage())
        {
            shareAppWithAppIcon(subject,sharedData);
        }
        else            //share text only when the icon could not be saved
        {
            Intent shareInfo = new Intent(Intent.ACTION_SEND);
            shareInfo.setType("text/plain");
            shareInfo.putExtra(Intent.EXTRA_SUBJECT,subject);
            shareInfo.putExtra(Intent.EXTRA_TEXT,sharedData);
            startActivity(Intent.createChooser(shareInfo,"Share via"));
        }
    }
    //shares the text together with the app icon saved in the external cache directory
    private void shareAppWithAppIcon(String subject,String sharedData)
    {
        Intent shareInfo = new Intent(Intent.ACTION_SEND);
        // This is the same cache file that saveShareImage writes, so that method must run first.
        String path = getActivity().getExternalCacheDir()+"/ic_launcher.png";
        Uri pngUri = Uri.fromFile(new File(path));
        // A wildcard MIME type is used because the intent carries both text and a PNG.
        shareInfo.setType("*/*");

        shareInfo.putExtra(Intent.EXTRA_SUBJECT,subject);
        shareInfo.putExtra(Intent.EXTRA_TEXT,sharedData);
        shareInfo.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareInfo.putExtra(Intent.EXTRA_STREAM,pngUri);
        startActivity(Intent.createChooser(shareInfo,"Share via"));
    }

    private boolean saveShareImage()
    {
        // Decodes the launcher icon and writes it as a PNG at quality 100 into the external cache
        // directory, replacing any earlier copy; true means the write finished.
        Bitmap myBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        File root = getActivity().getExternalCacheDir();
        File mFile = new File(root,"ic_launcher.png" );
        try {
            FileOutputStream out = new FileOutputStream(mFile);
            myBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

    }
    public class PageradapterFav extends FragmentStatePagerAdapter
    {

        int size;
        public PageradapterFav(FragmentManager fm,int pageSize)
        {
            super(fm);
            size = pageSize;
        }

        @Override
        public Fragment getItem(int position)
        {
            // Each page is a new favHadithDescription, told its favourite index through the
            // "position" argument.
            Fragment f = new favHadithDescription();

            Bundle bgData =new Bundle();
            bgData.putInt("position",position);
            f.setArguments(bgData);
            getPageTitle(position);
            return f;
        }


        @Override
        public int getCount() {
            return sController.getFavListSize();
        }

        @Override
        public int getItemPosition(Object object) {
            // Marks every page as changed, so notifyDataSetChanged recreates all pages and pages
            // for removed favourites do not linger.
            return POSITION_NONE;
        }


    }

    public class mReceive extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            Toast.makeText(getActivity(),"Removed from favorites!",Toast.LENGTH_SHORT).show();
            pagerAdapter.notifyDataSetChanged();
            // When the last favourite is removed, the pager is popped and the previous back-stack
            // entry is shown again.
            if (sController.getFavListSize()==0)
            {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }
    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate so the receiver does not outlive the fragment.
        getActivity().unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Restores the title for the current page whenever the fragment resumes, such as after
        // returning from the share chooser.
        int key_Id = sController.getFavData(Position).getKey_id();
        toolbar.setTitle("Hadith "+key_Id);
        // Unlocks the share button for the next tap.
        inProcess = false;
        super.onResume();
    }
}
