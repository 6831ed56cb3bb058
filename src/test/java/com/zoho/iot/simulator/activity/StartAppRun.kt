package com.zoho.iot.simulator.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.WindowManagerGlobal
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.pixplicity.easyprefs.library.Prefs
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app (MainActivity in its Application, with the stand-ins) under Robolectric, prints the
 * texts of the first screen and saves a screenshot of it. Not part of the test run (no *Test name):
 * `mvn -B test -Dtest=StartAppRun -Dsurefire.failIfNoSpecifiedTests=false` (see README).
 * Like every try of the app, it begins past the licence gate by writing the install marker itself;
 * -DfreshInstall=true leaves the marker out, so the gate shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppRun {
    @get:Rule val compose = createEmptyComposeRule()

    @Test fun start() {
        givePhoneSettings()
        if (System.getProperty("freshInstall") != "true") {
            Prefs.putString("is_app_install_first_time", "is_app_install_first_time")
        }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitForIdle()
            val texts = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true).fetchSemanticsNodes()
                .flatMap { it.config[SemanticsProperties.Text] }.map { it.text }
            println("First screen texts:")
            texts.forEach { println("  $it") }
            scenario.onActivity { activity ->
                // Every window (the activity and any dialog) drawn in order onto one bitmap;
                // captureToImage() times out under Robolectric.
                val wmg = WindowManagerGlobal.getInstance()
                val base = activity.window.decorView
                val bmp = Bitmap.createBitmap(base.width, base.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bmp)
                for (v in wmg.viewRootNames.map { wmg.getRootView(it) }) {
                    val loc = IntArray(2).also { v.getLocationOnScreen(it) }
                    canvas.save(); canvas.translate(loc[0].toFloat(), loc[1].toFloat()); v.draw(canvas); canvas.restore()
                }
                val out = File("target/start-app/first-screen.png").apply { parentFile!!.mkdirs() }
                out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("Screenshot: ${out.absolutePath}")
            }
        }
    }
}
