package com.meldatro.dictionary.main;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldatro.dictionary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    static final List<String> LABELS = Arrays.asList("القاموس", "IPA", "التقسيمات", "الحكم",
            "احزر الكلمة", "ناطق الكلمات", "اختبر معلوماتك", "اقتباسات");

    @Test
    public void theLauncherStartsHomeWithItsEightEntries() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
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
}
