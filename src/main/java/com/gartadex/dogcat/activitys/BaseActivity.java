/*
 * Subclasses supply the layout, the title bar and the API through abstract methods, and they get
 * mContext set before any of their own code runs. setBackTitle wires up the shared title bar's
 * text and back button.
 */
package com.gartadex.dogcat.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.gartadex.dogcat.R;
import com.gartadex.dogcat.net.Api;

/**
 * Base of every screen: sets the layout, binds the checked-in *_ViewBinding classes, then lets
 * the screen create its API and set itself up.
 */
public abstract class BaseActivity extends FragmentActivity {
    protected Context mContext;

    public abstract int getLayoutId();

    public abstract void onBaseCreate(Bundle savedInstanceState);

    /**
     * The title bar that setBackTitle fills, or null for screens that draw their own.
     */
    public abstract View getTitleView();

    public abstract Api onApiCreate();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The content must be set before ButterKnife.bind, which looks the bound views up inside
        // it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        onApiCreate();
        onBaseCreate(savedInstanceState);
    }

    /**
     * Shows the title in the title bar; its back button closes the screen.
     */
    public void setBackTitle(String title) {
        // Only call this from screens whose getTitleView returns a view holding title_text and
        // title_back. With null, which MainActivity returns, the lookup below throws.
        View titleView = getTitleView();
        ((TextView) titleView.findViewById(R.id.title_text)).setText(title);
        titleView.findViewById(R.id.title_back).setOnClickListener(v -> finish());
    }
}
