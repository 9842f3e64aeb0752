/*
 * Shows two grids of pet clips, one for cats and one for dogs, and plays a chosen raw clip through
 * a single shared MediaPlayer. viewCreated wires the two tab layouts, builds both adapters, then
 * fills their backing lists from parallel resource arrays and notifies the adapters. Tapping a tab
 * swaps the tab backgrounds and which RecyclerView is visible. Tapping a row's play icon stops and
 * releases the current player and starts a new one for that row's clip, and the player is released
 * again when the view is destroyed.
 */
package com.gartadex.dogcat.fragments

import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.gartadex.dogcat.R
import com.gartadex.dogcat.beans.CatBean
import com.gartadex.dogcat.beans.DogBean
import com.gartadex.dogcat.net.Api
import com.gartadex.dogcat.utils.RecyUtils
import com.gartadex.dogcat.utils.baserecycler.RecyclerAdapter
import com.gartadex.dogcat.utils.baserecycler.RecyclerViewHolder

class VideoFragment : BaseFragment() {
    /**
     * Both adapters are assigned in initView and must exist before initData calls
     * notifyDataSetChanged on them.
     */
    lateinit var catAdapter: RecyclerAdapter<CatBean>
    lateinit var dogAdapter: RecyclerAdapter<DogBean>
    /**
     * initData appends rows to these lists after they have been passed to the adapters, then
     * notifies the adapters.
     */
    private var catArray = arrayListOf<CatBean>()
    private var dogArray = arrayListOf<DogBean>()
    /**
     * The three cat arrays are parallel: index i of the image, video and title arrays forms one
     * CatBean, so the title and video arrays need at least as many entries as this one, or
     * initData throws.
     */
    private var catImgArr = arrayOf(
        R.drawable.cat_icon1,
        R.drawable.cat_icon2,
        R.drawable.cat_icon3,
        R.drawable.cat_icon4,
        R.drawable.cat_icon5,
        R.drawable.cat_icon6,
        R.drawable.cat_icon7,
        R.drawable.cat_icon8,
        R.drawable.cat_icon9,
        R.drawable.cat_icon10,
        R.drawable.cat_icon11,
        R.drawable.cat_icon12,
        R.drawable.cat_icon13,
        R.drawable.cat_icon14,
        R.drawable.cat_icon15,
        R.drawable.cat_icon16
    )
    private var catVideoArr = arrayOf(
        R.raw.cat_video_1,
        R.raw.cat_video_2,
        R.raw.cat_video_3,
        R.raw.cat_video_4,
        R.raw.cat_video_5,
        R.raw.cat_video_6,
        R.raw.cat_video_7,
        R.raw.cat_video_8,
        R.raw.cat_video_9,
        R.raw.cat_video_10,
        R.raw.cat_video_11,
        R.raw.cat_video_12,
        R.raw.cat_video_13,
        R.raw.cat_video_14,
        R.raw.cat_video_15,
        R.raw.cat_video_16
    )
    private var catTitleArr = arrayOf(
        "舒服",
        "恐惧",
        "委屈",
        "愤怒",
        "小奶猫",
        "不舒服",
        "睡醒了",
        "绝望",
        "陪我玩",
        "生病",
        "饿了",
        "在干嘛",
        "怎么了",
        "你回来啦",
        "亲近",
        "摸我"
    )
    /**
     * The three dog arrays are parallel in the same way, with 11 entries each.
     */
    private var dogImgArr = arrayOf(
        R.drawable.dog_icon1,
        R.drawable.dog_icon2,
        R.drawable.dog_icon3,
        R.drawable.dog_icon4,
        R.drawable.dog_icon5,
        R.drawable.dog_icon6,
        R.drawable.dog_icon7,
        R.drawable.dog_icon8,
        R.drawable.dog_icon9,
        R.drawable.dog_icon10,
        R.drawable.dog_icon11
    )
    private var dogVideoArr = arrayOf(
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
    private var dogTitleArr = arrayOf(
        "开心",
        "不安",
        "狂躁",
        "凶猛",
        "有人",
        "受伤",
        "和平",
        "委屈",
        "激动",
        "攻击性",
        "温驯"
    )

    /**
     * One player is shared by both lists; each play tap releases and replaces it, so at most one
     * clip is held at a time.
     */
    var mMediaPlayer: MediaPlayer? = null

    override fun onApiCreate(): Api? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.frg_video_layout
    }

    override fun getTitleView(): View? {
        return null
    }


    override fun viewCreated(view: View, savedInstanceState: Bundle?) {
        // Creating a player up front gives the first play tap an instance whose isPlaying can be
        // read.
        mMediaPlayer = MediaPlayer.create(mContext, R.raw.dog_video_5)
        // Order matters: initView creates the lateinit adapters that initData notifies, so calling
        // initData first would throw UninitializedPropertyAccessException.
        initClick()
        initView()
        initData()
    }

    override fun onDestroyView() {
        // Frees the player's native resources before the view is torn down.
        mMediaPlayer?.release()
        super.onDestroyView()
    }

    private fun initData() {
        // Walks the image array's indices, e.g. 0..15 for the 16 cats, reading the title and video
        // at the same index.
        for (item in 0..catImgArr.lastIndex) {
            catArray.add(CatBean(catTitleArr[item], catImgArr[item], catVideoArr[item]))
        }

        for (item in 0..dogImgArr.lastIndex) {
            dogArray.add(DogBean(dogTitleArr[item], dogImgArr[item], dogVideoArr[item]))
        }

        // Notifying once after both lists are filled refreshes each grid in a single pass.
        catAdapter.notifyDataSetChanged()
        dogAdapter.notifyDataSetChanged()
    }

    private fun initView() {
        catAdapter = object : RecyclerAdapter<CatBean>(catArray) {
            override fun bindData(holder: RecyclerViewHolder?, item: CatBean?, position: Int) {
                var adapterImg = holder?.findViewById<ImageView>(R.id.adapter_img)
                holder?.setText(R.id.adapter_title, item?.name)
                // The image is set only for a non-null item, and the !! throws if the row layout
                // has no adapter_img view.
                item?.let { adapterImg!!.setImageResource(it.img) }

                // The listener captures this row's item, so a tap plays that item's videoFile no
                // matter which row was bound before.
                holder?.findViewById<ImageView>(R.id.play_click)?.setOnClickListener(object :
                    View.OnClickListener {
                    override fun onClick(p0: View?) {
                        // isPlaying on a null player yields null, and the !! then throws. A
                        // playing clip is stopped; the old player is then released and replaced.
                        if (mMediaPlayer?.isPlaying!!) {
                            mMediaPlayer?.stop()
                        }
                        mMediaPlayer?.release()
                        mMediaPlayer =
                            item?.let { MediaPlayer.create(mContext, it.videoFile) }
                        mMediaPlayer?.start()
                    }
                })
            }

            override fun getLayoutIdType(viewType: Int): Int {
                return R.layout.adapter_cat
            }
        }
        // The grid is configured through RecyUtils with 3 before the adapter is attached.
        RecyUtils.setRyLaSpanCount(requireView().findViewById<RecyclerView>(R.id.catRecyclerView), mContext, 3)
        requireView().findViewById<RecyclerView>(R.id.catRecyclerView).adapter = catAdapter

        dogAdapter = object : RecyclerAdapter<DogBean>(dogArray) {
            override fun bindData(holder: RecyclerViewHolder?, item: DogBean?, position: Int) {
                var adapterImg = holder?.findViewById<ImageView>(R.id.adapter_img)
                item?.let { adapterImg!!.setImageResource(it.img) }
                holder?.setText(R.id.adapter_title, item?.name)
                // The play sequence matches the cat list: stop if playing, release, create a
                // player for this dog's clip, start.
                holder?.findViewById<ImageView>(R.id.play_click)?.setOnClickListener(object :
                    View.OnClickListener {
                    override fun onClick(p0: View?) {
                        if (mMediaPlayer?.isPlaying!!) {
                            mMediaPlayer?.stop()
                        }
                        mMediaPlayer?.release()
                        mMediaPlayer =
                            item?.let { MediaPlayer.create(mContext, it.videoFile) }
                        mMediaPlayer?.start()
                    }
                })
            }

            override fun getLayoutIdType(viewType: Int): Int {
                // Dog rows reuse the cat row layout, so both lists rely on the same adapter_img,
                // adapter_title and play_click ids.
                return R.layout.adapter_cat
            }
        }
        RecyUtils.setRyLaSpanCount(requireView().findViewById<RecyclerView>(R.id.dogRecyclerView), mContext, 3)
        requireView().findViewById<RecyclerView>(R.id.dogRecyclerView).adapter = dogAdapter
    }

    private fun initClick() {
        // Selecting the cat tab gives it the selected background, resets the dog tab, and leaves
        // only the cat grid visible.
        requireView().findViewById<RelativeLayout>(R.id.catLayout).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(p0: View?) {
                requireView().findViewById<RelativeLayout>(R.id.catLayout).setBackgroundResource(R.drawable.cat_sel_icon)
                requireView().findViewById<RelativeLayout>(R.id.dogLayout).setBackgroundResource(R.drawable.dog_def_icon)

                requireView().findViewById<RecyclerView>(R.id.dogRecyclerView).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.catRecyclerView).visibility = View.VISIBLE
            }

        })
        // The dog tab mirrors the cat tab: it takes the selected background and shows only the dog
        // grid.
        requireView().findViewById<RelativeLayout>(R.id.dogLayout).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(p0: View?) {
                requireView().findViewById<RelativeLayout>(R.id.dogLayout).setBackgroundResource(R.drawable.dog_sel_icon)
                requireView().findViewById<RelativeLayout>(R.id.catLayout).setBackgroundResource(R.drawable.cat_def_icon)

                requireView().findViewById<RecyclerView>(R.id.catRecyclerView).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.dogRecyclerView).visibility = View.VISIBLE
            }

        })

    }
}
