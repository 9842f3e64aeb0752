/*
 * Gives XBanner a page loader: it finds the page's img ImageView and sets its background to the
 * drawable id held by an XbannerDataBean model.
 */
package com.gartadex.dogcat.fragments

import android.view.View
import android.widget.ImageView
import com.stx.xhb.xbanner.XBanner
import com.gartadex.dogcat.R
import com.gartadex.dogcat.beans.XbannerDataBean

internal object BannerImageLoader : XBanner.XBannerAdapter {
    override fun loadBanner(banner: XBanner?, model: Any?, view: View, position: Int) {
        val img =view.findViewById<ImageView>(R.id.img)

        img.setBackgroundResource((model as XbannerDataBean).img)
    }

}
