/*
 * Tests the drawer rows that show text screens, dialogs and shares, and the daily notification
 * alarm. Helpers pick the latest alert dialog and press its buttons with the main thread idled
 * after each press. The alarm tests read Robolectric's AlarmManager shadow to check the repeat
 * interval, the receiver, cancelling and the first trigger time. One test fires the alarm and
 * opens the reader from the notification's own intent.
 */
package com.example.cyber.project;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 9 to 13, 15 and 16: the drawer's screens, dialogs and shares, and the daily alarm. */
public class MenuTest extends AppTestBase
{
    ShadowAlarmManager alarms()
    {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    AlertDialog alertDialog()
    {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    void press(int button)
    {
        alertDialog().getButton(button).performClick();
        idle();
    }

    /** Picks Off (0) or On (1) in the alarm dialog and presses a button. */
    void alarmSetting(int choice, int button)
    {
        // The dialog is opened again from drawer row 4 for every setting.
        drawerRow(4);
        shadowOf(alertDialog()).clickOnItem(choice);
        press(button);
    }

    @Test
    public void introductionShowsItsText()
    {
        start();
        drawerRow(2);
        // Row 2 is the introduction screen, which shows the IntroductionDetail string.
        assertEquals(app.getString(R.string.IntroductionDetail), text(shown().getView(), R.id.textShow));
        assertEquals("Introduction", title());
    }

    @Test
    public void disclaimerShowsItsText()
    {
        start();
        drawerRow(6);
        assertEquals(app.getString(R.string.DisclaimerDetail), text(shown().getView(), R.id.textShow));
        assertEquals("Disclaimer", title());
    }

    @Test
    public void aboutUsShowsItsLayout()
    {
        start();
        drawerRow(7);
        assertTrue(shown() instanceof About);
        assertEquals("About Us", title());
    }

    @Test
    public void dailyNotificationOnSetsTheDailyAlarmAndOffCancelsIt()
    {
        start();
        drawerRow(4);
        assertEquals("Daily Notification", shadowOf(alertDialog()).getTitle());
        // Item 1 is On.
        shadowOf(alertDialog()).clickOnItem(1);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, new Shared(app).getAlarmValue());
        ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        // The alarm repeats once a day, and its pending intent targets AlarmReciever.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        assertEquals(AlarmReciever.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        alarmSetting(0, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, new Shared(app).getAlarmValue());
        // Choosing Off cancels the alarm, so none stays scheduled.
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void cancelKeepsTheOldAlarmSetting()
    {
        start();
        alarmSetting(0, DialogInterface.BUTTON_POSITIVE);
        // Cancelling the dialog keeps Off, even though On was picked.
        alarmSetting(1, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, new Shared(app).getAlarmValue());
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void alarmStartsAtTheNext8AmTodayOrTomorrow()
    {
        TimeZone zone = TimeZone.getDefault();
        try
        {
            // Two local hours are tested: one before 8 AM and one after.
            for (int localHour : new int[]{5, 12})
            {
                long now = System.currentTimeMillis();
                // Epoch milliseconds start at midnight UTC, so whole hours mod 24 give the UTC
                // hour now.
                int utcHour = (int) (now / AlarmManager.INTERVAL_HOUR % 24);
                // The offset moves the default zone so that local time now has hour localHour. For
                // example, UTC hour 17 and localHour 5 give an offset of -12 hours.
                TimeZone.setDefault(new SimpleTimeZone((localHour - utcHour) * (int) AlarmManager.INTERVAL_HOUR, "test"));
                new AlarmCalss(app).setAlarm();
                long at = alarms().getNextScheduledAlarm().triggerAtTime;
                Calendar trigger = Calendar.getInstance();
                trigger.setTimeInMillis(at);
                assertEquals(8, trigger.get(Calendar.HOUR_OF_DAY));
                assertEquals(0, trigger.get(Calendar.MINUTE));
                // At 5:xx the next 8:00 is 2 to 3 hours ahead, within 3 ± 1. At 12:xx it is
                // tomorrow, 19 to 20 hours ahead, within 20 ± 1.
                assertEquals(localHour < 8 ? 3 : 20, (at - now) / (double) AlarmManager.INTERVAL_HOUR, 1.0);
            }
        }
        finally
        {
            // Restores the JVM-wide default zone, so later tests do not run in the fake one.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void hadithOfTheDayNotificationOpensTheReaderAtItsPosition()
    {
        start();
        new AlarmCalss(app).setAlarm();
        // Firing the alarm runs its receiver, which posts the notification.
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        idle();
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Hadith Qudsi", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Hadith Of The Day", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        int position = tap.getIntExtra("position", -1);
        // There are 40 hadith, so the position is a page index from 0 to 39.
        assertTrue(position >= 0 && position < 40);
        start(tap);
        assertEquals(position, ((ViewPagerActivity) shown()).viewPager.getCurrentItem());
        // The title numbers hadith from 1, so page position p shows "Hadith p+1".
        assertEquals("Hadith " + (position + 1), title());
    }

    @Test
    public void rateUsYesSavesAndOpensTheStoreLaterOnlyCloses()
    {
        start();
        drawerRow(8);
        assertEquals("Rate Us", shadowOf(alertDialog()).getTitle());
        // The negative button only closes the dialog. It saves nothing and leaves the app open.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        assertFalse(new PurchasePreferences(app).getRateUs());
        drawerRow(8);
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(new PurchasePreferences(app).getRateUs());
        Intent store = started();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link must carry a details?id= query.
        assertTrue(store.getDataString().contains("details?id="));
    }

    @Test
    public void rateUsToastsWhenNoAppOpensTheLink()
    {
        start();
        // With activity checking on, a start that no activity resolves fails, and the app then
        // shows a toast.
        shadowOf(app).checkActivities(true);
        drawerRow(8);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("No Application Found to open link", ShadowToast.getTextOfLatestToast());
        // The rating is saved even when the link cannot be opened.
        assertTrue(new PurchasePreferences(app).getRateUs());
    }

    @Test
    public void shareTheAppSendsSubjectAndBody()
    {
        start();
        drawerRow(9);
        // The share goes through a chooser, so the send intent is read from the chooser's
        // EXTRA_INTENT.
        Intent send = shared();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(app.getString(R.string.Subject), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(app.getString(R.string.Body), send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
