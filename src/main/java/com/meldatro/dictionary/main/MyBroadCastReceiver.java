package com.meldatro.dictionary.main;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.meldatro.dictionary.R;

import app.database.DictionaryDatabase;

/**
 * The word of the day: while the "state" preference is on, posts a random English word of table
 * enar with its Arabic, opening Home when tapped, and sets the next alarm a day later.
 */
public final class MyBroadCastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // About turns "state" off; unset counts as on, as About shows it.
        if (!context.getSharedPreferences("pref", Context.MODE_PRIVATE).getBoolean("state", true)) {
            return;
        }
        Cursor cursor = new DictionaryDatabase(context).database.rawQuery("SELECT * FROM enar ORDER BY RANDOM() LIMIT 1", null);
        // Relies on enar having at least one row, because the cursor is read without checking
        // moveToNext.
        cursor.moveToNext();
        String en = cursor.getString(cursor.getColumnIndex("en"));
        String ar = cursor.getString(cursor.getColumnIndex("ar"));
        cursor.close();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // Channels exist only from API 26. Creating the same "word" channel again each day
            // leaves the existing one in place.
            manager.createNotificationChannel(new NotificationChannel("word", "كلمة اليوم", NotificationManager.IMPORTANCE_DEFAULT));
        }
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, Home.class), 0);
        // Fixed id 111, so each day's word replaces the previous notification instead of stacking.
        manager.notify(111, new NotificationCompat.Builder(context, "word")
                .setSmallIcon(R.drawable.dictionary)
                .setContentTitle(en)
                .setContentText(ar)
                .setContentIntent(open)
                .setAutoCancel(true)
                .build());

        // The same alarm as Home's first launch: request code 111, one day on.
        Intent next = new Intent(context, MyBroadCastReceiver.class);
        // Lets the broadcast reach the app even while it is in the stopped state.
        next.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        // Same request code and target as Home's alarm, so this matches and replaces that one
        // pending alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 111, next, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // A one-shot alarm. The daily chain continues only because each delivery sets the next
        // one.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
