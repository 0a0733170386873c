package com.google.common.widgets.contentview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Base of the custom views that a page fills with its own data.
 */
abstract class YTXBaseCustomViewFrameLayout : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    abstract fun setData(data: Any)
}
