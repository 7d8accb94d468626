package com.example.cyber.project;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.util.IabHelper;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as Android does and drives it as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase
{
    Controller app = (Controller) RuntimeEnvironment.getApplication();
    ActivityController<MainActivity> controller;
    MainActivity activity;

    /** The app's statics outlive a test here, as they would not outlive a process. */
    @After
    public void endProcess()
    {
        Controller.mInterstialClass = null;
        Controller.adOddCount = 0;
        MainActivity.index = 1;
        MainActivity.drawerSelectedPosition = -1;
        IabHelper.setPurchaseAllowedForTest(false);
    }

    MainActivity start()
    {
        return start(new Intent(app, MainActivity.class));
    }

    MainActivity start(Intent intent)
    {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    /** A purchased user's start: the purchase is saved, then Android creates the app anew. */
    void purchasedStart()
    {
        new PurchasePreferences(app).setPurchased(true);
        Controller.mInterstialClass = null;
        app.onCreate();
        start();
    }

    /** Runs what the main thread has queued, animations too. */
    static void idle()
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Draws the screen a few times, as the drawer's slide is driven from drawing. */
    void settleDrawer()
    {
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 10; i++)
        {
            activity.getWindow().getDecorView().draw(new Canvas(bitmap));
            idle();
        }
    }

    void drawerRow(int row)
    {
        activity.listView.performItemClick(null, row, row);
        idle();
    }

    void tapRow(int listId, int row)
    {
        ((ListView) activity.findViewById(listId)).performItemClick(null, row, row);
        idle();
    }

    void click(int id)
    {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The toolbar's navigation button: the drawer toggle or the back arrow. */
    void toolbarArrow()
    {
        for (int i = 0; i < activity.toolbar.getChildCount(); i++)
        {
            if (activity.toolbar.getChildAt(i) instanceof ImageButton) activity.toolbar.getChildAt(i).performClick();
        }
        idle();
    }

    String title()
    {
        return activity.toolbar.getTitle().toString();
    }

    Fragment shown()
    {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    String text(View parent, int id)
    {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    Dialog dialog()
    {
        return ShadowDialog.getLatestDialog();
    }

    Intent started()
    {
        return shadowOf(app).getNextStartedActivity();
    }

    /** The intent that a chooser started just now offers. */
    Intent shared()
    {
        Intent chooser = started();
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** Marks a hadith as a favourite in the database, as the reader's heart does. */
    void favourite(int id)
    {
        DataOfHadith data = new DataOfHadith();
        data.setKey_id(id);
        data.setFav(1);
        DataBase dataBase = new DataBase(app);
        dataBase.update(data);
        dataBase.close();
    }

    String column(String column, int id)
    {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("hadithQudsi").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery("SELECT " + column + " FROM hadith WHERE _id = ?", new String[]{String.valueOf(id)});
        cursor.moveToFirst();
        String value = cursor.getString(0);
        cursor.close();
        db.close();
        return value;
    }
}
