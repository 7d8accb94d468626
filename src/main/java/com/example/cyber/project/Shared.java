/*
 * Stores and reads one integer under the key alarmValue in the private preferences file named
 * Alarm, returning 1 when nothing has been saved yet.
 */
package com.example.cyber.project;

import android.content.Context;
import android.content.SharedPreferences;

public class Shared {
    private static final String PrefName = "Alarm";

    String alarmValue = "alarmValue";

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Context context;

    public Shared(Context context) {
        this.context = context;
        this.sharedPreferences = context.getSharedPreferences(PrefName, Context.MODE_PRIVATE);
        this.editor = sharedPreferences.edit();
    }

    public void saveValue(int value) {

        editor.putInt(alarmValue, value);
        // commit writes synchronously, so a read right afterwards sees the new value.
        editor.commit();

    }

    public int getAlarmValue() {

        return sharedPreferences.getInt(alarmValue, 1);


    }
}
