/*
 * Shows either the privacy policy or the user agreement on one screen. startActivity puts an int
 * under "id"; onBaseCreate reads it, sets the back-title text and shows tv1 or tv2 so that only
 * one text block is visible. getTitleView hands layoutTitle to the base class.
 */
package com.gartadex.dogcat.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gartadex.dogcat.R;
import com.gartadex.dogcat.net.Api;
import com.gartadex.lib_base.views.FontLayout;

/**
 * 隐私政策、用户协议界面
 */
public class PrivacyActivity extends BaseActivity {
    @BindView(R.id.layout_title)
    FontLayout layoutTitle;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;

    /**
     * type 0 selects the privacy policy; every other value selects the user agreement.
     */
    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("id", type);
        context.startActivity(intent);
    }

    @Override
    public Api onApiCreate() {
        return new Api(mContext);
    }

    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        // A missing extra reads as -1, so, like type 1, it falls to the agreement branch; only
        // exactly 0 shows tv1.
        if (getIntent().getIntExtra("id", -1) == 0) {
            setBackTitle("隐私政策");
            tv1.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.GONE);
        } else {
            setBackTitle("用户协议");
            tv1.setVisibility(View.GONE);
            tv2.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public View getTitleView() {
        // The bound title layout is returned here, unlike the pay and intro screens, which return
        // null.
        return layoutTitle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_privacy_layout;
    }
}
