/*
 * Robolectric tests that build and resume MainActivity before each test, switch tabs by clicking
 * their ids and check what the chosen fragment shows. shown() clicks a tab, then looks among the
 * support fragment manager's fragments for the requested type and requires it to be visible. The
 * sound test also checks that every replaced or final MediaPlayer ends.
 */
package com.gartadex.dogcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gartadex.dogcat.fragments.NewestFragment;
import com.gartadex.dogcat.fragments.RecomFragment;
import com.gartadex.dogcat.fragments.ShareFragment;
import com.gartadex.dogcat.fragments.VideoFragment;
import com.stx.xhb.xbanner.XBanner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

public class TabsTest extends AppTest {
    private MainActivity main;
    private ActivityController<MainActivity> controller;

    @Before
    public void openMain() {
        // setup() creates, starts and resumes the activity; the controller is kept so a test can
        // destroy it.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    private <T extends Fragment> T shown(int tab, Class<T> type) {
        click(main, tab);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                assertFalse(fragment.isHidden());
                return type.cast(fragment);
            }
        }
        // Reached when no fragment of the requested type is hosted at all, which fails the test
        // with its class name.
        throw new AssertionError(type.getSimpleName() + " is not hosted");
    }

    @Test
    public void soundLibraryTogglesGridsAndPlaysTappedClip() {
        VideoFragment sounds = shown(R.id.tab_video, VideoFragment.class);
        RecyclerView cats = main.findViewById(R.id.catRecyclerView);
        RecyclerView dogs = main.findViewById(R.id.dogRecyclerView);
        assertEquals(16, cats.getAdapter().getItemCount());
        assertEquals(11, dogs.getAdapter().getItemCount());
        // Row 0 exists because setup has already laid out the cat grid, which starts visible.
        assertEquals("舒服", ((TextView) cats.getChildAt(0).findViewById(R.id.adapter_title)).getText().toString());

        click(main, R.id.dogLayout);
        assertEquals(View.GONE, cats.getVisibility());
        assertEquals(View.VISIBLE, dogs.getVisibility());
        assertEquals(R.drawable.dog_sel_icon, resId(main.findViewById(R.id.dogLayout).getBackground()));
        assertEquals(R.drawable.cat_def_icon, resId(main.findViewById(R.id.catLayout).getBackground()));
        // Lets pending work run so the newly visible dog grid has rows at 0 and 1 to tap.
        idle();
        dogs.getChildAt(0).findViewById(R.id.play_click).performClick();
        MediaPlayer first = sounds.getMMediaPlayer();
        assertTrue(first.isPlaying());
        dogs.getChildAt(1).findViewById(R.id.play_click).performClick();
        // END means the first player was released when the second clip was tapped; a fresh player,
        // read again from the fragment, plays instead.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(sounds.getMMediaPlayer().isPlaying());

        click(main, R.id.catLayout);
        assertEquals(View.VISIBLE, cats.getVisibility());
        assertEquals(View.GONE, dogs.getVisibility());
        controller.destroy();
        // Destroying the activity must release whichever player was last in use.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sounds.getMMediaPlayer()).getState());
    }

    @Test
    public void bannerShowsThreePagesWithTheirImage() {
        shown(R.id.tab_recom, RecomFragment.class);
        XBanner banner = main.findViewById(R.id.xbanner);
        assertEquals(3, banner.getAdapter().getCount());
        assertEquals(R.drawable.home_banner, resId(banner.getChildAt(0).findViewById(R.id.img).getBackground()));
    }

    @Test
    public void newestAndShareTabsShowTheirLayouts() {
        // The newest and share fragments each have a single TextView as their root view, hence the
        // cast of getView().
        assertEquals("最新的猫狗趣闻将在这里更新",
                ((TextView) shown(R.id.tab_newest, NewestFragment.class).getView()).getText().toString());
        assertEquals("把猫狗语翻译器分享给好友",
                ((TextView) shown(R.id.tab_share, ShareFragment.class).getView()).getText().toString());
    }
}
