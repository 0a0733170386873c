/*
 * Opens an ARouter route by path, with no extras or callback.
 */
package b7

import com.alibaba.android.arouter.launcher.ARouter

object Router {
    fun navigate(path: String) {
        ARouter.getInstance().build(path).navigation()
    }
}
