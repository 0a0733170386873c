/*
 * Starts BasicApp as the main process or as another process and checks what the start does: a
 * one-time WebView wipe, the H5 URL, push only after the agreement is stored, and the app's
 * answers to ActionEvent codes. restart reruns onTerminate and onCreate on one instance, so stored
 * flags carry over as they would on a relaunch.
 */
package com.google.app

import android.os.Environment
import android.webkit.CookieManager
import com.alibaba.android.arouter.launcher.ARouter
import com.igexin.sdk.PushManager
import com.tencent.smtt.sdk.QbSdk
import config.AppConfig
import event.ActionEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.*
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowEnvironment
import storage.KvStore
import java.io.File

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class BasicAppTest {
    @get:Rule
    val mainProcess = MainProcessRule()
    private lateinit var app: BasicApp
    private val url = "https://h5.shop.example"
    private val codes = mutableListOf<Int>()

    /**
     * Records the code of every ActionEvent delivered while this test is registered, in order.
     */
    @Subscribe
    fun onEvent(event: ActionEvent<Any>) {
        codes += event.code
    }

    @Before
    fun setUp() {
        // Both are shared objects whose values would otherwise carry over from an earlier test.
        AppConfig.h5Url = ""
        QbSdk.settings.clear()
        // Mounted storage gives the app an external cache dir, which okhttpCache needs.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    }

    private fun restart() {
        app.onTerminate()
        app.onCreate()
    }

    private fun okhttpCache() = File(app.externalCacheDir, "okhttp-cache")

    @Test
    fun mainProcessStartWipesWebViewDataOnceAndWaitsForTheAgreement() {
        // A cookie set before the first start is wiped by that start, but one set before the
        // second start survives.
        CookieManager.getInstance().setCookie(url, "a=1")
        app = mainProcess.start()
        assertEquals("https://h5.shop.example/#", AppConfig.h5Url)
        assertNull(CookieManager.getInstance().getCookie(url))
        assertFalse(KvStore.getBoolean("isFirstLaunched", true))

        CookieManager.getInstance().setCookie(url, "b=2")
        restart()
        assertEquals("b=2", CookieManager.getInstance().getCookie(url))
        assertNotSame(app, PushManager.getInstance().initializedWith)

        // A start initialises push with the application only once the agreement is stored.
        KvStore.mmkv.encode("agreeAgreement", true)
        restart()
        assertSame(app, PushManager.getInstance().initializedWith)
    }

    @Test
    fun otherProcessInitialisesNothing() {
        app = mainProcess.start(main = false)
        assertEquals("", AppConfig.h5Url)
        ARouter.init(app) // Robolectric ends each app with onTerminate, which needs ARouter
    }

    @Test
    fun acceptedAgreementStartsSensitiveSdksAndReportsInitDone() {
        app = mainProcess.start()
        EventBus.getDefault().register(this)
        okhttpCache().mkdirs()
        // The app ignores code 2: only this subscriber sees it, and the cache stays.
        EventBus.getDefault().post(ActionEvent(2, null))
        assertEquals(listOf(2), codes)
        assertTrue(okhttpCache().exists())

        // Code 0 makes the app delete the cache and post code 1 before this post returns, as the
        // immediate assertions require.
        EventBus.getDefault().post(ActionEvent(0, "agreed"))
        EventBus.getDefault().unregister(this)
        assertEquals(listOf(2, 0, 1), codes)
        assertFalse(okhttpCache().exists())
    }

    @Test
    fun sensitiveSdkStartDeletesCacheFileAndConfiguresX5() {
        app = mainProcess.start()
        // Written as a plain file rather than a directory, to show that deletion covers a file
        // too.
        okhttpCache().writeText("cached")
        app.initSensitiveSdk()
        assertFalse(okhttpCache().exists())
        assertEquals(true, QbSdk.settings["use_speedy_classloader"])
        assertEquals(45912, QbSdk.settings["coreMinVersion"])
    }

    @Test
    fun terminateUnregistersFromEventBus() {
        app = mainProcess.start()
        app.onTerminate()
        assertFalse(EventBus.getDefault().isRegistered(app))
        ARouter.init(app) // for Robolectric's own onTerminate
    }
}
