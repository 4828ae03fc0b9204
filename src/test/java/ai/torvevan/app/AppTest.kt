/*
 * Drives MainActivity's content under Robolectric by text and clicks, one test per user flow.
 * start builds the activity and composes the content it kept, so each test begins at the arrival
 * page. onboard and checkIn replay the clicks that get past onboarding and the daily check-in.
 * node excludes tab items, so a label used by both a tab and a button, such as "Today", is clicked
 * only on the button. It also scrolls the node into view first, because Frame's column scrolls.
 * waitFor polls for text that appears only after time passes.
 */
package ai.torvevan.app

import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Each job through MainActivity's own content, as a user clicks it. */
@RunWith(RobolectricTestRunner::class)
class AppTest {
    @get:Rule val compose = createComposeRule()

    /**
     * setup() runs the activity's lifecycle so its content gets set. The !! fails the test at once
     * if none was.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        .also { compose.setContent(it.content!!) }

    /**
     * NavigationBarItem gives tabs Role.Tab, which is how they are told apart from buttons with
     * the same text.
     */
    private val isTab = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)
    /**
     * onNode fails when no node or more than one node matches, so shows works as an assertion just
     * by fetching.
     */
    private fun node(text: String) = compose.onNode(hasText(text) and !isTab).performScrollTo()
    private fun click(text: String) { node(text).performClick() }
    private fun shows(text: String) { node(text) }
    private fun tab(label: String) { compose.onNode(hasText(label) and isTab).performClick() }

    /**
     * Picks two brought items so that InnerMap's joined list can be checked later.
     */
    private fun onboard(name: String = "Sam", path: String = "Islam") {
        start()
        click("Begin")
        click("I want more peace")
        click("Deeper practice")
        click("Continue")
        // The field is found by its "Name" label.
        compose.onNodeWithText("Name").performTextInput(name)
        click("Continue")
        click(path)
        click("Continue")
        click("Complete")
    }

    /**
     * Answers the arrival and present questions, then continues from the portrait to the map and
     * from the map to Today's home.
     */
    private fun checkIn() {
        click("Anxious")
        click("Work uncertainty")
        click("Continue")
        click("Continue")
    }

    // Compose desktop 1.7.3's waitUntil never throws on its timeout, so this loop keeps its own.
    private fun waitFor(text: String) {
        // The deadline is 3000 ms with a 50 ms sleep between looks, so there are at most about 60
        // polls. Idling the main looper on each pass lets posted work, such as a timer tick, run
        // before the next check.
        val deadline = System.currentTimeMillis() + 3000
        while (compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty()) {
            check(System.currentTimeMillis() < deadline) { "\"$text\" not shown in 3 s" }
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Reads the expected texts through the activity's resources, so the test follows the resource
     * values.
     */
    @Test fun startsOnArriveWithResources() {
        val activity = start()
        shows(activity.getString(R.string.slogan))
        shows(activity.getString(R.string.positioning))
    }

    @Test fun onboardingReachesFirstPracticeThenCheckIn() {
        start()
        click("Begin")
        click("I want more peace")
        click("Deeper practice")
        click("I want more peace")
        node("Deeper practice").assertIsSelected()
        click("Continue")
        compose.onNodeWithText("Name").performTextInput(" Sam Lee ")
        click("Continue")
        click("Back")
        shows(" Sam Lee ")
        click("Continue")
        click("Islam")
        node("Islam").assertIsSelected()
        click("Continue")
        shows("Welcome, Sam")
        shows("“Truly, in the remembrance of God do hearts find rest.”")
        click("Complete")
        shows("How are you arriving today?")
    }

    /**
     * The portrait combines the name, the arrival and the present theme. Going to the map and back
     * returns to the analysis screen, and switching tabs away and back returns to the same home.
     */
    @Test fun dailyCheckInGivesPortraitThenTodayHome() {
        onboard()
        click("Anxious")
        click("Work uncertainty")
        shows(
            "Sam, you are arriving anxious, with work uncertainty most present. You're carrying " +
                "tension around uncertainty at work. Today's edge is trust without passivity.",
        )
        click("View map")
        shows("Today's map")
        click("Back")
        click("Continue")
        click("Continue")
        shows("Good day, Sam")
        tab("Me")
        tab("Today")
        shows("Good day, Sam")
    }

    /**
     * Stops the pause after it reaches 59 s, then checks that the shown seconds don't change over
     * 1.2 s. Five Continue clicks reach the "Check in" action. Back from there shows Integrate,
     * and the Now tab shows Pick.
     */
    @Test fun needFlowCountsDownAndStepsBack() {
        onboard()
        tab("Now")
        click("Angry")
        click("4")
        shows("Moderate-Strong")
        click("Continue")
        click("60-sec breathing")
        click("Start")
        waitFor("59 s")
        click("Stop")
        shadowOf(Looper.getMainLooper()).idle()
        // Reads the one text node containing " s", the pause display, as the value to hold.
        val held = compose.onNode(hasText(" s", substring = true)).fetchSemanticsNode()
            .config[SemanticsProperties.Text].single().text
        Thread.sleep(1200)
        shadowOf(Looper.getMainLooper()).idle()
        shows(held)
        shows("Start")
        repeat(5) { click("Continue") }
        shows("Check in")
        click("Back")
        shows("Integrate")
        tab("Now")
        shows("Pick")
    }

    /**
     * With Taoism, three Next clicks reach the last wisdom step, and Begin practice opens the need
     * flow at Regulate showing "60 s".
     */
    @Test fun wisdomShowsPathTeachingThenBeginsPractice() {
        onboard(path = "Taoism")
        checkIn()
        click("Wisdom")
        shows("“Yield rather than oppose — return to the soft.”")
        click("Next")
        shows("From Taoism")
        click("Next")
        click("Next")
        click("Begin practice")
        shows("Regulate")
        shows("60 s")
    }

    /**
     * With nothing answered at arrival, the mirror portrait uses the neutral and need-for-control
     * fallbacks.
     */
    @Test fun eveningReflectionThroughMirrorAndBecoming() {
        onboard()
        tab("Me")
        click("Evening")
        click("Meaningful")
        click("Yes")
        click("Continue")
        shows("Today felt: Meaningful")
        shows("The theme showed up: Yes")
        click("Mirror")
        shows(
            "Sam, you are arriving neutral, with need for control most present. You're carrying " +
                "tension around control. Today's edge is trust without passivity.",
        )
        click("Continue")
        click("Morning")
        shows("How are you arriving today?")
        tab("Me")
        click("Inner map")
        shows("Brought: I want more peace, Deeper practice")
    }

    /**
     * Finishes the journey chain through Path, Practice and Direction, then checks where Soul gym
     * and Manifest lead. The last Back shows that Manifest returns to the screen reached before
     * it.
     */
    @Test fun journeyTabPathPracticeDirectionAndDestinations() {
        onboard()
        tab("Journey")
        click("Path")
        click("Taoism")
        node("Taoism").assertIsSelected()
        click("Continue")
        click("Continue")
        click("Complete")
        click("Soul gym")
        click("Begin")
        shows("Regulate")
        tab("Journey")
        click("Manifest")
        click("Today")
        shows("How are you arriving today?")
        tab("Journey")
        click("Manifest")
        click("Back")
        shows("Direction")
    }
}
