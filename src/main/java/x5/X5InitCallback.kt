package x5

import com.blankj.utilcode.util.LogUtils
import com.tencent.smtt.sdk.QbSdk

/**
 * Logs the result of the X5 environment start.
 */
class X5InitCallback : QbSdk.PreInitCallback {
    override fun onCoreInitFinished() {
        LogUtils.d("X5 core init finished")
    }

    override fun onViewInitFinished(isX5Core: Boolean) {
        LogUtils.d("X5 view init finished, isX5Core=$isX5Core")
    }
}
