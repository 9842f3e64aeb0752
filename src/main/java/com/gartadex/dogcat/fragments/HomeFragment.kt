/*
 * Hosts three buttons that open the people, cat or dog screen. Each tap passes
 * JudgeUtils.BackgroundUtils and then a permission test, or else offers payment or a rewarded
 * video. viewCreated creates the ad client, starts one reward video request and then wires the
 * buttons, in that order because loadAd dereferences mTTAdNative. functionType is the shared
 * state: each button writes 1, 2 or 3 first, and the video completion callback reads it to choose
 * the screen. mttRewardVideoAd holds the loaded ad from loadAd's callback until popupPay shows it
 * once and drops it.
 */
package com.gartadex.dogcat.fragments

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.apkfuns.logutils.LogUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.gartadex.dogcat.R
import com.gartadex.dogcat.activitys.CatActivity
import com.gartadex.dogcat.activitys.DogActivity
import com.gartadex.dogcat.activitys.PayActivity
import com.gartadex.dogcat.activitys.PeopleActivity
import com.gartadex.dogcat.net.Api
import com.gartadex.dogcat.utils.JudgeUtils
import com.gartadex.dogcat.utils.dialog.PopUpDialog
import com.gartadex.lib_base.utils.ToastUtil

class HomeFragment : BaseFragment() {
    /**
     * Set only in onRewardVideoAdLoad and cleared after each show attempt in popupPay; null means
     * no loaded ad is held.
     */
    var mttRewardVideoAd: TTRewardVideoAd? = null
    /**
     * Makes the downloading message log once per active spell; onIdle resets it so the next
     * onDownloadActive logs again.
     */
    var mHasShowDownloadActive: Boolean = false
    private var mTTAdNative: TTAdNative? = null
    /**
     * Screen that a finished rewarded video opens: 1 people, 2 cat, 3 dog; any other value makes
     * onVideoComplete open nothing.
     */
    var functionType = 1
    override fun onApiCreate(): Api? {
        return null
    }

    override fun getTitleView(): View? {
        return null
    }

    /**
     * mTTAdNative must be assigned before loadAd, which calls it through !! and would throw if it
     * were still null.
     */
    override fun viewCreated(view: View, savedInstanceState: Bundle?) {
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(mContext)
        loadAd()
        initClick()
    }

    /**
     * Uses view!!, so it must run only once the fragment's view exists, as it does from
     * viewCreated. All three listeners follow one pattern: record functionType, run the
     * BackgroundUtils check, then test permissions.
     */
    private fun initClick() {
        view!!.findViewById<TextView>(R.id.peopleClick).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Written before any check so a rewarded video started later from the popup opens
                // the matching screen.
                functionType = 1
                // When BackgroundUtils returns false the user gets the payment route instead of
                // the screen.
                if(JudgeUtils.BackgroundUtils(mContext)){
                    // The toast shows when the recording permission is denied, or when the other
                    // three all are; otherwise the activity opens.
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(mContext, Manifest.permission.WAKE_LOCK)
                        != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.showShort(mContext, "为了可以正常录音,请给予必要的权限")
                    }else{
                        PeopleActivity.startActivity(mContext)
                    }
                }else{
                    // On this route PeopleActivity opens only through onVideoComplete, which reads
                    // the functionType 1 set above.
                    popupPay()
                }
            }
        })
        view!!.findViewById<TextView>(R.id.catClick).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                functionType = 2
                if(JudgeUtils.BackgroundUtils(mContext)){
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(mContext, Manifest.permission.WAKE_LOCK)
                        != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.showShort(mContext, "为了可以正常录音,请给予必要的权限")
                    }else{
                        CatActivity.startActivity(mContext)
                    }
                }else{
                    // Unlike the other two buttons, a failed check here goes straight to
                    // PayActivity and offers no rewarded-video choice.
                    PayActivity.startActivity(mContext)
                }
            }
        })
        view!!.findViewById<TextView>(R.id.dogClick).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                functionType = 3
                if(JudgeUtils.BackgroundUtils(mContext)){
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(mContext, Manifest.permission.WAKE_LOCK)
                        != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.showShort(mContext, "为了可以正常录音,请给予必要的权限")
                    }else{
                        DogActivity.startActivity(mContext)
                    }
                }else{
                    popupPay()
                }
            }
        })
    }

    /**
     * 加载广告
     */
    private fun loadAd() {
        val adSlot = AdSlot.Builder()
            .setCodeId("YOUR_AD_CODE_ID") // 广告位id
            .setRewardName("检测") // 奖励名称
            .setRewardAmount(1) // 奖励的数量
            .setExpressViewAcceptedSize(500f, 500f)
            .setUserID("YOUR_USER_ID")// 用户id
            .setOrientation(TTAdConstant.VERTICAL) // 期望视频的播放方向
            .build()

        //请求广告
        mTTAdNative!!.loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
            // A failed request is only logged and mttRewardVideoAd keeps its value, so popupPay
            // requests again on its next tap while the field is null.
            override fun onError(code: Int, message: String) {
                LogUtils.e("Callback --> onError: $code, $message")
            }

            override fun onRewardVideoCached() {
                LogUtils.e("Callback --> onRewardVideoCached")
            }

            // Stores the ad for popupPay and attaches both listeners before it is ever shown, so
            // completion and download callbacks are in place for the show call.
            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                LogUtils.e("Callback --> onRewardVideoAdLoad")
                mttRewardVideoAd = ad
                mttRewardVideoAd!!.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                    override fun onAdShow() {
                        LogUtils.e("Callback --> rewardVideoAd show")
                    }

                    override fun onAdVideoBarClick() {
                        LogUtils.e("Callback --> rewardVideoAd bar click")
                    }

                    override fun onAdClose() {
                        LogUtils.e("Callback --> rewardVideoAd close")
                    }

                    // The only callback that grants anything: it opens the screen for the last
                    // button tapped. The close and skip callbacks only log, so no screen opens
                    // from them.
                    override fun onVideoComplete() {
                        when (functionType) {
                            1 -> {
                                PeopleActivity.startActivity(mContext)
                            }
                            2 -> {
                                CatActivity.startActivity(mContext)
                            }
                            3 -> {
                                DogActivity.startActivity(mContext)
                            }
                        }
                    }

                    override fun onVideoError() {
                        LogUtils.e("Callback --> rewardVideoAd error")
                    }

                    // Reward verification is only logged; the outcome is taken from
                    // onVideoComplete instead.
                    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String) {
                        LogUtils.e("Callback --> ok")
                    }

                    override fun onSkippedVideo() {
                        LogUtils.e("Callback --> rewardVideoAd has onSkippedVideo")
                    }
                })
                // Callbacks for ads that offer an app install; they only log, apart from the flag
                // kept by onIdle and onDownloadActive.
                mttRewardVideoAd!!.setDownloadListener(object : TTAppDownloadListener {
                    override fun onIdle() {
                        mHasShowDownloadActive = false
                    }

                    override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
                        Log.d(
                            "DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes +
                                    ",fileName=" + fileName + ",appName=" + appName
                        )

                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true
                            LogUtils.e("下载中，点击下载区域暂停")
                        }
                    }

                    override fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
                        Log.d(
                            "DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes +
                                    ",fileName=" + fileName + ",appName=" + appName
                        )
                        LogUtils.e("下载暂停，点击下载区域继续")
                    }

                    override fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
                        Log.d(
                            "DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes +
                                    ",fileName=" + fileName + ",appName=" + appName
                        )
                        LogUtils.e("下载失败，点击下载区域重新下载")
                    }

                    override fun onDownloadFinished(totalBytes: Long, fileName: String, appName: String) {
                        Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName)
                        LogUtils.e("下载完成，点击下载区域重新下载")
                    }

                    override fun onInstalled(fileName: String, appName: String) {
                        Log.d("DML", "onInstalled==,fileName=$fileName,appName=$appName")
                        LogUtils.e("安装完成，点击下载区域打开")
                    }
                })
            }
        })
    }

    /**
     * Shows a new centered dialog on each call; both of its buttons dismiss it after acting.
     */
    fun popupPay() {
        var dialogs = PopUpDialog.btmMatchLog(mContext, R.layout.popup_sel_pay, Gravity.CENTER)
        dialogs.show()
        dialogs.findViewById<View>(R.id.pay_click).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                PayActivity.startActivity(mContext)
                dialogs.dismiss()
            }
        })
        dialogs.findViewById<View>(R.id.advertising_click).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // loadAd only sends a request; the field is set later in onRewardVideoAdLoad, so
                // the check below sees whichever ad was already loaded.
                if (mttRewardVideoAd == null) loadAd()
                if (mttRewardVideoAd!=null){
                    // Shown over the hosting activity with a custom scene label; playback then
                    // reports to the listener attached in onRewardVideoAdLoad.
                    mttRewardVideoAd!!.showRewardVideoAd(
                        activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES,
                        "请勿关闭应用"
                    )
                }
                // Cleared whether or not an ad was shown, so each loaded ad is shown at most once
                // from here and a later tap starts a fresh request.
                mttRewardVideoAd = null
                dialogs.dismiss()
            }
        })

    }

    /**
     * Layout holding the peopleClick, catClick and dogClick views that initClick looks up.
     */
    override fun getLayoutId(): Int {
        return R.layout.frg_home_layout
    }
}
