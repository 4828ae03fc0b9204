/*
 * Draws the Me tab: a hub with four destinations, the evening reflection and its summary, and the
 * mirror, becoming and inner map screens. The evening answers live in JourneyUiState. eveningFeel
 * holds an id from TorvevanCatalog.eveningFeels, and eveningThemeNoticed is a Boolean? where null
 * means unanswered. The summary turns both back into readable text. Each screen only reads state
 * and passes choices to callbacks, so the caller decides the order of screens.
 */
package ai.torvevan.app.ui.journey

import ai.torvevan.app.journey.JourneyUiState
import ai.torvevan.app.journey.MainTab
import ai.torvevan.app.journey.Screen
import ai.torvevan.app.journey.TorvevanCatalog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun MeHubScreen(state: JourneyUiState, onNav: (Screen) -> Unit, onTab: (MainTab) -> Unit) {
    Frame("Me", state, onTab) {
        Action("Mirror") { onNav(Screen.Mirror) }
        Action("Becoming") { onNav(Screen.Becoming) }
        Action("Inner map") { onNav(Screen.InnerMap) }
        Action("Evening") { onNav(Screen.Evening) }
    }
}

@Composable
internal fun EveningScreen(
    state: JourneyUiState,
    onFeel: (String) -> Unit,
    onThemeNoticed: (Boolean) -> Unit,
    onContinue: () -> Unit,
    onTab: (MainTab) -> Unit,
    onBack: () -> Unit,
) {
    Frame("How was your day?", state, onTab, onBack) {
        // eveningFeels is iterated as id–label pairs. The chip whose id equals state.eveningFeel
        // is marked, and onFeel receives the id, not the label.
        TorvevanCatalog.eveningFeels.forEach { (id, label) ->
            Choice(label, id == state.eveningFeel) { onFeel(id) }
        }
        // lowercase keeps the theme label readable mid-sentence. For example, "Need for control"
        // becomes "Did need for control show up today?".
        Text("Did ${state.cards.presentLabel.lowercase()} show up today?")
        // Comparing the nullable Boolean with true and with false leaves both chips unmarked while
        // the answer is still null.
        Choice("Yes", state.eveningThemeNoticed == true) { onThemeNoticed(true) }
        Choice("No", state.eveningThemeNoticed == false) { onThemeNoticed(false) }
        Action("Continue", onContinue)
    }
}

@Composable
internal fun EveningSummaryScreen(
    state: JourneyUiState,
    onMirror: () -> Unit,
    onBecoming: () -> Unit,
    onTab: (MainTab) -> Unit,
    onBack: () -> Unit,
) {
    // Looks the stored id back up among the pairs. A null id, or one that isn't listed, gives
    // null, which is shown as "Not answered".
    val feel = TorvevanCatalog.eveningFeels.firstOrNull { it.first == state.eveningFeel }?.second
    // An exhaustive when over Boolean?, so a skipped question reads "Not answered" rather than
    // "No".
    val noticed = when (state.eveningThemeNoticed) { true -> "Yes"; false -> "No"; null -> "Not answered" }
    Frame("Your evening", state, onTab, onBack) {
        Text("Today felt: ${feel ?: "Not answered"}")
        Text("The theme showed up: $noticed")
        Action("Mirror", onMirror)
        Action("Becoming", onBecoming)
    }
}

@Composable
internal fun MirrorScreen(
    state: JourneyUiState,
    onContinue: () -> Unit,
    onTab: (MainTab) -> Unit,
    onBack: () -> Unit,
) {
    Frame("Mirror", state, onTab, onBack) {
        // todayPortrait is the same text TodayAnalysisScreen shows.
        Text(state.todayPortrait)
        Action("Continue", onContinue)
    }
}

@Composable
internal fun BecomingScreen(
    state: JourneyUiState,
    onMorning: () -> Unit,
    onTab: (MainTab) -> Unit,
    onBack: () -> Unit,
) {
    Frame("Becoming", state, onTab, onBack) {
        AspirationText(state)
        Action("Morning", onMorning)
    }
}

/** state.aspiration and the edge the cards give for it. */
@Composable
internal fun AspirationText(state: JourneyUiState) {
    Text("Aspiration: ${state.aspiration}")
    Text("Edge: ${state.cards.edge}")
}

@Composable
internal fun InnerMapScreen(state: JourneyUiState, onBack: () -> Unit, onTab: (MainTab) -> Unit) {
    Frame("Inner map", state, onTab, onBack) {
        Text("Brought: ${state.brought.joinToString()}")
        Text("Path: ${state.pathLabel}")
        // A null arriveFeeling shows as "Not answered".
        Text("Arriving: ${state.arriveFeeling ?: "Not answered"}")
        Text("Present: ${state.cards.presentLabel}")
    }
}
