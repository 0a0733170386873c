/*
 * Checks YTXCustomViewMemberEnter in three ways. setData turns Facade design values into
 * background, padding, height and text styles. Stored login data fills the growth texts and sets
 * visibility. A click navigates with ARouter. setUp starts the application as the main process
 * before it builds each view.
 */
package com.google.common.widgets.customview

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.google.app.BasicApp
import com.google.app.MainProcessRule
import com.google.common.api.model.CustomViewMemberEnterData
import com.google.common.api.model.CustomViewMemberEnterData.Facade
import com.google.common.tools.LocalStorageTools
import com.google.i18n.R
import org.junit.Assert.*
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowLog
import storage.KvStore

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class YTXCustomViewMemberEnterTest {
    @get:Rule
    val mainProcess = MainProcessRule()
    private lateinit var app: BasicApp
    private lateinit var view: YTXCustomViewMemberEnter

    @Before
    fun setUp() {
        app = mainProcess.start()
        view = YTXCustomViewMemberEnter(app)
    }

    private fun background() = view.binding.b.background as GradientDrawable

    /**
     * The token makes isLoggedIn true, and the JSON carries the given memberInfoVo.
     */
    private fun logIn(memberInfo: String) {
        KvStore.mmkv.encode(LocalStorageTools.TOKEN, "token")
        KvStore.mmkv.encode(LocalStorageTools.LOGGED_IN_DATA, """{"id":"7","memberInfoVo":$memberInfo}""")
    }

    @Test
    fun setDataStylesTheEntry() {
        val facade = Facade(
            mBorderRadio = 75, mBg = "linear-gradient(90deg, #FF0000 50%, #00FF00)", pageMargin = 30,
            mHeight = 100, itemPadding = 20, mIntegralColor = "#112233", mFontsize = 28,
            mLevelColor = "#445566", mLevelFontsize = 24, mLevelFontW = 700
        )
        view.setData(CustomViewMemberEnterData(facade))
        // The 50% stop becomes alpha 0x7F on red, which is 255 * 0.5 truncated; the last color
        // stays opaque.
        assertArrayEquals(intArrayOf(0x7FFF0000, 0xFF00FF00.toInt()), background().colors)
        // On the default 320-pixel-wide screen, radius 75 gives 75 * 320 / 750 = 32. pageMargin 30
        // gives 12.8, truncated to 12, and height 100 gives 42.
        assertEquals(32f, background().cornerRadius)
        assertEquals(12, view.paddingLeft)
        assertEquals(42, view.binding.b.layoutParams.height)
        assertEquals(0xFF112233.toInt(), view.binding.f.currentTextColor)
        // Font sizes 28 and 24 are expected at half, 14 and 12, and weight 700 is bold.
        assertEquals(14f, view.binding.c.textSize)
        assertEquals(12f, view.binding.e.textSize)
        assertEquals(Typeface.DEFAULT_BOLD, view.binding.d.typeface)

        // A plain color replaces the gradient: colors become null and the solid color is set.
        view.setData(CustomViewMemberEnterData(facade.copy(mBg = "#123456")))
        assertNull(background().colors)
        assertEquals(0xFF123456.toInt(), background().color!!.defaultColor)

        // Data of another type is ignored, and the previous background stays.
        view.setData("not member data")
        assertEquals(0xFF123456.toInt(), background().color!!.defaultColor)
    }

    @Test
    fun memberInfoShowsGrowthToTheNextLevel() {
        // Growth of 320 out of 500 leaves 180 to the next level, which is filled into
        // format_grow_up2.
        logIn("""{"growth":320,"nextLevelGrowth":500,"nextLevelName":"Gold"}""")
        view.updateMemberInfo()
        assertEquals("320", view.binding.c.text.toString())
        assertEquals(app.getString(R.string.format_grow_up2).format(180), view.binding.f.text.toString())
        assertEquals("Gold", view.binding.e.text.toString())

        logIn("""{"growth":900,"nextLevelGrowth":0}""")
        // A window turning visible rereads the stored login, and nextLevelGrowth 0 yields the
        // max-level text.
        view.dispatchWindowVisibilityChanged(View.VISIBLE)
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals(app.getString(R.string.reached_max_level), view.binding.f.text.toString())

        KvStore.mmkv.encode(LocalStorageTools.TOKEN, null)
        // With the token cleared, the entry hides itself.
        view.dispatchWindowVisibilityChanged(View.VISIBLE)
        assertEquals(View.GONE, view.visibility)
    }

    @Test
    fun clickOpensTheMemberCenter() {
        // With ARouter logging on, the navigation leaves a WARN line naming the path in brackets,
        // and the test looks for that line.
        ARouter.openLog()
        view.performClick()
        assertTrue(ShadowLog.getLogs().any { it.type == Log.WARN && "[/users/memberCenter]" in it.msg })
    }
}
