/*
 * Holds the member entry's styling in a single facade. Each Facade field has a default, so a value
 * that is absent reads as zero, empty or null.
 */
package com.google.common.api.model

/**
 * Page data of the member entry; sizes are in design units.
 */
data class CustomViewMemberEnterData(val facade: Facade) {
    /**
     * mBg takes either a color or a linear-gradient string.
     */
    data class Facade(
        val mBorderRadio: Int = 0,
        val mBg: String = "",
        val mBgImage: String? = null,
        val pageMargin: Int = 0,
        val mHeight: Int = 0,
        val itemPadding: Int = 0,
        val mIntegralColor: String? = null,
        val mFontsize: Int = 0,
        val mLevelColor: String? = null,
        val mLevelFontsize: Int = 0,
        val mLevelFontW: Int = 0,
        val mRightIcon: String? = null,
    )
}
