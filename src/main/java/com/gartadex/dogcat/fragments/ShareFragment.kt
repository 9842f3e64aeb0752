/*
 * Shows frg_template_layout with no title view and no Api object, and does no setup after its view
 * is created.
 */
package com.gartadex.dogcat.fragments

import android.os.Bundle
import android.view.View
import com.gartadex.dogcat.R
import com.gartadex.dogcat.net.Api

class ShareFragment : BaseFragment() {
    override fun onApiCreate(): Api? {
        return null
    }

    override fun getTitleView(): View? {
        return null
    }

    override fun viewCreated(view: View, savedInstanceState: Bundle?) {

    }

    override fun getLayoutId(): Int {
        return R.layout.frg_template_layout
    }
}
