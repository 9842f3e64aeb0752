/*
 * Hosts the main screen's five tabs as fragments that are added once and afterwards only hidden or
 * shown, so each tab keeps its view and state while another tab is on screen. onBaseCreate first
 * asks for four permissions. It then adds every fragment hidden in a single transaction, shows the
 * first one, and ties each tab view to the fragment at the same index. showTab swaps which
 * fragment is visible and records the new one in current, which the next swap hides.
 */
package com.gartadex.dogcat;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.gartadex.dogcat.activitys.BaseActivity;
import com.gartadex.dogcat.activitys.PrivacyActivity;
import com.gartadex.dogcat.fragments.HomeFragment;
import com.gartadex.dogcat.fragments.NewestFragment;
import com.gartadex.dogcat.fragments.RecomFragment;
import com.gartadex.dogcat.fragments.ShareFragment;
import com.gartadex.dogcat.fragments.VideoFragment;
import com.gartadex.dogcat.net.Api;

/**
 * Main screen: one tab per fragment, and the links to the privacy policy and user agreement.
 */
public class MainActivity extends BaseActivity {
    /**
     * Index i here pairs with fragments[i], so both arrays must keep the same length and order.
     */
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_video, R.id.tab_recom, R.id.tab_newest, R.id.tab_share};
    private final Fragment[] fragments = {new HomeFragment(), new VideoFragment(), new RecomFragment(), new NewestFragment(), new ShareFragment()};
    private Fragment current;

    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, MainActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_main_layout;
    }

    @Override
    public View getTitleView() {
        return null;
    }

    @Override
    public Api onApiCreate() {
        return null;
    }

    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        // HomeFragment checks these before opening a translator.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WAKE_LOCK,
                Manifest.permission.RECORD_AUDIO}, 1);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            transaction.add(R.id.main_container, fragments[i]).hide(fragments[i]);
            final Fragment fragment = fragments[i];
            // Copying into a final local gives each listener its own fragment, because a lambda
            // cannot capture the changing loop index.
            findViewById(TAB_IDS[i]).setOnClickListener(v -> showTab(fragment));
        }
        current = fragments[0];
        transaction.show(current).commit();
        // BaseActivity.onCreate has already set mContext when this runs. Type 0 opens the privacy
        // policy and type 1 opens the user agreement, as PayTest's titles confirm.
        findViewById(R.id.privacy_click).setOnClickListener(v -> PrivacyActivity.startActivity(mContext, 0));
        findViewById(R.id.agreement_click).setOnClickListener(v -> PrivacyActivity.startActivity(mContext, 1));
    }

    private void showTab(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().hide(current).show(fragment).commit();
        current = fragment;
    }
}
