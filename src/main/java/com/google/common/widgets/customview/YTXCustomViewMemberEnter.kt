/*
 * Shows the logged-in user's member progress inside a configurable block styled from
 * CustomViewMemberEnterData. setData applies corner radius, gradient or solid background, an
 * optional background image, margins, height, text colours, sizes and typefaces, and the right
 * icon. It then fills in the values through updateMemberInfo. Every window visibility change
 * rechecks login: the view is shown and refreshed when logged in and hidden otherwise. A click
 * anywhere on the view routes to the member center.
 */
package com.google.common.widgets.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import b7.Router
import com.blankj.utilcode.util.Utils
import com.google.common.R
import com.google.common.api.model.CustomViewMemberEnterData
import com.google.common.databinding.YtxCustomViewMemberEnterBinding
import com.google.common.tools.LocalStorageTools
import com.google.common.widgets.contentview.YTXBaseCustomViewFrameLayout
import com.google.i18n.R.string
import k4.GlideApp
import n4.ImageLoader
import n5.StyleUtils
import p0.CacheStrategy
import y5.MemberBgImageCallback
import com.google.base.R as BaseR

class YTXCustomViewMemberEnter : YTXBaseCustomViewFrameLayout, View.OnClickListener {

    lateinit var binding: YtxCustomViewMemberEnterBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.ytx_custom_view_member_enter,
            this,
            true
        )
        // The whole view is the click target, so clicks on any child that has no listener of its
        // own lead to onClick.
        setOnClickListener(this)
    }

    /**
     * Data of any other type is ignored, and the view keeps its current style.
     */
    override fun setData(data: Any) {
        if (data is CustomViewMemberEnterData) {
            val radius: Int = StyleUtils.toPx(data.facade.mBorderRadio)
            binding.b.shapeDrawableBuilder.apply {
                setCornerRadius(radius.toFloat())
                // "linear-gradient(...)" backgrounds become gradient colours, anything else a solid colour
                data.facade.mBg.takeIf { !it.isNullOrEmpty() && it.startsWith("linear-gradient(") }
                    ?.also {
                        // For example, "linear-gradient(90deg, #FF0000, #00FF00 50%)" becomes
                        // "90deg,#FF0000,#00FF00 50%". Splitting gives three parts, and the filter
                        // drops "90deg". Any part containing "to", such as "to right", is also
                        // dropped, which leaves the two colour stops.
                        gradientColors =
                            data.facade.mBg.replace("linear-gradient(", "").replace(")", "")
                                .replace(", ", ",").split(",").takeIf { it.isNotEmpty() }
                                ?.filter { !it.contains("deg") && !it.contains("to") }
                                ?.map {
                                    // A stop with a percentage is split on the space. "#00FF00
                                    // 50%" gives the colour plus alpha 255*50/100 = 127, where
                                    // integer division truncates 127.5.
                                    if (it.contains(" ") && it.contains("%")) {
                                        val split = it.replace("%", "").split(" ")
                                        StyleUtils.withAlpha(
                                            StyleUtils.parseColor(split[0]),
                                            255 * split[1].toInt() / 100
                                        )
                                    } else {
                                        StyleUtils.parseColor(it)
                                    }
                                }?.toIntArray() ?: IntArray(-1)
                    }
                    ?: run {
                        // This branch handles an empty mBg or one without the gradient prefix, and
                        // it clears any earlier gradient so the solid colour shows.
                        solidColor = StyleUtils.parseColor(data.facade.mBg)
                        gradientColors = null
                    }
            }.build()

            data.facade.mBgImage.takeIf { !it.isNullOrEmpty() }?.also {
                GlideApp.with(context).asDrawable().load(data.facade.mBgImage)
                    .placeholder(BaseR.drawable.shape_default_placeholder)
                    .error(BaseR.drawable.shape_default_error)
                    .diskCacheStrategy(CacheStrategy.DEFAULT)
                    .into(ImageLoader.DrawableTarget(true, MemberBgImageCallback(this)))
            }

            val margin = StyleUtils.toPx(data.facade.pageMargin)
            // The page margin becomes horizontal padding on this view, with no vertical padding.
            setPadding(margin, 0, margin, 0)
            // The height changes on the existing params, and reassigning them makes the view lay
            // itself out again.
            binding.b.layoutParams =
                binding.b.layoutParams.apply { height = StyleUtils.toPx(data.facade.mHeight) }
            val padding = StyleUtils.toPx(data.facade.itemPadding)
            binding.b.setPadding(padding, 0, padding, 0)

            val fontColor = StyleUtils.parseColor(data.facade.mIntegralColor)
            binding.c.setTextColor(fontColor)
            binding.d.setTextColor(fontColor)
            binding.f.setTextColor(fontColor)
            // The stored font size is halved before it is used as sp, e.g. 28 gives 14.
            val textSize = (data.facade.mFontsize / 2).toFloat()
            binding.d.textSize = textSize
            binding.c.textSize = textSize
            binding.f.textSize = textSize

            val levelFontColor = StyleUtils.parseColor(data.facade.mLevelColor)
            binding.e.setTextColor(levelFontColor)
            val levelFontSize = (data.facade.mLevelFontsize / 2).toFloat()
            binding.e.textSize = levelFontSize
            // The level weight sets the typeface for all four text views, not just the level text.
            val typeface = StyleUtils.getTypeface(data.facade.mLevelFontW)
            binding.e.typeface = typeface
            binding.f.typeface = typeface
            binding.c.typeface = typeface
            binding.d.typeface = typeface

            ImageLoader.load(data.facade.mRightIcon, binding.a, false, null)

            updateMemberInfo()
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // View.VISIBLE.apply runs updateMemberInfo as a side effect and still yields VISIBLE, so
        // the values refresh each time the window becomes visible while logged in.
        this.visibility = if (LocalStorageTools.isLoggedIn()) {
            View.VISIBLE.apply { updateMemberInfo() }
        } else {
            View.GONE
        }
    }

    override fun onClick(v: View) {
        Router.navigate("/users/memberCenter")
    }

    fun updateMemberInfo() {
        val growth = LocalStorageTools.getLoggedInData()?.memberInfoVo?.growth
        val nextLevelGrowth = LocalStorageTools.getLoggedInData()?.memberInfoVo?.nextLevelGrowth
        // Without member info the value shows "0".
        binding.c.text =
            if (LocalStorageTools.getLoggedInData()?.memberInfoVo != null) growth.toString() else "0"
        // A missing or 0 next-level growth counts as the top level. Otherwise the remainder is
        // inserted into format_grow_up2, e.g. 500 - 320 = 180, with null growth counted as 0.
        binding.f.text =
            if (nextLevelGrowth == null || nextLevelGrowth == 0)
                Utils.getApp().resources.getString(string.reached_max_level)
            else
                Utils.getApp().resources.getString(string.format_grow_up2)
                    .format(nextLevelGrowth - (growth ?: 0))
        // A missing next-level name leaves this text empty.
        binding.e.text = LocalStorageTools.getLoggedInData()?.memberInfoVo?.nextLevelName
    }
}
