/*
 * Stand-in for a helper of the app's own utilcodex build that the served utilcodex lacks:
 * f_2.a_2.a applies a pressed alpha while touched.
 */
package com.blankj.utilcode.util

import android.view.MotionEvent
import android.view.View

object f_2 {
    object a_2 {
        /** Tag -2 holds the pressed alpha, tag -3 the alpha to restore. */
        val a = View.OnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> view.alpha = view.getTag(-2) as Float
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.alpha = view.getTag(-3) as Float
            }
            false
        }
    }
}
