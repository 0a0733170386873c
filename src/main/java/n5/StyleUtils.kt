package n5

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface

/**
 * Turns page-design values into view values.
 */
object StyleUtils {
    /** Width of the design page in design units. */
    private const val DESIGN_WIDTH = 750

    /** "#RRGGBB" or "#AARRGGBB"; transparent for null or empty. */
    fun parseColor(color: String?): Int = if (color.isNullOrEmpty()) Color.TRANSPARENT else Color.parseColor(color)

    /** Bold from weight 600 on, as in CSS. */
    fun getTypeface(weight: Int): Typeface = if (weight >= 600) Typeface.DEFAULT_BOLD else Typeface.DEFAULT

    /** Design units of the 750-wide page to screen pixels. */
    fun toPx(value: Int): Int = value * Resources.getSystem().displayMetrics.widthPixels / DESIGN_WIDTH

    fun withAlpha(color: Int, alpha: Int): Int = (color and 0xFFFFFF) or (alpha shl 24)
}
