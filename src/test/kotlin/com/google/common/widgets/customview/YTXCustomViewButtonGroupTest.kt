/*
 * Builds YTXCustomViewButtonGroup from a button style stored in KvStore. It checks radii, colors,
 * text sizes, weight, the visibility of c and the background image, then labels, clicks and press
 * feedback. Each case stores the style first and then builds a fresh view.
 */
package com.google.common.widgets.customview

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.google.app.MainProcessRule
import com.google.i18n.R
import com.google.common.tools.LocalStorageTools
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import storage.KvStore
import java.io.File

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class YTXCustomViewButtonGroupTest {
    @get:Rule
    val mainProcess = MainProcessRule()
    /**
     * Starting lazily lets the rule set the main-process pid before the application is created.
     */
    private val context by lazy { mainProcess.start() }

    /**
     * Passing null clears the stored style.
     */
    private fun storeStyle(json: String?) = KvStore.mmkv.encode(LocalStorageTools.BUTTON_STYLE, json)

    private fun cornerRadius(view: View) = (view.background as GradientDrawable).cornerRadius

    @Test
    fun storedStyleStylesBothButtons() {
        // A local 4 by 4 PNG serves as frontBgImg, so the load needs no network.
        val image = File(context.cacheDir, "front.png")
        image.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        storeStyle(
            """{"style":1,"frontRadius":16,"frontBgColor":"#FF0000","frontFontSize":28,
            "frontFontWeight":700,"frontBgImg":"${image.path}","afterRadius":75,"afterColor":"#80123456"}"""
        )
        val binding = YTXCustomViewButtonGroup(context).binding
        // frontRadius 16 is expected as 8 dp. afterRadius 75 gives 32, which matches
        // StyleUtils.toPx on Robolectric's default 320-pixel-wide screen: 75 * 320 / 750 = 32.
        assertEquals(SizeUtils.dp2px(8f).toFloat(), cornerRadius(binding.d))
        assertEquals(Color.RED, (binding.d.background as GradientDrawable).color!!.defaultColor)
        // frontFontSize 28 is expected as 14 px at density 1, and weight 700 is past the bold
        // threshold of 600.
        assertEquals(14f, binding.d.textSize)
        assertEquals(Typeface.DEFAULT_BOLD, binding.d.typeface)
        assertEquals(32f, cornerRadius(binding.e))
        // The eight-digit color keeps its 0x80 alpha byte.
        assertEquals(0x80123456.toInt(), binding.e.currentTextColor)
        assertEquals(View.VISIBLE, binding.c.visibility)
        // Glide finishes off the main thread, so this polls up to 40 times, 25 ms apart, and idles
        // the main looper each time.
        repeat(40) {
            if (binding.a.background !is BitmapDrawable) {
                Thread.sleep(25)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertTrue(binding.a.background is BitmapDrawable)

        // style 0 hides c, which style 1 showed.
        storeStyle("""{"style":0,"frontRadius":16}""")
        assertEquals(View.GONE, YTXCustomViewButtonGroup(context).binding.c.visibility)

        // With no stored style, the defaults apply: square corners and 28 px text at xhdpi, which
        // is density 2.
        storeStyle(null)
        RuntimeEnvironment.setQualifiers("xhdpi")
        val plain = YTXCustomViewButtonGroup(context).binding
        assertEquals(0f, cornerRadius(plain.e))
        assertEquals(28f, plain.d.textSize)
        assertEquals(28f, plain.e.textSize)
    }

    @Test
    fun labelsAndClicks() {
        val clicks = mutableListOf<Boolean>()
        val listener = object : YTXCustomViewButtonGroup.ButtonClickListener {
            override fun onButtonClick(view: View, isChecked: Boolean) {
                clicks += isChecked
            }
        }
        val group = YTXCustomViewButtonGroup(context)
        val binding = group.binding
        // DEFAULT_VALUE as the first label hides a and c, which leaves one button with the given
        // text.
        group.setLabels(YTXCustomViewButtonGroup.DEFAULT_VALUE, R.string.reached_max_level, listener)
        assertEquals(View.GONE, binding.a.visibility)
        assertEquals(View.GONE, binding.c.visibility)
        assertEquals(context.getString(R.string.reached_max_level), binding.e.text.toString())

        group.setButtons(Pair("A", "B"), listener)
        assertEquals(View.VISIBLE, binding.a.visibility)
        assertEquals(View.VISIBLE, binding.c.visibility)
        assertEquals("B", binding.e.text.toString())
        // The first button reports isChecked false and the second reports true.
        binding.d.performClick()
        binding.e.performClick()
        assertEquals(listOf(false, true), clicks)

        // Pressing dims the button to alpha 0.8, and releasing restores 1.
        binding.e.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertEquals(0.8f, binding.e.alpha)
        binding.e.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
        assertEquals(1f, binding.e.alpha)
    }
}
