/*
 * Schedules and cancels a daily RTC_WAKEUP broadcast to AlarmReciever at the next 8:00 AM.
 * setAlarm works out the first trigger time and hands it to setAlarmEveryDay. cancelAlarm rebuilds
 * a matching PendingIntent with the same receiver, request code and ID extra, so AlarmManager can
 * find and drop the scheduled alarm.
 */
package com.example.cyber.project;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class AlarmCalss
{
    private Context mContext;
    /**
     * Request code shared by scheduling and cancelling; both must use the same value to refer to
     * one alarm.
     */
    static int alarmId = 1212;

    public AlarmCalss(Context context)
    {
        mContext = context;

    }

    public void setAlarm()
    {
        Calendar date=Calendar.getInstance();
        // HOUR is the 12-hour field, so AM_PM below pins it to morning; with minutes through
        // milliseconds zeroed this gives 8:00:00.000 today.
        date.set(Calendar.HOUR,8);
        date.set(Calendar.MINUTE,0);
        date.set(Calendar.SECOND,0);
        date.set(Calendar.MILLISECOND,0);
        date.set(Calendar.AM_PM,Calendar.AM);
        // If 8 AM has already passed today, start tomorrow
        if(System.currentTimeMillis()>date.getTimeInMillis())
        {
            // Example: at 9:30 AM today's 8:00 is earlier than now, so one day is added and the
            // first broadcast comes tomorrow at 8:00.
            date.setTimeInMillis(date.getTimeInMillis()+AlarmManager.INTERVAL_DAY);
        }
        setAlarmEveryDay(mContext,date);
    }

    public void setAlarmEveryDay(Context context, Calendar date)
    {
        Intent intent = new Intent(context,AlarmReciever.class);
        intent.putExtra("ID",String.valueOf(alarmId));
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent, so calling setAlarm again replaces
        // the schedule rather than adding a second alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,date.getTimeInMillis(),AlarmManager.INTERVAL_DAY,pendingIntent);
    }

    public void cancelAlarm()
    {
        Intent intent = new Intent(mContext,AlarmReciever.class);
        intent.putExtra("ID",String.valueOf(alarmId));
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, alarmId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
    }
}
