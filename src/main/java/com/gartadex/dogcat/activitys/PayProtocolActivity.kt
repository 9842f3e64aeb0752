/*
 * Shows a fixed agreement text under the shared title bar. It needs no server, so onApiCreate
 * returns null.
 */
package com.gartadex.dogcat.activitys

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.gartadex.dogcat.R
import com.gartadex.dogcat.net.Api

/**
 * 支付协议
 */
class PayProtocolActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.act_pay_protocol_layout

    override fun onBaseCreate(savedInstanceState: Bundle?) {
        setBackTitle("支付协议")
    }

    /**
     * This must find layout_title, the view that setBackTitle fills; without it, onBaseCreate
     * would fail.
     */
    override fun getTitleView(): View = findViewById(R.id.layout_title)

    override fun onApiCreate(): Api? {
        return null
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, PayProtocolActivity::class.java))
        }
    }
}
