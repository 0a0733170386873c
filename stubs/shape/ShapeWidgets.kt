/*
 * Stand-ins for the shape widget library that the app's layouts use, which no registry serves:
 * views whose background is a GradientDrawable built from a ShapeDrawableBuilder, and a frame that
 * clips its children to rounded corners.
 */
package shape

import android.content.Context
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.TextView

class ShapeDrawableBuilder(private val view: View) {
    var solidColor = 0
    var gradientColors: IntArray? = null
    var gradientPositions: FloatArray? = null
    var strokeColor = 0
    var strokeWidth = 0
    private var cornerRadius = 0f

    fun setCornerRadius(radius: Float) = apply { cornerRadius = radius }

    /** Sets the view's background to a drawable made from the values above. */
    fun build() {
        view.background = GradientDrawable().also {
            val colors = gradientColors
            if (colors != null) it.setColors(colors, gradientPositions) else it.setColor(solidColor)
            it.setStroke(strokeWidth, strokeColor)
            it.cornerRadius = cornerRadius
        }
    }
}

class ShapeTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    val shapeDrawableBuilder = ShapeDrawableBuilder(this)
}

class ShapeFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val shapeDrawableBuilder = ShapeDrawableBuilder(this)
}

class RoundFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    fun setRadius(radius: Int) {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) =
                outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
        }
        clipToOutline = true
    }
}
