package com.google.app

import com.tencent.bugly.crashreport.CrashReport
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowProcess

/**
 * Starts BasicApp as Android does in the app's main process, for tests marked
 * `@LazyApplication(LazyLoad.ON)`: Robolectric's pid points at a helper process whose command line is
 * the process name, which BasicApp reads from /proc.
 */
class MainProcessRule : ExternalResource() {
    private var process: Process? = null

    fun start(main: Boolean = true): BasicApp {
        CrashReport.setServerUrl("http://localhost:9/") // Bugly's reports stay on this machine
        if (main) {
            process = ProcessBuilder("bash", "-c", "exec -a com.ytx.jingcai cat").start()
            ShadowProcess.setPid(process!!.pid().toInt())
            Thread.sleep(200)
        }
        return RuntimeEnvironment.getApplication() as BasicApp
    }

    override fun after() {
        process?.destroy()
    }
}
