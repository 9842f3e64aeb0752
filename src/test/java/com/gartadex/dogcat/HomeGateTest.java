/*
 * Checks the gate in front of the three translators on the home tab. Members with the recording
 * permission open the tapped screen, and members without it get a toast. Non-members are either
 * sent to the pay screen or offered a dialog that chooses between paying and a reward video.
 */
package com.gartadex.dogcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;

import com.gartadex.dogcat.activitys.CatActivity;
import com.gartadex.dogcat.activitys.DogActivity;
import com.gartadex.dogcat.activitys.PayActivity;
import com.gartadex.dogcat.activitys.PeopleActivity;
import com.gartadex.lib_base.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeGateTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity home(String payStatus) {
        // The flag must be stored before the activity is built, so that the home tab reads it. The
        // start list is then cleared so that only starts caused by a click are seen.
        SPUtil.save(app, "pay_status", "pay_status_key", payStatus);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        shadowOf(app).clearNextStartedActivities();
        return main;
    }

    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void memberWithRecordingPermissionOpensEachTranslator() {
        // Storage is not granted here, so opening a translator needs no more than these two
        // permissions.
        shadowOf(app).grantPermissions(Manifest.permission.WAKE_LOCK, Manifest.permission.RECORD_AUDIO);
        MainActivity main = home("1");
        click(main, R.id.peopleClick);
        openStarted(PeopleActivity.class);
        click(main, R.id.catClick);
        openStarted(CatActivity.class);
        click(main, R.id.dogClick);
        openStarted(DogActivity.class);
    }

    @Test
    public void memberWithoutRecordingPermissionGetsToastOnly() {
        shadowOf(app).grantPermissions(Manifest.permission.WAKE_LOCK,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = home("1");
        click(main, R.id.catClick);
        assertEquals("为了可以正常录音,请给予必要的权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void nonMemberIsSentToPayOrReward() {
        // No permission is granted, yet PayActivity opens, so the membership check comes before
        // the permission check.
        MainActivity main = home("0");
        click(main, R.id.catClick);
        openStarted(PayActivity.class);
        // The people button shows a dialog instead of opening PayActivity straight away, as the
        // cat button does.
        click(main, R.id.peopleClick);
        Dialog dialog = dialog();
        dialog.findViewById(R.id.pay_click).performClick();
        assertFalse(dialog.isShowing());
        openStarted(PayActivity.class);
    }

    @Test
    public void rewardVideoOpensTheTappedTranslator() {
        MainActivity main = home("0");
        click(main, R.id.dogClick);
        Dialog dialog = dialog();
        // The advertising row closes the dialog and opens the same translator that was tapped,
        // which is the dog here.
        dialog.findViewById(R.id.advertising_click).performClick();
        assertFalse(dialog.isShowing());
        openStarted(DogActivity.class);
    }
}
