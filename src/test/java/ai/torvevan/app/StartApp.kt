package ai.torvevan.app

import androidx.compose.ui.graphics.toAwtImage
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onRoot
import java.io.File
import javax.imageio.ImageIO
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The start: builds MainActivity under Robolectric (the Android host here), composes the content
 * it set, prints the texts of the first screen and writes its picture to target/first-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @get:Rule val compose = createComposeRule()

    @Test fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        compose.setContent(activity.content!!)
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
            .fetchSemanticsNodes().flatMap { it.config[SemanticsProperties.Text] }.forEach { println(it.text) }
        val png = File("target/first-screen.png")
        ImageIO.write(compose.onRoot().captureToImage().toAwtImage(), "png", png)
        println("Wrote ${png.absolutePath}")
    }
}
