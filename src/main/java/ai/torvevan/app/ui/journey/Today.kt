/*
 * Draws the Today tab. The check-in asks how the user is arriving and what is most present, then
 * shows a portrait and, from there, a map. The home screen offers the day's practice, wisdom and
 * soul gym, and TodayChooseScreen names the first Screen of each flow. Every screen reads
 * JourneyUiState and passes choices to callbacks. TodayArriveScreen and TodayHomeScreen have no
 * Back.
 */
package ai.torvevan.app.ui.journey

import ai.torvevan.app.journey.JourneyUiState
import ai.torvevan.app.journey.MainTab
import ai.torvevan.app.journey.Screen
import ai.torvevan.app.journey.TorvevanCatalog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun TodayArriveScreen(
    state: JourneyUiState,
    onAnswer: (String) -> Unit,
    onSkip: () -> Unit,
    onTab: (MainTab) -> Unit,
) {
    Frame("How are you arriving today?", state, onTab) {
        // Feelings are plain strings compared directly with state.arriveFeeling. Skip calls onSkip
        // without giving any answer.
        TorvevanCatalog.arriveFeelings.forEach { Choice(it, it == state.arriveFeeling) { onAnswer(it) } }
        Action("Skip", onSkip)
    }
}

@Composable
internal fun TodayPresentScreen(
    state: JourneyUiState,
    onContinue: (String) -> Unit,
    onTab: (MainTab) -> Unit,
    onBack: () -> Unit,
) {
    Frame("What is most present?", state, onTab, onBack) {
        // There is no Continue button here: picking a theme calls onContinue with its id straight
        // away.
        TorvevanCatalog.presentThemes.forEach {
            Choice(it.label, it.id == state.presentTheme) { onContinue(it.id) }
        }
    }
}

@Composable
internal fun TodayAnalysisScreen(
    state: JourneyUiState,
    onViewMap: () -> Unit,
    onContinue: () -> Unit,
    onTab: (MainTab) -> Unit,
    onBack: () -> Unit,
) {
    Frame("Your portrait", state, onTab, onBack) {
        Text(state.todayPortrait)
        Text("Notice: ${state.cards.notice}")
        Text("Edge: ${state.cards.edge}")
        Action("View map", onViewMap)
        Action("Continue", onContinue)
    }
}

@Composable
internal fun TodayMapScreen(
    state: JourneyUiState,
    onContinue: () -> Unit,
    onTab: (MainTab) -> Unit,
    onBack: () -> Unit,
) {
    // The cards are read once into a local and then used for five lines.
    val cards = state.cards
    Frame("Today's map", state, onTab, onBack) {
        Text("Arriving: ${cards.arrive}")
        Text("Present: ${cards.presentLabel}")
        Text("Edge: ${cards.edge}")
        Text("Practice: ${cards.practice}")
        Text("Soul gym: ${cards.soulGym}")
        Action("Continue", onContinue)
    }
}

@Composable
internal fun TodayHomeScreen(
    state: JourneyUiState,
    onBegin: () -> Unit,
    onStatePractice: () -> Unit,
    onWisdom: () -> Unit,
    onSoulGym: () -> Unit,
    onTab: (MainTab) -> Unit,
) {
    Frame("Good day, ${state.firstName}", state, onTab) {
        Action("Begin", onBegin)
        // This button's label is the practice text itself, whatever cards.practice holds.
        Action(state.cards.practice, onStatePractice)
        Action("Wisdom", onWisdom)
        Action("Soul gym", onSoulGym)
    }
}

@Composable
internal fun TodayChooseScreen(
    state: JourneyUiState,
    onBegin: (Screen) -> Unit,
    onTab: (MainTab) -> Unit,
    onBack: () -> Unit,
) {
    // Each button hands onBegin the first Screen of a flow; wisdom starts at WisdomQuote, the
    // first entry of wisdomOrder.
    Frame("What would help now?", state, onTab, onBack) {
        Action("Need") { onBegin(Screen.Need) }
        Action("Soul gym") { onBegin(Screen.SoulGym) }
        Action("Prayer") { onBegin(Screen.Prayer) }
        Action("Wisdom") { onBegin(Screen.WisdomQuote) }
    }
}
