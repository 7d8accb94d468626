/*
 * Hosts the app: a navigation drawer whose item positions choose screens swapped into
 * content_frame, banner ads, a daily-notification setting, rate and share dialogs, and prompts
 * shown on exit. onCreate calls createDataBase, builds the drawer items, loads the hadith list
 * fragment, sets up ads and the drawer toggle, and, when the launching intent carries a "position"
 * extra, opens the pager on that hadith. The static fields index and drawerSelectedPosition are
 * shared with the fragments: each fragment's onResume sets index so that tapping the drawer item
 * of the screen already shown does nothing. A static reference to the last created instance lets
 * finishActivity close it from a dialog callback.
 */
package com.example.cyber.project;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.ads.AnalyticSingaltonClass;
import com.ads.GoogleAds;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

public class MainActivity extends AppCompatActivity {

    String[] numbers = {""};
    String[] titles = {""};
    File file;
    static DrawerLayout dl;
    Context context = this;

    ArrayList<drawerModel> drawerData = new ArrayList<>();
    Toolbar toolbar;
    /**
     * getData reads icons[i] for each title index, so this array needs at least as many entries as
     * R.array.items.
     */
    public static int[] icons={R.drawable.home_ico, R.drawable.introduction, R.drawable.bookmark,
            R.drawable.settings_ico, R.drawable.ads_ico,R.drawable.disclaimer, R.drawable.about_ico, R.drawable.rate_ico ,R.drawable.share_icon };
    public static String [] drawerItemTitles ;
    CustomAdapter customAdapter ;
    FragmentTransaction fragmentTransaction;
    FragmentManager fm;
    ListOfHadithFragment fragment;
    int  ID = 2;
    DataBase mDatabase;
    public ListView listView;
    /**
     * Holds the drawer position of the screen now shown; ListOfHadithFragment sets it to 1 and
     * HadithDescriptionFragment to -1 in their onResume.
     */
    public static int index= 1;
    String ShareBody,ShareSubject;
    StringsView StringObj;
    bookMarkList favListFrag;
    Bundle bundle;
    public static ActionBarDrawerToggle drawerToggle;
    String Introduction,disclaimer;
    String Instructions;
    /**
     * Static, so its value survives from one instance of this activity to the next; it is set
     * before each customAdapter refresh.
     */
    public static  int drawerSelectedPosition = -1;

    GoogleAds googleAds;
    AdView adview;
    ImageView adImg;

    /**
     * Set in onCreate to the newest instance; finishActivity closes that instance.
     */
    private static  MainActivity activity;

    int selectedItem=0;
    int selected;
    String alarmOptions[] = new String[]{"Off","On"};
    String items[];
    Calendar calendar;
    Long time;
    Shared sharedValue;
    PurchasePreferences mPurchasePreferences;
    int pos;
    boolean drawerBoolean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.ads);
        activity = this;
        calendar = Calendar.getInstance();
        selected = selectedItem;
        sharedValue = new Shared(context);
        mDatabase = new DataBase(context);
        // On IOException the trace is printed and setup continues, so later database reads can
        // still run.
        try {
            mDatabase.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mPurchasePreferences = new PurchasePreferences(context);
        listView= (ListView)findViewById(R.id.left_drawer);
        // Must be loaded before getData below, which loops over these titles.
        drawerItemTitles = getResources().getStringArray(R.array.items);
        ShareSubject = getResources().getString(R.string.Subject);
        ShareBody = getResources().getString(R.string.Body);
        dl = (DrawerLayout) findViewById(R.id.drawer_layout);
        // On first launch drawerSelectedPosition is still -1 here; it becomes 1 a few lines later.
        listView.setSelection(drawerSelectedPosition);
        getData();

        customAdapter = new CustomAdapter(MainActivity.this,drawerData);
        listView.setAdapter(customAdapter);
        drawerSelectedPosition = 1;
        customAdapter.notifyDataSetChanged();
        toolbar=(Toolbar)findViewById(R.id.toolbar1);

        fragment= new ListOfHadithFragment();
        fm= getSupportFragmentManager();
        fragmentTransaction= fm.beginTransaction().replace(R.id.content_frame,fragment);
        // This first transaction is not added to the back stack, so the list is the root screen
        // and the back stack count is 0 there, which onBackPressed uses to decide on exit prompts.
        fragmentTransaction.commit();
        initializeAds();
        sendAnalyticsData();
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("List of Hadith");
        // setupDrawer needs dl and toolbar already set, and must run before setDrawerState, which
        // uses drawerToggle.
        setupDrawer();
        setDrawerState(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Tapping the item of the current screen skips the switch: with the list showing,
                // index is 1, so tapping position 1 only closes the drawer.
                if (index != position){
                    switch (position){
                        case 1:
                            // Popping the whole back stack returns to the list fragment committed
                            // in onCreate.
                            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            if (position > 1) {
                                drawerSelectedPosition = 1;
                                customAdapter.notifyDataSetChanged();
                                fragment = new ListOfHadithFragment();
                                toolbar.setTitle("List of Hadith");
                                fm = getSupportFragmentManager();
                                fragmentTransaction = fm.beginTransaction().replace(R.id.content_frame, fragment).addToBackStack(null);
                                fragmentTransaction.commit();
                            }
                            break;
                        case 2:
                            drawerSelectedPosition = 2;
                            customAdapter.notifyDataSetChanged();
                            Introduction = getResources().getString(R.string.IntroductionDetail);
                            StringObj = new StringsView();
                            bundle = new Bundle();
                            bundle.putString("Introduction", Introduction);
                            // StringsView gets the text under the key "Introduction" plus the
                            // drawer position; case 6 sends the key "disclaimer" instead.
                            bundle.putInt("listPosition", position);
                            StringObj.setArguments(bundle);
                            fm = getSupportFragmentManager();
                            fragmentTransaction = fm.beginTransaction().replace(R.id.content_frame, StringObj).addToBackStack(null);
                            fragmentTransaction.commit();
                            toolbar.setTitle("Introduction");
                            break;
                        case 3: {
                            drawerSelectedPosition = 3;
                            customAdapter.notifyDataSetChanged();
                            // Unlike cases 2, 6 and 7, this leaves the toolbar title unchanged.
                            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new bookMarkList()).addToBackStack(null).commit();
                            break;
                        }

                        case 4:
                            // Opens a dialog rather than a screen, so drawerSelectedPosition and
                            // the content stay as they are.
                            showAlarmSettings();
                            break;

                        case 5:
                            // The purchase flag lives on the Controller application object; only
                            // unpurchased users are sent to RemoveAdsActivity.
                            if (! (((Controller) getApplication()).isPurchase)) {
                                Intent i = new Intent(context, RemoveAdsActivity.class);
                                startActivity(i);
                            }else{Toast.makeText(context, "Already Removed!", Toast.LENGTH_SHORT).show();}
                            break;
                        case 6:
                            drawerSelectedPosition = 6;
                            customAdapter.notifyDataSetChanged();
                            disclaimer = getResources().getString(R.string.DisclaimerDetail);
                            StringObj = new StringsView();
                            bundle = new Bundle();
                            bundle.putString("disclaimer", disclaimer);
                            bundle.putInt("listPosition", position);
                            StringObj.setArguments(bundle);
                            fm = getSupportFragmentManager();
                            fragmentTransaction = fm.beginTransaction().replace(R.id.content_frame, StringObj).addToBackStack(null);
                            fragmentTransaction.commit();
                            toolbar.setTitle("Disclaimer");
                            break;
                        case 7:
                            drawerSelectedPosition = 7;
                            customAdapter.notifyDataSetChanged();
                            About a = new About();
                            fm = getSupportFragmentManager();
                            fragmentTransaction = fm.beginTransaction().replace(R.id.content_frame, a).addToBackStack(null);
                            fragmentTransaction.commit();
                            getSupportActionBar().setTitle("About Us");
                            break;

                        case 8:
                            // false means choosing "Later" only closes the dialog.
                            rateUs(false);
                            break;
                        case 9:
                            shareMessage(ShareSubject,ShareBody);
                            break;
                    }
                }

                // Runs after every tap, including the same-screen case and positions with no case.
                dl.closeDrawers();
            }
        });

        // -1 means the extra is absent; an intent carrying position 5 opens the pager at row 5
        // with the drawer locked and the list one Back press behind it.
        int position = getIntent().getIntExtra("position",-1);

        if(position > -1 ) {
            ViewPagerActivity pagerFragment = new ViewPagerActivity();
            bundle = new Bundle();
            bundle.putInt("position", position);
            pagerFragment.setArguments(bundle);
            setDrawerState(false);
            fm = getSupportFragmentManager();
            fragmentTransaction = fm.beginTransaction().replace(R.id.content_frame, pagerFragment).addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    /**
     * Both ad views start hidden and are handed to GoogleAds, which onResume, onPause and
     * onDestroy then drive.
     */
    private void initializeAds(){
        adview = (AdView) findViewById(R.id.adView);
        adImg = (ImageView) findViewById(R.id.adimg);
        adImg.setVisibility(View.GONE);
        adview.setVisibility(View.GONE);
        googleAds = new GoogleAds(this,adview,adImg);
    }


    /**
     * When isFromDrawer is true, "Later" closes the activity through finishActivity; onBackPressed
     * passes true, so declining on exit leaves the app, while the drawer item passes false.
     */
    public void rateUs(final boolean isFromDrawer ){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Rate Us");
        builder.setMessage("We value your feedback, please let us know what do you feel about this app.");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The flag is saved before any store app opens, so it is set even if no app can
                // open the link; once set, onBackPressed stops offering this dialog.
                mPurchasePreferences.setRateUs();
                // The market: scheme is tried first; if no app handles it, startActivity throws
                // and the web address is tried, which also finishes the activity, and if that
                // fails too a toast is shown.
                try{
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("market://details?id=com.example.readerapp"));
                    startActivity(i);
                }catch(Exception e){
                    try {
                        Uri uri = Uri.parse("https://market.android.com/details?id=com.example.readerapp");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        finish();
                    } catch (Exception e1) {
                        Toast.makeText(MainActivity.this, "No Application Found to open link", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        builder.setNegativeButton("Later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(isFromDrawer)
                    finishActivity();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Guards against stacking a second notification dialog; Ok, Cancel, the cancel listener and
     * onResume all reset it.
     */
    boolean inProcess = false;
    public void showAlarmSettings() {
        if (!inProcess) {
            inProcess = true;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The saved value is an index into alarmOptions: 0 is Off, 1 is On.
            selected = sharedValue.getAlarmValue();
            builder.setTitle("Daily Notification")
                    .setSingleChoiceItems(alarmOptions, selected, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the local choice changes here; nothing is saved until Ok.
                            selected = which;
                        }
                    })
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Saves the chosen index first, then sets or cancels the alarm to
                            // match: 1 (On) sets it, 0 (Off) cancels it.
                            sharedValue.saveValue(selected);
                            inProcess = false;
                            AlarmCalss alarm = new AlarmCalss(context);
                            if (selected == 1) {
                                alarm.setAlarm();
                            } else {
                                alarm.cancelAlarm();
                            }
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            inProcess = false;
                            dialog.dismiss();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            inProcess = false;
                        }
                    });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    public void shareMessage(String Subject, String Text){
        Intent sharingInt = new Intent (android.content.Intent.ACTION_SEND);
        sharingInt.setType("text/plain");
        sharingInt.putExtra(android.content.Intent.EXTRA_SUBJECT,Subject);
        sharingInt.putExtra(android.content.Intent.EXTRA_TEXT,Text);
        startActivity(Intent.createChooser(sharingInt, "Share via"));
    }

    /**
     * Fires AlarmReciever at the time held by calendar, which nothing here changes after onCreate,
     * so it is the moment onCreate ran; request code 1 with FLAG_UPDATE_CURRENT updates an
     * existing matching PendingIntent instead of making a new one.
     */
    public void ScheduleAlarm(){
        time=calendar.getTimeInMillis();
        Intent intent=new Intent(this, AlarmReciever.class);
        AlarmManager alarmManager =(AlarmManager)getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingInent=PendingIntent.getBroadcast(context,1,intent,PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.set(AlarmManager.RTC_WAKEUP,time,pendingInent);
    }

    /**
     * Passes clicks on the ad image to GoogleAds.
     */
    public void onClickAdImage(View v) {
        googleAds.onBannerClick();
    }

    public void setupDrawer() {
        // drawerToggle is static, so setDrawerState and the post below use the toggle made by the
        // latest setupDrawer call.
        drawerToggle = new ActionBarDrawerToggle(this, dl, toolbar, R.string.Drawer_open, R.string.Drawer_close) {

            // Called when a drawer has settled in a completely open state.
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Refreshes the items on each open so changes to drawerSelectedPosition made while
                // closed are shown.
                customAdapter.notifyDataSetChanged();
                invalidateOptionsMenu();
            }


            // Called when a drawer has settled in a completely closed state.
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                // Resets the drawer list to its first row each time it closes.
                listView.setSelection(0);
                invalidateOptionsMenu();
            }
        };

        drawerToggle.setDrawerIndicatorEnabled(true);
        dl.setDrawerListener(drawerToggle);
        drawerToggle.syncState();

        // syncState is repeated after the pending layout pass so the toolbar icon matches the
        // drawer's state once views are laid out.
        dl.post(new Runnable() {
            @Override
            public void run() {
                drawerToggle.syncState();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Order matters: an open drawer closes first, a non-empty back stack pops, and only on the
        // root list screen do the exit prompts apply.
        if (dl.isDrawerOpen(Gravity.START))
            dl.closeDrawer(Gravity.START);
        else if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            int exitCount = mPurchasePreferences.getExitCount();
            // Traced for an unpurchased fresh install: exitCount 0 and not rated gives the rate
            // dialog and count 1; next Back, count 1 opens RemoveAdsActivity and makes it 2; next,
            // 2 resets to 0 and opens it again; with count 0 and still not rated the rate dialog
            // returns, and after rating 0 goes to RemoveAdsActivity as well.
            if (!((Controller) getApplication()).isPurchase && (exitCount != 0 || mPurchasePreferences.getRateUs())) {
                if (exitCount < 2) {
                    mPurchasePreferences.setExitCount(exitCount + 1);
                } else {
                    mPurchasePreferences.setExitCount(0);
                }
                Intent i = new Intent(MainActivity.this, RemoveAdsActivity.class);
                i.putExtra("EXITFROMAPP", true);
                startActivity(i);
            } else if ((exitCount == 0 && !mPurchasePreferences.getRateUs()) || (((Controller) getApplication()).isPurchase && !mPurchasePreferences.getRateUs())) {
                mPurchasePreferences.setExitCount(exitCount + 1);
                rateUs(true);
            } else {
                super.onBackPressed();
            }

        } else
            super.onBackPressed();

    }

    /**
     * Locking hides the drawer icon and makes the toolbar's navigation button call onBackPressed,
     * so on a hadith it acts as a back arrow; drawerToggle must already exist.
     */
    public void setDrawerState(boolean isEnabled) {
        if ( isEnabled ) {
            dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            drawerToggle.setDrawerIndicatorEnabled(true);
            drawerToggle.syncState();
        }
        else {
            dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            drawerToggle.setDrawerIndicatorEnabled(false);
            drawerToggle.syncState();
            drawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    private void sendAnalyticsData(){
        AnalyticSingaltonClass.getInstance(this).sendScreenAnalytics("About Us Screen");
    }
    public void getData() {
        // Clearing first lets getData run again without duplicating items; each item's position
        // equals its index in drawerItemTitles.
        drawerData.clear();

        for(int i= 0 ;i <drawerItemTitles.length ; i++)

        {
            drawerModel drawerItem = new drawerModel();
            drawerItem.setPosition(i);
            drawerItem.setDrawerTitle(drawerItemTitles[i]);
            drawerItem.setIcon(icons[i]);
            drawerData.add(drawerItem);

        }

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes straight to the base back handling, skipping the drawer check and exit prompts
        // in onBackPressed; every item is reported as handled.
        if (item.getItemId() == android.R.id.home)
            super.onBackPressed();
        return true;
    }

    @Override
    protected void onResume() {
        // Reloads the database data on each resume, and inProcess is reset so the notification
        // dialog guard is clear after leaving and returning.
        mDatabase.getData();
        super.onResume();
        inProcess = false;
        // Ads are only requested when not purchased; otherwise both ad views are hidden, which
        // also applies after a purchase made in RemoveAdsActivity.
        if (!((Controller) getApplication()).isPurchase) {
            googleAds.startAdsCall();
        } else {
            adImg.setVisibility(View.GONE);
            adview.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume: ad calls are only stopped for users who would have had them started.
        if (!((Controller) getApplication()).isPurchase) {
            googleAds.stopAdsCall();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!((Controller) getApplication()).isPurchase) {
            googleAds.destroyAds();
        }
    }
    /**
     * Acts on the last instance created; does nothing if none exists yet.
     */
    public static final void finishActivity() {
        if (activity != null)
            activity.finish();
    }

}
