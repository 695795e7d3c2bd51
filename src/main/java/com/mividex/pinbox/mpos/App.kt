/*
 * Sets up the application. On start it stores the application context and object in static fields,
 * which the companion exposes under several accessor names. Then, if no error reporter exists yet,
 * it builds a capture configuration from manifest meta-data and calls the log bridge. Last, it
 * registers a reporter together with its activity lifecycle callbacks.
 */
package com.mividex.pinbox.mpos

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import capture.ErrorReporter
import capture.ManifestReader
import belvomex.capture.CaptureClient
import belvomex.capture.CaptureConfig
import credentials.AppCredentials
import logbridge.LogBridge

class App : Application() {

    /**
     * Every accessor reads the lateinit fields set in onCreate. Called before that, they throw
     * UninitializedPropertyAccessException.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        lateinit var context : Context

        /** The running application object. */
        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        lateinit var instance : App

        /** The application context under the other names callers use. */
        @JvmStatic
        val appContext : Context
            get() = context

        fun context() : Context = context

        /**
         * JvmName avoids a JVM signature clash with the getter that JvmStatic generates for the
         * property of the same name. The other renamed accessors do the same.
         */
        @JvmName("contextOf")
        fun getContext() : Context = context

        fun appContext() : Context = context

        @JvmName("appContextOf")
        fun getAppContext() : Context = context

        fun a() : Context = context

        fun get() : Context = context

        fun instance() : App = instance

        @JvmName("instanceOf")
        fun getInstance() : App = instance
    }

    override fun onCreate() {
        super.onCreate()

        App.context = applicationContext
        instance = this

        //initialize the Capture Client Library with Application context and developer's KEY
        val logger = ErrorReporter.getLogger()
        if (ErrorReporter.getInstance() == null) {
            val config = CaptureConfig()

            val mfr = ManifestReader(this)

            // get the application package name
            val applicationPackageName = mfr.packageName

            // build the platform ID string
            val appKey = mfr.metaData?.getString("com.belvomex.capture.APP_KEY", "")?:""
            // Missing meta-data or a missing key both fall back to an empty string.
            val developerID = mfr.metaData?.getString("com.belvomex.capture.DEVELOPER_ID", "")?:""
            // For a package named a.b, this gives android:a.b.
            val platformID = String.format("android:%s", applicationPackageName)
            config.appKey = AppCredentials(
                key = appKey,
                platform = platformID,
                developerId = developerID
            )

            // Maps the capture logger name to 0 and passes the map to LogBridge.configure.
            val logs : MutableMap<String,Int> = HashMap()
            logs["com.belvomex.capture"] = 0
            logs.let {
                LogBridge.configure(it)
            }
            // detach the bridge handler from the root logger again
            LogBridge.uninstall()

            // Checked again after the log bridge calls. Lifecycle callbacks are registered only
            // when this code sets a new reporter.
            if (ErrorReporter.getInstance() == null) {
                ErrorReporter.setInstance(ErrorReporter(CaptureClient(config)))
                registerActivityLifecycleCallbacks(ErrorReporter.getLifecycleCallbacks())
            }
            ErrorReporter.getInstance()!!.captureClient
        }
    }
}
