/*
 * Like DogActivity, this runs CatActivity's whole setup first and then changes only the
 * background, the icon and the clip list. Everything else about the flow comes from the parent.
 */
package com.gartadex.dogcat.activitys

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.gartadex.dogcat.R

/**
 * The cat translator's screen and flow with the people translator's background, icon and clips.
 */
class PeopleActivity : CatActivity() {
    override fun onBaseCreate(savedInstanceState: Bundle?) {
        super.onBaseCreate(savedInstanceState)
        findViewById<ConstraintLayout>(R.id.constrainLayout).setBackgroundResource(R.drawable.people_bg)
        findViewById<ImageView>(R.id.videoImage).setImageResource(R.drawable.people_video_icon)
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, PeopleActivity::class.java))
        }
    }

    /**
     * Three clips instead of the dog's eleven; the parent's code gets this list wherever it reads
     * videoArr.
     */
    override var videoArr = arrayOf(
        R.raw.people_play_1,
        R.raw.people_play_2,
        R.raw.people_play_3
    )
}
