/*
 * Fragment that pages through the Controller's list, with one HadithDescriptionFragment per
 * position, starting at the position argument. The Position field holds the current page and is
 * shared by the page listener, both buttons and onResume. The heart button toggles the item's fav
 * value in the database and in the Controller. The share button sends the Arabic text, English
 * text and reference, attaching the launcher icon when it can be written to the external cache.
 */
package com.example.cyber.project;

import android.content.Context;
import android.content.Intent;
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
import android.widget.ScrollView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ViewPagerActivity extends Fragment {
    PagerAdapter pagerAdapter;
    public ViewPager viewPager;
    int Position;
    Toolbar toolbar;
    ImageButton btnUpdate, btnShare;
    DataOfHadith dataFav;
    DataBase mDatabase;
    public Controller sController;
    public Context mContext;
    /**
     * 1 means the current item is a favourite (heart icon) and 0 means it is not.
     */
    int favourite = 0;
    ScrollView scrollView;
    /**
     * Blocks repeated shares after the first tap; onResume clears it when the user comes back from
     * the chooser.
     */
    boolean inProcess = false;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The application object must be a Controller, the shared list that every page and button
        // reads from.
        sController = (Controller) getContext().getApplicationContext();
        toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar1);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.view_pager_activity, container, false);

        // The size argument is stored in the adapter, but getCount reads the Controller directly.
        pagerAdapter = new Pageradapter(getChildFragmentManager(), sController.getListSize());
        viewPager = (ViewPager) view.findViewById(R.id.pager);

        mDatabase = new DataBase(getContext());
        btnUpdate = (ImageButton) view.findViewById(R.id.button);
        btnShare = (ImageButton) view.findViewById(R.id.button2);
        viewPager.setAdapter(pagerAdapter);

        Position = getArguments().getInt("position");
        // This runs before the page listener is added, so onPageSelected does not fire for the
        // first page and the heart icon is set explicitly below.
        viewPager.setCurrentItem(Position);

        favourite = sController.getData(Position).getFav();
        if (favourite == 1)
            btnUpdate.setBackgroundResource(R.drawable.heart);
        else
            btnUpdate.setBackgroundResource(R.drawable.fav);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int currentPosition) {

                Position = currentPosition;
                int key_id = sController.getData(currentPosition).getKey_id();

                // The title shows the item's key_id rather than the page index, e.g. index 0 with
                // key_id 1 shows "Hadith 1".
                toolbar.setTitle("Hadith " + key_id);
                favourite = sController.getData(Position).getFav();
                // Looked up from the activity on every page change, so the newly shown page starts
                // scrolled to the top.
                scrollView = (ScrollView) getActivity().findViewById(R.id.scrollView);
                scrollView.scrollTo(0, 0);

                if (favourite == 1)
                    btnUpdate.setBackgroundResource(R.drawable.heart);

                else
                    btnUpdate.setBackgroundResource(R.drawable.fav);

            }

            public void onPageScrollStateChanged(int i) {

            }
        });

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dataFav = sController.getData(Position);
                favourite = dataFav.getFav();

                // Flips 0 to 1 and any other value to 0, changing the icon and toast to match.
                if (favourite == 0) {
                    favourite = 1;
                    btnUpdate.setBackgroundResource(R.drawable.heart);

                    Toast.makeText(getContext(), "Added to favorites!", Toast.LENGTH_SHORT).show();
                } else {
                    favourite = 0;
                    btnUpdate.setBackgroundResource(R.drawable.fav);
                    Toast.makeText(getContext(), "Removed from favorites!", Toast.LENGTH_SHORT).show();
                }

                dataFav.setFav(favourite);
                // Persists the change, then writes the same value into the Controller item so
                // later page changes read the new state.
                mDatabase.update(dataFav);
                sController.getData(Position).setFav(favourite);
                pagerAdapter.notifyDataSetChanged();

            }
        });

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is never cleared here; it only resets in onResume.
                if (!inProcess) {
                    inProcess = true;
                    String engText = sController.getData(Position).getEngText();

                    // The Arabic text, English text and reference are joined with dashed separator
                    // lines and blank lines.
                    String sharedData = sController.getData(Position).getArabicText() + "\n\n-----------------------------------------------------------------------\n\n" + engText + "\n" + "-----------------------------------------------------------------------\n\n" +
                            sController.getData(Position).getReference();
                    shareMessage(getResources().getString(R.string.Subject), sharedData);

                }

            }
        });

        return view;
    }

    private void shareMessage(String subject, String text) {
        // Attaches the icon only if it was written to the external cache; otherwise a plain-text
        // share is sent.
        if (saveShareImage()) {
            shareAppWithAppIcon(subject, text);
        } else {
            // If unable to write image to application's external cache dir, then share text only
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(shareIntent, "Share via"));
        }
    }

    private void shareAppWithAppIcon(String subject, String text) {

        // The same file that saveShareImage just wrote, addressed through a file Uri.
        String filePath = getActivity().getExternalCacheDir() + "/" + "ic_launcher.png";
        File file = new File(filePath);
        Uri imageUri = Uri.fromFile(file);
        //Create an ACTION_SEND Intent
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        // A wildcard type, because the intent carries both text and an image stream.
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        //Enabling the application receiving  the intent to read content uri
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        //Adding the icon we stored initially as attachment
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        startActivity(Intent.createChooser(intent, "Share via"));
    }

    private boolean saveShareImage() {
        // PNG is lossless, so the quality value 100 has no effect on the written file.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        File externalCacheDir = getActivity().getExternalCacheDir();
        File outputFile = new File(externalCacheDir, "ic_launcher.png");
        try {
            FileOutputStream fOut = new FileOutputStream(outputFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
            // Returns true only after flush and close succeed; any I/O error falls through to
            // false.
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onResume() {

        // Restores the title for the current page when returning to this fragment, for example
        // after sharing.
        int key_id = sController.getData(Position).getKey_id();

        toolbar.setTitle("Hadith " + key_id);

        inProcess = false;
        super.onResume();

    }

    /**
     * Creates a new HadithDescriptionFragment for each requested position, passing the index as
     * its position argument. The count follows the Controller list's current size.
     */
    public class Pageradapter extends FragmentStatePagerAdapter {

        int size;

        public Pageradapter(FragmentManager fragmentManager, int size) {
            super(fragmentManager);
            this.size = size;

        }

        @Override
        public Fragment getItem(int i) {

            Fragment hadithDescriptionFragment = new HadithDescriptionFragment();

            Bundle bundle = new Bundle();

            bundle.putInt("position", i);
            hadithDescriptionFragment.setArguments(bundle);
            return hadithDescriptionFragment;

        }

        @Override
        public int getCount() {
            // Read on every call, so the count matches the list's length at that moment.
            return sController.getListSize();
        }
    }


}
