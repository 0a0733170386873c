package y5

import android.graphics.drawable.Drawable
import com.google.common.widgets.customview.YTXCustomViewButtonGroup
import com.google.common.widgets.customview.YTXCustomViewMemberEnter

/** The first button's image becomes the background of its frame. */
class BgImageCallback(private val view: YTXCustomViewButtonGroup) : (Drawable?) -> Unit {
    override fun invoke(drawable: Drawable?) {
        view.binding.a.background = drawable
    }
}

/** The second button's image becomes the background of its frame. */
class AfterBgImageCallback(private val view: YTXCustomViewButtonGroup) : (Drawable?) -> Unit {
    override fun invoke(drawable: Drawable?) {
        view.binding.b.background = drawable
    }
}

/** The member entry's image becomes the background of its shape container. */
class MemberBgImageCallback(private val view: YTXCustomViewMemberEnter) : (Drawable?) -> Unit {
    override fun invoke(drawable: Drawable?) {
        view.binding.b.background = drawable
    }
}
