/*
 * Inflates the button-group layout and binds its five views once. requireViewById throws if an id
 * is missing, so a layout change fails when the binding is built rather than later.
 */
package com.google.common.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.common.R
import shape.RoundFrameLayout
import shape.ShapeTextView

/**
 * View binding of layout ytx_custom_view_button_group.
 */
class YtxCustomViewButtonGroupBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * a and b take the two buttons' background images; d and e are the first and second buttons.
     */
    val a: RoundFrameLayout = rootView.requireViewById(R.id.a)
    val b: RoundFrameLayout = rootView.requireViewById(R.id.b)
    val c: View = rootView.requireViewById(R.id.c)
    val d: ShapeTextView = rootView.requireViewById(R.id.d)
    val e: ShapeTextView = rootView.requireViewById(R.id.e)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): YtxCustomViewButtonGroupBinding {
            // Inflating unattached keeps root as the layout's own view; it is added afterwards,
            // and only when a parent exists.
            val root = inflater.inflate(R.layout.ytx_custom_view_button_group, parent, false)
            if (attachToParent) parent?.addView(root)
            return YtxCustomViewButtonGroupBinding(root)
        }
    }
}
