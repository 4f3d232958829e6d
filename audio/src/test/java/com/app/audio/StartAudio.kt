/*
 * Launches the app under Robolectric and reports where the splash sends it. The test starts
 * MainActivity and polls the navigation route until it leaves the splash. It then gathers the text
 * of every semantics node, draws the window into a PNG, and prints the route, the texts and the
 * file path.
 */
package com.app.audio

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ActivityScenario
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command's run (tools/start.sh audio), not a test: launches MainActivity as a user
 * would and, once the splash has routed, prints the route and the text shown and saves a PNG.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartAudio {
    @get:Rule val compose = createEmptyComposeRule()

    @Test fun start() {
        println("api.base.url = ${System.getProperty("api.base.url")}")
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        // The route is null until the nav graph exists, so the wait ends at the first route that
        // is neither null nor splash, and fails after 20 seconds.
        compose.waitUntil(20_000) { route(scenario) !in listOf(null, "splash") }
        compose.waitForIdle()
        show(scenario)
    }

    private fun route(scenario: ActivityScenario<MainActivity>): String? {
        var route: String? = null
        // The controller is read inside onActivity, so the route is copied out through a local
        // variable.
        scenario.onActivity { route = it.navController?.currentDestination?.route }
        return route
    }

    private fun show(scenario: ActivityScenario<MainActivity>) {
        // The unmerged tree keeps each text node separate, so the texts inside merged elements
        // such as buttons are listed one by one.
        val texts = texts(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode())
        val png = File("target/start-audio.png").absoluteFile
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            // The bitmap takes the decor view's size, which the Config qualifiers set to 360 by
            // 640 dp at xhdpi, that is 720 by 1280 pixels.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("after the splash: route ${route(scenario)}")
        println("  text: ${texts.ifEmpty { listOf("(none)") }.joinToString(" | ")}")
        println("  PNG:  $png")
    }

    /**
     * Depth-first: a node's own texts come before its children's texts, so the list follows the
     * order of the tree.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.children.flatMap { texts(it) }
}
