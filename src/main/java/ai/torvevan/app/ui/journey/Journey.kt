/*
 * Draws the Journey tab's screens from JourneyUiState and reports every user action through
 * callbacks, so the screens themselves hold no state. JourneyMapScreen is the tab's hub: each
 * button passes a Screen to onNav, and it is the only screen here without Back. The path, practice
 * and direction screens are linked by onAdvance and onComplete. Soul gym, prayer and manifest each
 * show one card or teaching with a single action. All of these screens pass state and onTab to
 * Frame, so the tabs stay visible.
 */
package ai.torvevan.app.ui.journey

import ai.torvevan.app.journey.JourneyUiState
import ai.torvevan.app.journey.MainTab
import ai.torvevan.app.journey.Screen
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Which screen follows is up to the owner of onNav; this code only names the target.
 */
@Composable
internal fun JourneyMapScreen(state: JourneyUiState, onNav: (Screen) -> Unit, onTab: (MainTab) -> Unit) {
    Frame("Journey", state, onTab) {
        Action("Path") { onNav(Screen.JourneyPath) }
        Action("Practice") { onNav(Screen.JourneyPractice) }
        Action("Direction") { onNav(Screen.JourneyDirection) }
        Action("Soul gym") { onNav(Screen.SoulGym) }
        Action("Prayer") { onNav(Screen.Prayer) }
        Action("Manifest") { onNav(Screen.Manifest) }
    }
}

/**
 * This screen marks state.journeyPathId, whereas onboarding's PathPickScreen marks
 * state.traditionId.
 */
@Composable
internal fun JourneyPathScreen(
    state: JourneyUiState,
    onPathChange: (String) -> Unit,
    onAdvance: () -> Unit,
    onTab: (MainTab) -> Unit,
    onBack: () -> Unit,
) {
    Frame("Your path", state, onTab, onBack) {
        PathChoices(state.journeyPathId, onPathChange)
        Action("Continue", onAdvance)
    }
}

@Composable
internal fun JourneyPracticeScreen(
    state: JourneyUiState,
    onAdvance: () -> Unit,
    onTab: (MainTab) -> Unit,
    onBack: () -> Unit,
) {
    Frame("Your practice", state, onTab, onBack) {
        // The same cards.practice text also labels a button on TodayHomeScreen.
        Text(state.cards.practice)
        Action("Continue", onAdvance)
    }
}

@Composable
internal fun JourneyDirectionScreen(
    state: JourneyUiState,
    onComplete: () -> Unit,
    onTab: (MainTab) -> Unit,
    onBack: () -> Unit,
) {
    Frame("Your direction", state, onTab, onBack) {
        // cards.edge is also shown by AspirationText and by the need flow's summary phase.
        Text(state.cards.edge)
        Action("Complete", onComplete)
    }
}

@Composable
internal fun SoulGymScreen(
    state: JourneyUiState,
    onBegin: () -> Unit,
    onTab: (MainTab) -> Unit,
    onBack: () -> Unit,
) {
    Frame("Soul gym", state, onTab, onBack) {
        Text(state.cards.soulGym)
        Action("Begin", onBegin)
    }
}

@Composable
internal fun PrayerScreen(
    state: JourneyUiState,
    onBegin: () -> Unit,
    onTab: (MainTab) -> Unit,
    onBack: () -> Unit,
) {
    Frame("Prayer", state, onTab, onBack) {
        // Shows the teaching that matches the user's path, through the TeachingText helper shared
        // with onboarding.
        TeachingText(state)
        Action("Begin", onBegin)
    }
}

@Composable
internal fun ManifestScreen(
    state: JourneyUiState,
    onToday: () -> Unit,
    onTab: (MainTab) -> Unit,
    onBack: () -> Unit,
) {
    Frame("Manifest", state, onTab, onBack) {
        // Shows the aspiration and its edge, the same view BecomingScreen uses.
        AspirationText(state)
        Action("Today", onToday)
    }
}
