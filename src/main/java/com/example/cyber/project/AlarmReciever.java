/*
 * Handles the daily alarm broadcast by posting an auto-cancelling notification that opens
 * MainActivity with a random position extra. ID is fixed at 2, so a new broadcast replaces any
 * notification still showing instead of stacking beside it.
 */
package com.example.cyber.project;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.Random;

public class AlarmReciever extends BroadcastReceiver
{
    int ID=2;
    int requestID=4;
    Controller timerController;
    @Override
    public void onReceive(Context context, Intent intent)
    {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("Hadith Qudsi")
                .setContentText("Hadith Of The Day")
                .setAutoCancel(true);
        // Random value from 0 to 39 inclusive, delivered as the position extra.
        int id=new Random().nextInt(40);
        Intent notificationIntent=new Intent(context,MainActivity.class);
        notificationIntent.putExtra("position",id);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_CANCEL_CURRENT drops the earlier PendingIntent with this request code, so the tap
        // delivers the newly drawn position.
        PendingIntent pendingIntent=PendingIntent.getActivity(context,requestID,notificationIntent,PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setContentIntent(pendingIntent);
        NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(ID, builder.build());
        Log.i("notif","Notifications sent.");
    }
}
