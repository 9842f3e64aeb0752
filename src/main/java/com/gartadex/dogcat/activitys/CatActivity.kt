/*
 * Runs a hold-to-record screen for cat sounds. Holding the button drives AudioRecordManager, and
 * its listener callbacks update a full-screen popup showing volume, countdown, too-short and
 * cancel states. When a recording finishes, the audio file is not read; a random clip from
 * videoArr is loaded into a MediaPlayer, a loading indicator stays up for three seconds, and then
 * the play/pause button appears. The one mMediaPlayer field is shared by onFinish, the play/pause
 * handler and onDestroy, which releases it.
 */
package com.gartadex.dogcat.activitys

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.lqr.audio.AudioRecordManager
import com.lqr.audio.IAudioRecordListener
import com.gartadex.dogcat.R
import com.gartadex.dogcat.net.Api
import com.gartadex.lib_base.utils.ToastUtil
import com.zyao89.view.zloading.ZLoadingView

import java.io.File

import kotlin.random.Random

/**
 * Open, so a subclass can reuse the whole record-and-play flow and override videoArr with its own
 * clips.
 */
open class CatActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.act_discern_layout

    override fun onBaseCreate(savedInstanceState: Bundle?) {
        // initData runs first, so the recorder is configured and its listener installed before
        // initClick wires the button that starts recording.
        initData()
        initClick()
        findViewById<ConstraintLayout>(R.id.constrainLayout).setBackgroundResource(R.drawable.cat_bg)
        findViewById<ImageView>(R.id.videoImage).setImageResource(R.drawable.cat_video_icon)
        // Stays hidden until onFinish's delayed UI task shows it, so play/pause is only offered
        // after a clip has been assigned to mMediaPlayer.
        findViewById<ImageView>(R.id.playStopClick).visibility = View.GONE
    }

    override fun getTitleView(): View? = null

    override fun onApiCreate():Api?{
        return null
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, CatActivity::class.java))
        }
    }

    private fun initClick() {
        findViewById<ImageView>(R.id.backClick).setOnClickListener() {
            finish()
        }

        findViewById<ImageView>(R.id.playStopClick).setOnClickListener() {
            // The icon shows the next action: play_icon while paused, stop_icon while playing.
            if(mMediaPlayer?.isPlaying!!){
                mMediaPlayer?.pause()
                findViewById<ImageView>(R.id.playStopClick).setImageResource(R.drawable.play_icon)
            }else{
                mMediaPlayer?.start()
                findViewById<ImageView>(R.id.playStopClick).setImageResource(R.drawable.stop_icon)
            }
        }

        // Press starts recording, release stops it and tears the recorder down, and dragging
        // switches between the cancel and continue states.
        findViewById<Button>(R.id.btClick).setOnTouchListener { v, event ->

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    AudioRecordManager.getInstance(mContext).startRecord()
                }
                MotionEvent.ACTION_UP -> {
                    AudioRecordManager.getInstance(mContext).stopRecord()
                    AudioRecordManager.getInstance(mContext).destroyRecord()
                }
                MotionEvent.ACTION_MOVE -> {
                    // The check runs on every move event, so sliding back inside the zone calls
                    // continueRecord and restores the recording state.
                    if (isCancelled(v, event)) {
                        AudioRecordManager.getInstance(mContext).willCancelRecord()
                    } else {
                        AudioRecordManager.getInstance(mContext).continueRecord()
                    }
                }
            }
            // Returning false leaves the event unconsumed, so the Button still runs its own touch
            // handling.
            return@setOnTouchListener false
        }
    }


    /**
     * Assigned once in init and used only to give the recorder its save path.
     */
    private var mAudioDir: File? = null

    //初始化，设置一些配置项
    private fun init(){
        //需要设置录音时长
        AudioRecordManager.getInstance(mContext).setMaxVoiceDuration(12)
        //录音文件的保存地址
        mAudioDir = File(Environment.getExternalStorageDirectory(), "LQR_AUDIO")
        // The directory is handed over as an absolute path; this class never builds file names in
        // it.
        AudioRecordManager.getInstance(mContext).setAudioSavePath(mAudioDir?.absolutePath)
    }

    /**
     * Cancels when the finger leaves the button sideways or rises more than 40 px above its top
     * edge; moving downward never cancels. Example: a button at screen (100, 800) with width 300
     * cancels for rawX 50 or rawY 750, but not for rawX 250 with rawY 770.
     */
    private fun isCancelled(view: View, event: MotionEvent): Boolean {
        val locations = IntArray(2)

        view.getLocationOnScreen(locations)

        val x = locations[0]
        val y = locations[1]

        if (event.rawX < x || event.rawX > x + view.getWidth() || event.rawY < y - 40) {
            return true
        }

        return false
    }

    private fun initData() {
        init()
        // The anonymous listener owns the popup and its three child views; the library calls these
        // methods to switch the popup between states.
        AudioRecordManager.getInstance(mContext).setAudioRecordListener(object : IAudioRecordListener {
            var mRecordWindow: PopupWindow? = null
            var mStateIV: ImageView? = null
            var mStateTV: TextView? = null
            var mTimerTV: TextView? = null

            override fun initTipView() {
                val view: View = View.inflate(mContext, R.layout.popup_audio_wi_vo, null)
                mStateIV = view.findViewById(R.id.rc_audio_state_image)
                mStateTV = view.findViewById(R.id.rc_audio_state_text)
                mTimerTV = view.findViewById(R.id.rc_audio_timer)

                // The popup is created at full screen and shown over the root layout before its
                // flags are set, and touches are turned off.
                mRecordWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                mRecordWindow!!.showAtLocation(findViewById<ConstraintLayout>(R.id.constrainLayout), Gravity.CENTER, 0, 0)
                mRecordWindow!!.isFocusable = true
                mRecordWindow!!.isOutsideTouchable = false
                mRecordWindow!!.isTouchable = false
            }

            // The timeout view hides the volume icon and shows counter as plain text in the timer
            // view.
            override fun setTimeoutTipView(counter: Int) {
                if (mRecordWindow != null) {
                    mStateIV!!.visibility = View.GONE
                    mStateTV!!.visibility = View.VISIBLE
                    mStateTV?.setText(R.string.voice_rec)
                    mStateTV!!.setBackgroundResource(R.drawable.bg_voice_popup)

                    mTimerTV!!.text = String.format("%s", counter)
                    mTimerTV!!.visibility = View.VISIBLE
                }
            }

            override fun setRecordingTipView() {
                if (mRecordWindow != null) {
                    mStateIV!!.visibility = View.VISIBLE
                    mStateIV!!.setImageResource(R.drawable.ic_volume_1)
                    mStateTV!!.visibility = View.VISIBLE
                    mStateTV?.setText(R.string.voice_rec)
                    mStateTV!!.setBackgroundResource(R.drawable.bg_voice_popup)

                    mTimerTV!!.visibility = View.GONE
                }
            }

            // Changes only the icon and text, keeping whatever visibility and background the
            // previous state set.
            override fun setAudioShortTipView() {
                if (mRecordWindow != null) {
                    mStateIV!!.setImageResource(R.drawable.ic_volume_wraning)
                    mStateTV?.setText(R.string.voice_short)
                }
            }

            override fun setCancelTipView() {
                if (mRecordWindow != null) {
                    mTimerTV!!.visibility = View.GONE
                    mStateIV!!.visibility = View.VISIBLE
                    mStateIV!!.setImageResource(R.drawable.ic_volume_cancel)
                    mStateTV!!.visibility = View.VISIBLE
                    mStateTV?.setText(R.string.voice_cancel)


                    mStateTV!!.setBackgroundResource(R.drawable.corner_voice_style)
                }
            }

            // Clearing every reference makes the mRecordWindow null checks in the other tip
            // methods skip work until initTipView runs again.
            override fun destroyTipView() {
                if (mRecordWindow != null) {
                    mRecordWindow!!.dismiss()
                    mRecordWindow = null
                    mStateIV = null
                    mStateTV = null
                    mTimerTV = null
                }
            }

            override fun onStartRecord() {

            }

            // audioPath and duration are ignored; the shown result is always a random bundled
            // clip.
            override fun onFinish(audioPath: Uri, duration: Int) {
                findViewById<ZLoadingView>(R.id.loadingView).setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.loadingTv).setVisibility(View.VISIBLE)
                // nextInt(size) gives an index from 0 to size minus 1, so with 20 clips any of
                // indices 0 to 19 can be chosen.
                var num = Random.nextInt(videoArr.size)
                // The previous player is released before it is replaced, so only one player holds
                // resources at a time.
                mMediaPlayer?.release()
                mMediaPlayer = null
                // MediaPlayer.create returns an already prepared player, which lets the play/pause
                // handler call start directly.
                mMediaPlayer = MediaPlayer.create(mContext, videoArr[num])
                // Resets the button to the play icon when the clip ends, so the next tap replays
                // it.
                mMediaPlayer?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener{
                    override fun onCompletion(player: MediaPlayer?) {
                        findViewById<ImageView>(R.id.playStopClick).setImageResource(R.drawable.play_icon)
                    }
                })

                Thread(object : Runnable {
                    override fun run() {
                        try {
                            // Sleeps on a worker thread so the three-second loading delay does not
                            // block the UI thread.
                            Thread.sleep(3000)
                            // View changes and the toast must run on the UI thread, so they are
                            // posted back with runOnUiThread.
                            runOnUiThread(object : Runnable {
                                override fun run() {
                                    findViewById<ZLoadingView>(R.id.loadingView).setVisibility(View.GONE)
                                    findViewById<TextView>(R.id.loadingTv).setVisibility(View.GONE)
                                    findViewById<ImageView>(R.id.playStopClick).visibility = View.VISIBLE
                                    ToastUtil.showShort(mContext, "识别成功,请点击按钮播放")
                                }
                            })
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }
                    }
                }).start()
            }

            override fun onAudioDBChanged(db: Int) {
                // Integer division buckets the level in steps of 5. For example, db 0 to 4 shows
                // ic_volume_1, db 12 gives 2 and ic_volume_3, and db 35 or more falls to else and
                // ic_volume_8. Unlike the other tip methods, it does not check mRecordWindow
                // first.
                when (db / 5) {
                    0 -> {
                        mStateIV!!.setImageResource(R.drawable.ic_volume_1)
                    }
                    1 -> {
                        mStateIV!!.setImageResource(R.drawable.ic_volume_2)
                    }
                    2 -> {
                        mStateIV!!.setImageResource(R.drawable.ic_volume_3)
                    }
                    3 -> {
                        mStateIV!!.setImageResource(R.drawable.ic_volume_4)
                    }
                    4 -> {
                        mStateIV!!.setImageResource(R.drawable.ic_volume_5)
                    }
                    5 -> {
                        mStateIV!!.setImageResource(R.drawable.ic_volume_6)
                    }
                    6 -> {
                        mStateIV!!.setImageResource(R.drawable.ic_volume_7)
                    }
                    else -> {
                        mStateIV!!.setImageResource(R.drawable.ic_volume_8)
                    }
                }
            }
        })
    }

    /**
     * Raw clip resources that onFinish chooses from at random; the array size sets the random
     * range.
     */
    open var videoArr = arrayOf(
        R.raw.cat_play_1,
        R.raw.cat_play_2,
        R.raw.cat_play_3,
        R.raw.cat_play_4,
        R.raw.cat_play_5,
        R.raw.cat_play_6,
        R.raw.cat_play_7,
        R.raw.cat_play_8,
        R.raw.cat_play_9,
        R.raw.cat_play_10,
        R.raw.cat_play_11,
        R.raw.cat_play_12,
        R.raw.cat_play_13,
        R.raw.cat_play_14,
        R.raw.cat_play_15,
        R.raw.cat_play_16,
        R.raw.cat_play_17,
        R.raw.cat_play_18,
        R.raw.cat_play_19,
        R.raw.cat_play_20
    )

    //点击播放结果
    private var  mMediaPlayer: MediaPlayer? = null

    /**
     * Releases the last clip's player before the activity is torn down.
     */
    override fun onDestroy() {
        mMediaPlayer?.release()
        super.onDestroy()
    }
}
