/*
 * Fills an XBanner with pages built from drawable ids and draws each page's image through
 * BannerImageLoader.
 */
package com.gartadex.dogcat.fragments

import android.os.Bundle
import android.view.View
import com.stx.xhb.xbanner.XBanner
import com.gartadex.dogcat.R
import com.gartadex.dogcat.beans.XbannerDataBean
import com.gartadex.dogcat.net.Api

class RecomFragment : BaseFragment() {
    /**
     * One banner page per entry; all three use the same drawable.
     */
    private val imgArr =
        intArrayOf(R.drawable.home_banner, R.drawable.home_banner, R.drawable.home_banner);
    // banner 数据源
    private val xbannerDataBeans = ArrayList<XbannerDataBean>()
    override fun onApiCreate(): Api? {
        return null
    }

    override fun getTitleView(): View? {
        return null
    }

    /**
     * Each call appends one XbannerDataBean per imgArr entry to xbannerDataBeans, which is not
     * emptied here.
     */
    override fun viewCreated(view: View, savedInstanceState: Bundle?) {
        for (i in imgArr.indices) {
            val xbannerDataBean = XbannerDataBean()
            xbannerDataBean.img = imgArr[i]
            xbannerDataBeans.add(xbannerDataBean)
        }
        // Data and item layout are set before loadImage, whose loader finds R.id.img inside each
        // home_img_layout page; ?. skips both calls when no xbanner view is found.
        requireView().findViewById<XBanner>(R.id.xbanner)?.setBannerData(R.layout.home_img_layout, xbannerDataBeans)
        requireView().findViewById<XBanner>(R.id.xbanner)?.loadImage(BannerImageLoader)
    }

    override fun getLayoutId(): Int {
        return R.layout.frg_recom_layout
    }


}
