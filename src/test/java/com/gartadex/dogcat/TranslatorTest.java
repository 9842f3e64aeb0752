/*
 * Robolectric tests for the press-and-hold translator screens: synthetic touches hit the hold
 * button, the main looper's clock is pushed forward to stand for holding time, and the recording
 * tip is read from the latest popup window. They cover a full recording that yields a playable
 * result, too-short and cancelled recordings, the stop at the time limit, and the dog and people
 * screens playing their own raw clips. Tests that produce a result wait for it, so its toast lands
 * in that test.
 */
package com.gartadex.dogcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartadex.dogcat.activitys.CatActivity;
import com.gartadex.dogcat.activitys.DogActivity;
import com.gartadex.dogcat.activitys.PeopleActivity;
import com.gartadex.lib_base.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class TranslatorTest extends AppTest {
    /**
     * Every helper reads from this; the dog and people test repoints it at each started screen.
     */
    private Activity screen;
    private ActivityController<CatActivity> cat;

    private void openCat() {
        cat = Robolectric.buildActivity(CatActivity.class).setup();
        screen = cat.get();
    }

    /**
     * Reads the private mMediaPlayer declared on CatActivity by reflection; renaming that field
     * makes this throw NoSuchFieldException.
     */
    private MediaPlayer result() throws ReflectiveOperationException {
        Field player = CatActivity.class.getDeclaredField("mMediaPlayer");
        player.setAccessible(true);
        return (MediaPlayer) player.get(screen);
    }

    /** A touch on the hold button; off moves the finger well above it. */
    private void touch(int action, boolean off) {
        View button = screen.findViewById(R.id.btClick);
        int[] at = new int[2];
        button.getLocationOnScreen(at);
        // Example: a button at screen position (40, 600) gets a normal touch at (50, 610) and an
        // off touch at (50, 500).
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 10, at[1] + (off ? -100 : 10), 0));
    }

    private static void hold(long millis) {
        // Advances the main looper's clock by millis and runs every task due by then, so recorder
        // ticks and delayed tips fire as if time had passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private View popup(int id) {
        // The most recently shown popup window in the application carries the recording tip.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    private String tip() {
        return ((TextView) popup(R.id.rc_audio_state_text)).getText().toString();
    }

    private int visibility(int id) {
        return screen.findViewById(id).getVisibility();
    }

    private static boolean isClip(DataSource played, String prefix) throws IllegalAccessException {
        // Compares the played source with the android.resource URI of each raw resource whose
        // field name starts with the prefix; true at the first match.
        for (Field clip : R.raw.class.getFields()) {
            if (clip.getName().startsWith(prefix)
                    && played.equals(DataSource.toDataSource("android.resource://com.gartadex.dogcat/" + clip.getInt(null)))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void holdReleaseThenPlayAndPause() throws Exception {
        openCat();
        touch(MotionEvent.ACTION_DOWN, false);
        hold(2000);
        assertEquals("手指上滑，取消录音", tip());
        assertEquals(R.drawable.ic_volume_1, resId(((ImageView) popup(R.id.rc_audio_state_image)).getDrawable()));
        touch(MotionEvent.ACTION_UP, false);
        // Loading replaces the play button until the result arrives.
        assertEquals(View.VISIBLE, visibility(R.id.loadingView));
        assertEquals(View.GONE, visibility(R.id.playStopClick));
        waitForResult();
        assertEquals(View.GONE, visibility(R.id.loadingView));
        assertEquals("识别成功,请点击按钮播放", ShadowToast.getTextOfLatestToast());
        ImageView play = screen.findViewById(R.id.playStopClick);
        play.performClick();
        assertEquals(R.drawable.stop_icon, resId(play.getDrawable()));
        play.performClick();
        assertEquals(R.drawable.play_icon, resId(play.getDrawable()));

        // Kept so the check below can show that recording again releases the previous result's
        // player.
        MediaPlayer first = result();
        touch(MotionEvent.ACTION_DOWN, false);
        hold(2000);
        touch(MotionEvent.ACTION_UP, false);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        waitFor(() -> visibility(R.id.loadingView) == View.GONE);
        click(screen, R.id.backClick);
        assertTrue(screen.isFinishing());
        cat.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(result()).getState());
    }

    @Test
    public void shortOrCancelledRecordingGivesNoResult() {
        openCat();
        touch(MotionEvent.ACTION_DOWN, false);
        hold(500);
        touch(MotionEvent.ACTION_UP, false);
        assertEquals("录音时间太短", tip());
        // The too-short tip closes by itself within the following second.
        hold(1000);
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        touch(MotionEvent.ACTION_DOWN, false);
        hold(1500);
        // Moving above the button switches to the cancel tip, moving back restores the recording
        // tip, and releasing while above drops the recording, so no loading view appears.
        touch(MotionEvent.ACTION_MOVE, true);
        assertEquals("松开手指，取消录音", tip());
        touch(MotionEvent.ACTION_MOVE, false);
        assertEquals("手指上滑，取消录音", tip());
        touch(MotionEvent.ACTION_MOVE, true);
        touch(MotionEvent.ACTION_UP, true);
        assertEquals(View.GONE, visibility(R.id.loadingView));
    }

    @Test
    public void recordingCountsDownAndFinishesAtTheLimit() throws InterruptedException {
        openCat();
        touch(MotionEvent.ACTION_DOWN, false);
        hold(9500);
        assertEquals(View.VISIBLE, popup(R.id.rc_audio_timer).getVisibility());
        int secondsLeft = Integer.parseInt(((TextView) popup(R.id.rc_audio_timer)).getText().toString());
        // A countdown of 1 to 3 after 9.5 s means the limit falls within the next 3 s, which stops
        // the recording and shows loading while the finger is still down.
        assertTrue(secondsLeft >= 1 && secondsLeft <= 3);
        hold(3000);
        assertEquals(View.VISIBLE, visibility(R.id.loadingView));
        touch(MotionEvent.ACTION_UP, false);
        waitForResult();
    }

    /** Lets the result's 3 s thread end here, so that its toast lands in no other test. */
    private void waitForResult() throws InterruptedException {
        waitFor(() -> visibility(R.id.playStopClick) == View.VISIBLE);
    }

    /** Dog and people: opened from home, they play from their own clips. */
    @Test
    public void dogAndPeoplePlayTheirOwnClips() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Stored and granted before MainActivity is built, so every screen opened below starts
        // with them.
        SPUtil.save(app, "pay_status", "pay_status_key", "1");
        shadowOf(app).grantPermissions(Manifest.permission.WAKE_LOCK, Manifest.permission.RECORD_AUDIO);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<DataSource> played = new ArrayList<>();
        // Records every data source given to a player and reports each clip as 500 ms long with no
        // preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
        String[] clips = {"dog_video_", "people_play_"};
        int[] buttons = {R.id.dogClick, R.id.peopleClick};
        List<Class<? extends CatActivity>> screens = List.of(DogActivity.class, PeopleActivity.class);
        for (int i = 0; i < 2; i++) {
            click(main, buttons[i]);
            screen = openStarted(screens.get(i));
            touch(MotionEvent.ACTION_DOWN, false);
            hold(2000);
            touch(MotionEvent.ACTION_UP, false);
            // The clip played last must be one of that screen's own raw clips; the prefix serves
            // as the failure message.
            assertTrue(clips[i], isClip(played.get(played.size() - 1), clips[i]));
        }
        waitForResult();
    }
}
