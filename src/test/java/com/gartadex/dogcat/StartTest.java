/*
 * Follows the first launch from the launcher intent to the main screen and saves screenshots of
 * the guide's last page and of the main screen. Along the way it checks that the guide stores the
 * non-member flag, has three pages and finishes itself when it starts MainActivity. It also checks
 * that MainActivity shows the home tab and asks for four permissions.
 */
package com.gartadex.dogcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.gartadex.dogcat.activitys.GuidanceActivity;
import com.gartadex.lib_base.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's start, as the README runs it: the launcher from the manifest, the guide, then the
 * main screen. Each screen is drawn to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void launcherShowsGuideThenMainScreen() throws IOException {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.gartadex.dogcat");
        // The launch intent is whatever the manifest names; the assertion below fails if that is
        // not GuidanceActivity.
        Activity guide = Robolectric.buildActivity(GuidanceActivity.class, launch).setup().get();
        assertEquals(GuidanceActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("0", SPUtil.get(guide, "pay_status", "pay_status_key"));
        ViewPager pager = guide.findViewById(R.id.mViewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // Jumps to the last page without animation; idle lets the page settle before it is drawn.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        screenshot(guide, "guide");
        guide.findViewById(R.id.btn_start).performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // Built from the intent the guide started, as the system would build it. catClick being
        // visible shows that the home tab is the one on screen.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.catClick).getVisibility());
        assertEquals(4, shadowOf(main).getLastRequestedPermission().requestedPermissions.length);
        screenshot(main, "main");
    }

    static void screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Uses the decor view's size after setup. The NATIVE graphics mode is what makes draw
        // produce real pixels here.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
