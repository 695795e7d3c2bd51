/*
 * Launches the app the way the launcher would. It follows each activity that the current one
 * starts until none is started, then prints the last screen and saves a PNG of its window. The
 * backend server is started and made the app's backend before anything runs, and use closes it
 * when the walk ends.
 */
package com.mividex.pinbox.mpos

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendServer

/**
 * Starts the app as a launcher tap would: Robolectric creates App, then the activity that the manifest's
 * MAIN/LAUNCHER intent names, with the app pointed at the stand-in backend; each screen it opens is started in turn. Prints the screen reached and writes
 * a screenshot of it to app/target/screen.png. Not a test (surefire runs it only when named):
 *     mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() = BackendServer.start(0).useForApp().use { server ->
        println("Backend stand-in: ${server.url}")
        val app = ApplicationProvider.getApplicationContext<App>()
        // The launch intent names the first activity; the !! fails if the manifest declares no
        // launcher entry.
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity? = null
        while (true) {
            // The class named by the intent is loaded by name and must be an Activity, or
            // asSubclass throws.
            val screen = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            println("Screen started: ${screen.name}")
            val controller = Robolectric.buildActivity(screen, intent).create()
            activity = controller.get()
            // A screen that routes on and finishes in onCreate is left there (Android drops the
            // recreate that a language change asks of a finishing activity).
            if (!activity.isFinishing) activity = controller.start().postCreate(null).resume().visible().get()
            // Idling the main looper lets posted work run, including any startActivity it issues.
            shadowOf(Looper.getMainLooper()).idle()
            // Looks for a started activity on the activity first, then on the application; when
            // both are null the loop ends at the current screen.
            intent = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity ?: break
        }
        println("Screen reached: ${activity!!.javaClass.name}")
        val root = activity.window.decorView
        // A window that was never laid out has zero size and createBitmap would throw, so no
        // screenshot is written then.
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // The path is relative to the working directory; PNG is lossless, so the quality
            // argument of 100 has no effect.
            File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: app/target/screen.png")
        }
    }
}
