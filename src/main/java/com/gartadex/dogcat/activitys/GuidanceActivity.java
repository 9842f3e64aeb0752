/*
 * Runs a one-time-style intro: on create it goes full screen, writes fixed starting values through
 * SPUtil, and builds three swipeable pages. The pages live in mList, which the inner adapter reads
 * by position, so list order is page order. The start button on the last page opens MainActivity
 * and closes this screen.
 */
package com.gartadex.dogcat.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gartadex.dogcat.MainActivity;
import com.gartadex.dogcat.R;
import com.gartadex.dogcat.net.Api;
import com.gartadex.lib_base.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Getting the layout from getLayoutId and calling onBaseCreate are left to BaseActivity; the pager
 * field must be bound before onBaseCreate runs, because initView uses it at once.
 */
public class GuidanceActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * Page roots inflated without a parent; they are attached and detached by the adapter as the
     * user swipes.
     */
    private View view1;
    private View view2;
    private View view4;
    /**
     * Backing store for GuideAdapter: index 0, 1 and 2 are the first, second and last page.
     */
    private List<View> mList = new ArrayList<>();

    @Override
    public Api onApiCreate() {
        return new Api(mContext);
    }

    /**
     * 跳转方法
     * @param mContext
     */
    public static void startActivity(Context mContext) {
        Intent intent = new Intent(mContext, GuidanceActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        // Applied before the pages are built, so the intro is shown without the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // These writes run on every creation of this screen; pay_status "0" is the same value
        // PayActivity.getVipData stores when the server returns no membership data.
        SPUtil.save(mContext, "save_location", "save_location_key", null);
        SPUtil.save(mContext, "pay_status", "pay_status_key", "0");
        SPUtil.save(mContext, "version", "version_key", "0");
        SPUtil.save(mContext, "one", "one_key", "0");
        SPUtil.save(mContext, "tryout", "", "0");
        view1 = View.inflate(mContext, R.layout.pager_item_one, null);
        view2 = View.inflate(mContext, R.layout.pager_item_two, null);
        view4 = View.inflate(mContext, R.layout.pager_item_four, null);
        // Only the last page gets a click handler, and the button is looked up inside view4 rather
        // than the activity layout.
        view4.findViewById(R.id.btn_start).setOnClickListener(this);
        mList.add(view1);
        mList.add(view2);
        mList.add(view4);
        GuideAdapter guideAdapter = new GuideAdapter();
        // The adapter reads mList when asked for a page, so the views must be in the list before
        // this call.
        mViewPager.setAdapter(guideAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start:
                // finish() follows the start call so pressing back in MainActivity does not return
                // to the intro.
                MainActivity.startActivity(mContext);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 界面适配器
     */
    class GuideAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // With the three pages added in initView this returns 3.
            return mList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
            // Identity check works because instantiateItem returns the page view itself as the key
            // object.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes by position from mList; that is the same instance instantiateItem added for
            // that position.
            container.removeView(mList.get(position)); // 切出，移除
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {//进入

            // Each page view is a single instance; it can be added again later only because
            // destroyItem removed it from the container first.
            container.addView(mList.get(position));
            // 切入，保存位置position和视图
            return mList.get(position);
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.act_guidance_layout;
    }

    @Override
    public View getTitleView() {
        // No title bar view is supplied for this screen.
        return null;
    }

}
