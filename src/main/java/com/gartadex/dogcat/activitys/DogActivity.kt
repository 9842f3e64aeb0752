/*
 * Inherits all of CatActivity's setup and changes only what is shown. After the parent's
 * onBaseCreate has run, two views get the dog drawables, and videoArr replaces the parent's clip
 * list.
 */
package com.gartadex.dogcat.activitys

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.gartadex.dogcat.R

/**
 * The cat translator's screen and flow with the dog's background, icon and clips.
 */
class DogActivity : CatActivity() {
    override fun onBaseCreate(savedInstanceState: Bundle?) {
        // The parent's setup must run first, so that the drawables set afterwards replace whatever
        // it put on these views.
        super.onBaseCreate(savedInstanceState)
        findViewById<ConstraintLayout>(R.id.constrainLayout).setBackgroundResource(R.drawable.dog_bg)
        findViewById<ImageView>(R.id.videoImage).setImageResource(R.drawable.dog_video_icon)
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, DogActivity::class.java))
        }
    }

    override var videoArr = arrayOf(
        R.raw.dog_video_1,
        R.raw.dog_video_2,
        R.raw.dog_video_3,
        R.raw.dog_video_4,
        R.raw.dog_video_5,
        R.raw.dog_video_6,
        R.raw.dog_video_7,
        R.raw.dog_video_8,
        R.raw.dog_video_9,
        R.raw.dog_video_10,
        R.raw.dog_video_11
    )
}
