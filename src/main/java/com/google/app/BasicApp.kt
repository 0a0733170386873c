/*
 * Initializes the app per process. Only the process whose /proc cmdline matches the expected name
 * sets up utilities, AppConfig, routing, RxJava and refresh defaults, and it may wipe X5 WebView
 * data once per device. Privacy-sensitive SDKs start in initSensitiveSdk. That happens right away
 * if agreeAgreement is stored as true, and otherwise on an EventBus ActionEvent with code 0, after
 * which code 1 is posted.
 */
package com.google.app

import android.app.Application
import android.graphics.Color
import android.os.Build
import android.os.StrictMode
import android.view.Gravity

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SDCardUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.google.common.tools.LocalStorageTools
import com.igexin.sdk.PushManager
import com.liulishuo.filedownloader.FileDownloader
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.GeolocationPermissions
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.WebIconDatabase
import com.tencent.smtt.sdk.WebStorage
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewDatabase

import tbs.X5LoadListener

import io.reactivex.rxjava3.plugins.RxJavaPlugins

import config.AppConfig

import java.io.BufferedReader
import java.io.File
import java.io.FileReader

import storage.KvStore

import web.WebCleaner

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import build.BuildValues
import x5.X5InitCallback
import rx.RxErrorHandler
import event.ActionEvent

class BasicApp : Application(){

	override fun onCreate() {
		super.onCreate()

		// Registered before the process check, so every process can receive ActionEvent and run
		// initSensitiveSdk.
		EventBus.getDefault().register(this)

		//通过 /proc/<pid>/cmdline 判断当前是否为主进程
		val isMainProcess: Boolean = try {
			val pid = android.os.Process.myPid()
			// cmdline holds the process name followed by NUL bytes, and that name identifies the
			// main process.
			val reader = BufferedReader(FileReader(File("/proc/$pid/cmdline")))
			// An empty file makes readLine return null, which fails the non-null String check;
			// like any other error, this lands in the catch and counts as not-main.
			val line: String = reader.readLine()
			// Trimming every char up to the space also drops the trailing NULs, so the name can
			// match exactly.
			val mainProcessName = line.trim { c -> c <= ' ' }
			reader.close()
			"com.ytx.jingcai" == mainProcessName
		} catch (e: Exception) {
			e.printStackTrace()
			false
		}

		if (!isMainProcess){
			LogUtils.e("No main process!!!")
		}else {
			//初始化Utils
			Utils.init(this)
			//ToastUtils
			val ts = ToastUtils.getDefaultMaker()
			ts.setTextColor(Color.WHITE)
			ts.setGravity(Gravity.CENTER, 0, 0)
			ts.setBgResource(R.drawable.app_transparent)
			//AppConfig数据初始化
			AppConfig.isDebug = false
			AppConfig.flavor = "product" == "product"
			AppConfig.h5BaseUrl = "https://api.shop.example/"
			AppConfig.testBaseUrl = "https://testapi.shop.example/"
			AppConfig.testH5Url = "https://test.shop.example/#"
			AppConfig.h5Url = "https://h5.shop.example/#"
			AppConfig.merId = BuildValues.MER_ID
			AppConfig.statusBarColor = "#00000000"
			AppConfig.fitsSystemWindows = BuildValues.FITS_SYSTEM_WINDOWS
			AppConfig.buglyVersion = "196350031"
			AppConfig.buglyAppId = "YOUR_BUGLY_APP_ID"
			// The KvStore overrides apply only when isDebug is true; since isDebug is set to false
			// above, both flags take their BuildValues defaults.
			AppConfig.isNativeCore = if (AppConfig.isDebug) KvStore.getBoolean("debugConfigOpenNativeCore", BuildValues.IS_NATIVE_CORE) else BuildValues.IS_NATIVE_CORE
			AppConfig.fixH5Path = if (AppConfig.isDebug) KvStore.getBoolean("debugConfigFixH5Path", BuildValues.FIX_H5_URL_PATH) else BuildValues.FIX_H5_URL_PATH
			AppConfig.appVersion = "20230317"

			//初始化ARouter
			ARouter.init(this)

			if (AppConfig.isDebug) {
				ARouter.openLog()     // 打印日志
				ARouter.openDebug()   // 开启调试模式
				ARouter.printStackTrace()
			}

			//首次安装启动应用程序
			val definiteIsFirstLaunch = "isFirstLaunched".plus(DeviceUtils.getAndroidID())
			val isFirstLaunchedByInstallApp = KvStore.getBoolean(definiteIsFirstLaunch, true)
			// The flag is cleared only inside this branch, so while isNativeCore is true it stays
			// true, and the wipe waits for the first launch that uses the X5 core.
			if (!(AppConfig.isNativeCore) && isFirstLaunchedByInstallApp) {
				CookieManager.getInstance().removeAllCookies(null)
				WebStorage.getInstance().deleteAllData()
				WebViewDatabase.getInstance(Utils.getApp()).clearUsernamePassword()
				WebViewDatabase.getInstance(Utils.getApp()).clearHttpAuthUsernamePassword()
				WebViewDatabase.getInstance(Utils.getApp()).clearFormData()
				WebIconDatabase.getInstance().removeAllIcons()
				GeolocationPermissions.getInstance().clearAll()
				QbSdk.clearAllWebViewCache(Utils.getApp(), true)
				KvStore.mmkv.encode(definiteIsFirstLaunch, false)
				LogUtils.e("isNativeCore=false, isFirstLaunched${DeviceUtils.getAndroidID()}=${isFirstLaunchedByInstallApp}, clear all WebView cache.")
			}

			//安全sdk
			RxJavaPlugins.setErrorHandler(RxErrorHandler())
			// Factories for every SmartRefreshLayout that sets no header or footer of its own.
			SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
			SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
			LogUtils.e("Only initSafeSdk invoke...")


			// agreeAgreement defaults to false, so a fresh install defers the sensitive SDKs until
			// onMessageEvent gets code 0.
			if (!KvStore.getBoolean("agreeAgreement", false)) {
				LogUtils.e("User first install and launch, the sensitiveSdk stop invoke!!!")
			} else {
				initSensitiveSdk()
			}
		}
	}

	/**
	 * Delivered on the main thread; only code 0 is acted on.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onMessageEvent(actionEvent: ActionEvent<Any>) {
		// 0: 用户已同意隐私协议
		if (actionEvent.code == 0) {
			LogUtils.e("User first install and launcher, agree the privacy agreement, continue invoke initSensitiveSdk()...")
			// Init finishes before code 1 is posted, so its receivers find the SDKs already
			// started; this class also receives code 1 but ignores it.
			initSensitiveSdk()
			LogUtils.e("Application init complete, notify SplashActivity continue...")
			// 1: 应用初始化完成
			EventBus.getDefault().post(ActionEvent(1, null))
		}
	}

	/**
	 * 初始化涉及隐私的SDK，需在用户同意隐私协议后调用
	 */
	fun initSensitiveSdk() {
		val context = Utils.getApp()

		/**
		 * Bugly错误上报SDK
		 */
		val strategy = CrashReport.UserStrategy(context)
		// The strategy must be filled in before initCrashReport below, which takes it as an
		// argument.
		strategy.deviceModel = AppConfig.deviceModel
		strategy.isEnableCatchAnrTrace = true //	（使能）开启 / 关闭 ANR监控
		strategy.isEnableRecordAnrMainStack = true // 记录ANR期间整个过程中的主线程堆栈

		// The user id is attached only for a logged-in session; loggedInData may still be null.
		if (LocalStorageTools.isLoggedIn()) {
			val loggedInData = LocalStorageTools.getLoggedInData()
			CrashReport.setUserId(loggedInData?.id)
		}
		CrashReport.setIsDevelopmentDevice(Utils.getApp(), AppConfig.isDebug)
		CrashReport.initCrashReport(Utils.getApp(), AppConfig.buglyAppId ?: "", AppConfig.isDebug, strategy)

		/**
		 * 个推消息推送SDK
		 */
		// SDK初始化，第三方程序启动时，都要进行SDK初始化工作
		PushManager.getInstance().initialize(Utils.getApp())
		if (AppConfig.isDebug) {
			PushManager.getInstance().setDebugLogger(Utils.getApp()) { log -> LogUtils.d(log) }
		}

		/**
		 * 断点下载SDK初始化
		 */
		FileDownloader.setupOnApplicationOnCreate(this)

		/**
		 * Android 7.0以后的处理
		 */
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			val builder = StrictMode.VmPolicy.Builder()
			StrictMode.setVmPolicy(builder.build())
			builder.detectFileUriExposure()
		}

		/**
		 * 初始化tbs内核
		 */
		val processName = QbSdk.getCurrentProcessName(Utils.getApp())
		// Runs in every process before the main-process check, with that process's name as the
		// suffix.
		WebView.setDataDirectorySuffix(QbSdk.getCurrentProcessName(Utils.getApp()))
		LogUtils.d(WebCleaner.TAG, processName)
		// 仅在主进程中预加载X5内核
		val isMainProcess = if (processName == this.packageName) {
			try {
				QbSdk.preInit(Utils.getApp(), object : QbSdk.PreInitCallback {
					override fun onCoreInitFinished() {
					}

					override fun onViewInitFinished(isX5Core: Boolean) {
					}
				})
			} catch (e: Exception) {
				LogUtils.e(e)
			}
			// Yields true even when preInit throws, so the main process still applies the settings
			// and starts the X5 environment.
			true
		} else false
		if (isMainProcess) {
			val map = mutableMapOf<String, Any>()
			map["use_speedy_classloader"] = true
			map["use_dexloader_service"] = true
			map["use_private_classloader"] = true
			QbSdk.initTbsSettings(map)
			QbSdk.setDownloadWithoutWifi(true)
			QbSdk.setCoreMinVersion(45912)
			// 设置x5加载的监听器
			QbSdk.setTbsListener(X5LoadListener())
			// 初始化X5环境
			QbSdk.initX5Environment(Utils.getApp(), X5InitCallback())
		}

		/**
		 * 删除okhttp-cache文件夹
		 */
		try {
			val sdCardCanUse = SDCardUtils.isSDCardEnableByEnvironment()
			var cachePath = ""
			if (sdCardCanUse) {
				val externalCacheDir = Utils.getApp().externalCacheDir
				if (externalCacheDir != null) {
					cachePath = externalCacheDir.absolutePath
				}
			}
			val cacheFile = File(cachePath, "okhttp-cache")
			//delete cache file/dir
			if (cacheFile.isDirectory) {
				FileUtils.delete(cacheFile)
			} else if (cacheFile.exists() && cacheFile.isFile) {
				cacheFile.delete()
			}
		} catch (e: Exception) {
			// Exceptions here are only logged, not rethrown out of initSensitiveSdk.
			LogUtils.e("Delete okhttp-cache dir error : ${e.message}")
		}

		LogUtils.e("Warnings >>> initSensitiveSdk invoke!!!")
	}

	override fun onTerminate() {
		super.onTerminate()
		// Undoes the ARouter init and the EventBus registration made in onCreate.
		ARouter.getInstance().destroy()
		EventBus.getDefault().unregister(this)
	}
}
