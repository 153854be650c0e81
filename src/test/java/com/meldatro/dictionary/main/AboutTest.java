/*
 * Robolectric tests of About's word-of-the-day switch and its share and rate buttons. They use
 * HomeTest's preference helper and store link, and read back the preference, the scheduled alarm,
 * the toast text and the started intents.
 */
package com.meldatro.dictionary.main;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Switch;

import com.meldatro.dictionary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import static com.meldatro.dictionary.main.HomeTest.STORE;
import static com.meldatro.dictionary.main.HomeTest.pref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    static About startAbout() {
        return Robolectric.buildActivity(About.class).setup().get();
    }

    @Test
    public void theSwitchMirrorsTheStatePreferenceOnWhenUnset() {
        // With "state" unset the switch starts checked; after it is stored as false, a new About
        // starts unchecked.
        assertTrue(((Switch) startAbout().findViewById(R.id.switch_btn)).isChecked());
        pref().edit().putBoolean("state", false).apply();
        assertFalse(((Switch) startAbout().findViewById(R.id.switch_btn)).isChecked());
    }

    @Test
    public void switchingOnSetsTheAlarmAndSwitchingOffStoresItIsOff() {
        pref().edit().putBoolean("state", false).apply();
        About about = startAbout();
        Switch toggle = about.findViewById(R.id.switch_btn);
        // Taken just before the click so the alarm's trigger time can be bounded from below.
        long before = System.currentTimeMillis();
        toggle.performClick();
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) about.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        // The alarm is expected between 1 and 5 seconds after the click.
        assertTrue(alarm.triggerAtTime >= before + 1000 && alarm.triggerAtTime < before + 5000);
        // 111 is the request code MyBroadCastReceiver uses for its next-day alarm.
        assertEquals(111, shadowOf(alarm.operation).getRequestCode());
        // Turning on stores MODE_VAL 1 and state true; turning off stores MODE_VAL 3 and state
        // false.
        assertEquals(1, pref().getInt("MODE_VAL", 0));
        assertTrue(pref().getBoolean("state", false));
        assertEquals("تم تفعيل خاصية إشعار كلمة اليوم", ShadowToast.getTextOfLatestToast());

        toggle.performClick();
        assertEquals(3, pref().getInt("MODE_VAL", 0));
        assertFalse(pref().getBoolean("state", true));
        assertEquals("تم إلغاء خاصية إشعار كلمة اليوم", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheStoreLinkAndRateOpensItOnlyWhenSomethingCanShowIt() {
        About about = startAbout();
        about.findViewById(R.id.share).performClick();
        Intent share = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));

        about.findViewById(R.id.rate).performClick();
        // With nothing able to show the store link, rate starts no activity. After
        // HomeTest.storeCanOpen, the same click opens the link.
        assertNull(shadowOf(about).getNextStartedActivity());
        HomeTest.storeCanOpen();
        about.findViewById(R.id.rate).performClick();
        assertEquals(Uri.parse(STORE), shadowOf(about).getNextStartedActivity().getData());
    }
}
