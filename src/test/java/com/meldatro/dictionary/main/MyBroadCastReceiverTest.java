/*
 * Calls MyBroadCastReceiver.onReceive directly and reads the shadowed notification and alarm
 * services. Normally it posts a notification whose title is an English word and whose text is its
 * translation, with a tap that opens Home. It also sets the next alarm at least a day later under
 * request code 111. With "state" false in pref, it does neither.
 */
package com.meldatro.dictionary.main;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import app.database.DictionaryDatabase;

import static com.meldatro.dictionary.main.HomeTest.pref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyBroadCastReceiverTest {
    /**
     * JUnit makes a new instance for each test method, so these services are fetched again for
     * every test.
     */
    final Context context = RuntimeEnvironment.getApplication();
    final NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

    @Test
    public void theWordOfTheDayIsPostedAndTheNextOneSetADayLater() {
        long before = System.currentTimeMillis();
        new MyBroadCastReceiver().onReceive(context, new Intent(context, MyBroadCastReceiver.class));

        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        String en = notification.extras.getString(Notification.EXTRA_TITLE);
        String ar = notification.extras.getString(Notification.EXTRA_TEXT);
        assertNotNull(en);
        // The text is checked against DictionaryDatabase.translate of whatever word was picked, so
        // no fixed word is assumed.
        assertEquals(new DictionaryDatabase(context).translate(en), ar);
        assertEquals(Home.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The alarm must be at least a day after the time taken before the call.
        assertTrue(alarm.triggerAtTime >= before + AlarmManager.INTERVAL_DAY);
        assertEquals(111, shadowOf(alarm.operation).getRequestCode());
    }

    @Test
    public void nothingIsPostedWhileTheStateIsOff() {
        // The first test writes no "state" and still gets a notification. Only an explicit false
        // stops both the notification and the alarm.
        pref().edit().putBoolean("state", false).apply();
        new MyBroadCastReceiver().onReceive(context, new Intent(context, MyBroadCastReceiver.class));
        assertEquals(0, shadowOf(notifications).size());
        assertEquals(0, alarms.getScheduledAlarms().size());
    }
}
