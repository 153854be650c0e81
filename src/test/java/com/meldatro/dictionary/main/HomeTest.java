/*
 * Covers the Home screen: its eight-entry grid and the screen each entry opens, the options menu,
 * and the exit dialog on back. It also checks what a launch stores in the "pref" SharedPreferences
 * and the daily alarm it sets for MyBroadCastReceiver. It supplies helpers that other screens'
 * tests import: pref, storeCanOpen, latestDialog and click. startHome idles the main looper after
 * setup, so work Home posts during launch, such as the rating prompt, has already run before any
 * check.
 */
package com.meldatro.dictionary.main;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.meldatro.dictionary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The labels are in grid order, and index i here matches index i of the screens list in
     * eachEntryOpensItsScreen.
     */
    static final List<String> LABELS = Arrays.asList("القاموس", "IPA", "التقسيمات", "الحكم",
            "احزر الكلمة", "ناطق الكلمات", "اختبر معلوماتك", "اقتباسات");
    /**
     * The same URL is expected as the share text and as the data of the rate intent.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.meldatro.dictionary";

    static Home startHome() {
        Home home = Robolectric.buildActivity(Home.class).setup().visible().get();
        shadowOf(getMainLooper()).idle();
        return home;
    }

    static SharedPreferences pref() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("pref", Context.MODE_PRIVATE);
    }

    /** Lets an activity open the store page, as a device with a store or browser does. */
    static void storeCanOpen() {
        // Registering a match for a VIEW intent on STORE makes the package manager resolve it.
        // Without this, rate starts nothing, as
        // theOptionsMenuOpensAboutSharesRatesAndAsksBeforeExit checks.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "store";
        info.activityInfo.name = "Store";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)), info);
    }

    static AlertDialog latestDialog() {
        // ShadowDialog records the last dialog shown, and the cast assumes it is an androidx
        // AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void click(Dialog dialog, int which) {
        ((AlertDialog) dialog).getButton(which).performClick();
        // Idling lets work posted by the button's handler run before the caller checks results.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void theLauncherStartsHomeWithItsEightEntries() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent for the package must resolve to Home, so Home is the launcher screen.
        assertEquals(Home.class.getName(), launch.getComponent().getClassName());

        Home home = Robolectric.buildActivity(Home.class, launch).setup().visible().get();
        shadowOf(getMainLooper()).idle();
        RecyclerView grid = home.findViewById(R.id.grid);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            labels.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        assertEquals(LABELS, labels);
    }

    @Test
    public void eachEntryOpensItsScreen() {
        Home home = startHome();
        RecyclerView grid = home.findViewById(R.id.grid);
        List<Class<?>> screens = Arrays.asList(MainActivity.class, Ipa.class, Cat.class, Wisdom.class,
                Guess.class, Speak.class, Write.class, Quotes.class);
        // Each click records one started activity, and getNextStartedActivity consumes it, so each
        // pass reads only its own entry's intent.
        for (int i = 0; i < screens.size(); i++) {
            grid.getChildAt(i).performClick();
            assertEquals(screens.get(i).getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theOptionsMenuOpensAboutSharesRatesAndAsksBeforeExit() {
        Home home = startHome();
        shadowOf(home).clickMenuItem(R.id.about);
        assertEquals(About.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        shadowOf(home).clickMenuItem(R.id.share);
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the store link alone.
        assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));

        // Nothing can show the store page yet, so rate starts nothing.
        home.onOptionsItemSelected(new RoboMenuItem(R.id.rate));
        assertNull(shadowOf(home).getNextStartedActivity());
        storeCanOpen();
        home.onOptionsItemSelected(new RoboMenuItem(R.id.rate));
        assertEquals(Uri.parse(STORE), shadowOf(home).getNextStartedActivity().getData());

        // Exit asks first, and only the positive answer finishes the screen.
        home.onOptionsItemSelected(new RoboMenuItem(R.id.exit));
        assertEquals("هل أنت متأكد من الخروج؟",
                ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
        click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
    }

    @Test
    public void backAsksBeforeExitAndItsButtonsStayOpenRateOrFinish() {
        Home home = startHome();
        // The store must resolve for the neutral button's intent to be recorded.
        storeCanOpen();
        home.onBackPressed();
        assertTrue(latestDialog().isShowing());
        click(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(home.isFinishing());
        // The negative button starts nothing and leaves Home open.
        assertNull(shadowOf(home).getNextStartedActivity());

        home.onBackPressed();
        // The neutral button opens the store page while Home stays open.
        click(latestDialog(), DialogInterface.BUTTON_NEUTRAL);
        assertEquals(Uri.parse(STORE), shadowOf(home).getNextStartedActivity().getData());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
    }

    @Test
    public void aFirstLaunchSeedsTheCountersAndSetsTheWordOfTheDayOnce() {
        // The time is taken before launch, so a trigger time of at least a day later proves the
        // alarm was set a day ahead.
        long before = System.currentTimeMillis();
        Home home = startHome();
        // The first launch seeds one=1, two=2, three=3 and MODE_VAL=1.
        assertEquals(1, pref().getInt("one", 0));
        assertEquals(2, pref().getInt("two", 0));
        assertEquals(3, pref().getInt("three", 0));
        assertEquals(1, pref().getInt("MODE_VAL", 0));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertTrue(alarm.triggerAtTime >= before + AlarmManager.INTERVAL_DAY);
        // The alarm uses request code 111, the same code the receiver uses when it reschedules.
        assertEquals(111, shadowOf(alarm.operation).getRequestCode());
        assertEquals(MyBroadCastReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        startHome();
        // A second launch still leaves a single scheduled alarm.
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void theRatingPromptShowsOnSomeLaterLaunchesUntilRated() {
        // The counters are seeded as a first launch leaves them, so the shuffle has a 3 to put
        // first.
        pref().edit().putInt("one", 1).putInt("two", 2).putInt("three", 3).apply();
        // The loop stops once the prompt has been both shown and not shown, or after 60 launches.
        // For example, if launch 1 shows it and launch 2 does not, shown is 1 and launches is 2,
        // so the loop ends.
        int shown = 0;
        int launches = 0;
        AlertDialog rating = null;
        // The prompt shows when the shuffle puts 3 first, one launch in three on average.
        while (launches < 60 && (shown == 0 || shown == launches)) {
            // Resetting before each launch means a non-null dialog afterwards came from this
            // launch only.
            ShadowDialog.reset();
            startHome();
            launches++;
            if (ShadowDialog.getLatestDialog() != null) {
                shown++;
                rating = latestDialog();
            }
        }
        assertTrue(shown > 0 && shown < launches);
        assertEquals("هل أعجبك التطبيق؟",
                ((TextView) rating.findViewById(android.R.id.message)).getText().toString());
        click(rating, DialogInterface.BUTTON_POSITIVE);
        // Rating stores 5 under "one", and after that the ten launches below show no prompt.
        assertEquals(5, pref().getInt("one", 0));

        for (int i = 0; i < 10; i++) {
            ShadowDialog.reset();
            startHome();
            assertNull(ShadowDialog.getLatestDialog());
        }
    }
}
