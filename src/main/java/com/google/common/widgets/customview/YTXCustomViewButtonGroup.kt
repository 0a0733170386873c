/*
 * Builds a two-part control whose look comes entirely from the stored button style returned by
 * LocalStorageTools.getButtonStyle. The constructor styles binding.d from the "front" fields and
 * binding.e from the "after" fields: fill, 1 dp border, corner radius, text colour, size and
 * typeface. When an image URL is stored, it also starts a Glide load into a background callback.
 * Callers then use setLabels or setButtons to set the texts and one listener. That listener
 * reports false for binding.d and true for binding.e.
 */
package com.google.common.widgets.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import com.google.base.R
import com.google.common.databinding.YtxCustomViewButtonGroupBinding
import com.google.common.tools.LocalStorageTools
import k4.GlideApp
import n4.ImageLoader
import n5.StyleUtils
import p0.CacheStrategy
import y5.AfterBgImageCallback
import y5.BgImageCallback

class YTXCustomViewButtonGroup : FrameLayout {
    companion object {
        /**
         * 0 is never a valid Android resource id, so setLabels treats it as "no first label".
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * A single callback serves both views; isChecked only tells them apart.
     */
    interface ButtonClickListener {
        fun onButtonClick(view: View, isChecked: Boolean)
    }

    lateinit var binding: YtxCustomViewButtonGroupBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = YtxCustomViewButtonGroupBinding.inflate(LayoutInflater.from(context), this, true)
        // Later steps call getButtonStyle again with safe calls, so each property falls back on
        // its own when no style is stored.
        val data = LocalStorageTools.getButtonStyle()
        // frontRadius is halved before SizeUtils.dp2px, e.g. 16 becomes 8. With no stored style the
        // corners are square.
        val background1Radius =
            if (data != null) SizeUtils.dp2px(data.frontRadius / 2.0f).toFloat() else 0f
        binding.d.shapeDrawableBuilder.apply {
            solidColor = StyleUtils.parseColor(LocalStorageTools.getButtonStyle()?.frontBgColor)
            gradientColors = null
            strokeColor =
                StyleUtils.parseColor(LocalStorageTools.getButtonStyle()?.frontBorderColor)
            gradientPositions = null
            strokeWidth = SizeUtils.dp2px(1f)
            setCornerRadius(background1Radius)
        }.build()
        // binding.a gets the same radius as the shape, so the image corners line up with the drawn
        // border; a null or empty URL skips the load.
        LocalStorageTools.getButtonStyle()?.frontBgImg?.also {
            if (!it.isNullOrEmpty()) {
                binding.a.setRadius(background1Radius.toInt())
                GlideApp.with(context).asDrawable().load(it)
                    .placeholder(R.drawable.shape_default_placeholder)
                    .error(R.drawable.shape_default_error)
                    .diskCacheStrategy(CacheStrategy.DEFAULT)
                    .into(ImageLoader.DrawableTarget(true, BgImageCallback(this)))
            }
        }
        binding.d.apply {
            setTextColor(StyleUtils.parseColor(LocalStorageTools.getButtonStyle()?.frontColor))
            // The stored size is halved, e.g. 28 gives 14 sp. Without a stored style it falls back to
            // 14 sp.
            setTextSize(
                LocalStorageTools.getButtonStyle()?.frontFontSize?.div(2)?.toFloat()
                    ?: 14f
            )
            setTypeface(LocalStorageTools.getButtonStyle()?.let { StyleUtils.getTypeface(it.frontFontWeight) })
        }
        // Unlike the front radius, the after radius goes through StyleUtils.toPx without halving.
        val background2Radius =
            LocalStorageTools.getButtonStyle()?.let { StyleUtils.toPx(it.afterRadius).toFloat() } ?: 0f
        binding.e.shapeDrawableBuilder.apply {
            solidColor = StyleUtils.parseColor(LocalStorageTools.getButtonStyle()?.afterBgColor)
            gradientColors = null
            strokeColor =
                StyleUtils.parseColor(LocalStorageTools.getButtonStyle()?.afterBorderColor)
            gradientPositions = null
            strokeWidth = SizeUtils.dp2px(1f)
            setCornerRadius(background2Radius)
        }.build()
        // The after image is loaded into binding.b with the after radius, under the same empty-URL
        // rule as the front image.
        LocalStorageTools.getButtonStyle()?.afterBgImg?.also {
            if (!it.isNullOrEmpty()) {
                binding.b.setRadius(background2Radius.toInt())
                GlideApp.with(context).asDrawable().load(it)
                    .placeholder(R.drawable.shape_default_placeholder)
                    .error(R.drawable.shape_default_error)
                    .diskCacheStrategy(CacheStrategy.DEFAULT)
                    .into(ImageLoader.DrawableTarget(true, AfterBgImageCallback(this)))
            }
        }
        binding.e.apply {
            setTextColor(StyleUtils.parseColor(LocalStorageTools.getButtonStyle()?.afterColor))
            // The same halving rule as the front text applies, with the same 14 sp fallback.
            setTextSize(
                LocalStorageTools.getButtonStyle()?.afterFontSize?.div(2)?.toFloat()
                    ?: 14f
            )
            setTypeface(LocalStorageTools.getButtonStyle()?.let { StyleUtils.getTypeface(it.afterFontWeight) })
        }
        // setButtons overrides this visibility, because it sets binding.c from whether the first
        // label is empty.
        binding.c.visibility =
            if (LocalStorageTools.getButtonStyle()?.style == 1) View.VISIBLE else View.GONE
    }

    /**
     * For example, setLabels(0, id, l) gives Pair("", text), which hides the first part. The
     * second id is always resolved, so it must be a real string resource.
     */
    fun setLabels(first: Int, second: Int, buttonClickListener: ButtonClickListener) {
        setButtons(
            if (first == DEFAULT_VALUE)
                Pair("", Utils.getApp().resources.getString(second))
            else
                Pair(
                    Utils.getApp().resources.getString(first),
                    Utils.getApp().resources.getString(second)
                ),
            buttonClickListener
        )
    }

    /**
     * 设置两个按钮显示的内容，第一个为空字符时前一按钮不显示.
     */
    fun setButtons(pair: Pair<String, String>, buttonClickListener: ButtonClickListener) {
        // When the first label is hidden, binding.d keeps its earlier text and its click listener,
        // but it stays out of view.
        if (pair.first.isNullOrEmpty()) {
            binding.a.visibility = View.GONE
            binding.c.visibility = View.GONE
        } else {
            binding.a.visibility = View.VISIBLE
            binding.c.visibility = View.VISIBLE
            binding.d.text = pair.first
        }
        // The second text is always set, even when it is empty.
        binding.e.text = pair.second
        // Each call replaces both listeners, so only the latest ButtonClickListener receives
        // clicks.
        binding.d.setOnClickListener { buttonClickListener.onButtonClick(it, false) }
        binding.e.setOnClickListener { buttonClickListener.onButtonClick(it, true) }
        // The alpha to restore is captured at call time, so a later alpha change is not recorded
        // unless setButtons runs again.
        ClickUtils.applyPressedViewAlpha(binding.d, 0.8f)
        ClickUtils.applyPressedViewAlpha(binding.e, 0.8f)
    }
}
