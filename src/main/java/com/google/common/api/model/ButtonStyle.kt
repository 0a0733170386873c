package com.google.common.api.model

/**
 * Stored style of the two-button group: "front" is the first button, "after" the second; sizes are
 * in design units.
 */
data class ButtonStyle(
    val style: Int?,
    val frontRadius: Int,
    val frontBgColor: String?,
    val frontBorderColor: String?,
    val frontBgImg: String?,
    val frontColor: String?,
    val frontFontSize: Int?,
    val frontFontWeight: Int,
    val afterRadius: Int,
    val afterBgColor: String?,
    val afterBorderColor: String?,
    val afterBgImg: String?,
    val afterColor: String?,
    val afterFontSize: Int?,
    val afterFontWeight: Int,
)
