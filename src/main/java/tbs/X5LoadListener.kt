/*
 * Writes each X5 download and install result code to the debug log and does nothing else.
 */
package tbs

import com.blankj.utilcode.util.LogUtils
import com.tencent.smtt.sdk.TbsListener

/**
 * Logs the X5 core's download and install.
 */
class X5LoadListener : TbsListener {
    override fun onDownloadFinish(code: Int) {
        LogUtils.d("X5 download finished: $code")
    }

    override fun onInstallFinish(code: Int) {
        LogUtils.d("X5 install finished: $code")
    }
}
