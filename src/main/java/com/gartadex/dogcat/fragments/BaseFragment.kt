/*
 * Gives each tab the layout from getLayoutId and calls viewCreated once that layout is inflated.
 * mContext is already set by then, because onAttach runs first.
 */
package com.gartadex.dogcat.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.gartadex.dogcat.net.Api

/**
 * Base of the main screen's tabs: inflates the tab's layout and hands the view on once it exists.
 */
abstract class BaseFragment : Fragment() {
    /**
     * Set in onAttach; reading it before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context

    abstract fun onApiCreate(): Api?

    abstract fun getTitleView(): View?

    abstract fun viewCreated(view: View, savedInstanceState: Bundle?)

    abstract fun getLayoutId(): Int

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated(view, savedInstanceState)
    }
}
