/*
 * Draws two multi-step flows, each on a single screen. NeedFlowScreen switches on state.needPhase:
 * Pick lists need states, Intensity shows a numbered scale and its label, Regulate offers
 * regulation choices and a pause timer, Reveal shows the noticing card, and any other phase shows
 * a summary. The phase's name becomes the title. WisdomFlowScreen is given the Screen to draw and
 * steps through wisdomOrder, offering Next until the last step. Both only read state;
 * pauseSeconds, isRunning and the phase are never changed here.
 */
package ai.torvevan.app.ui.journey

import ai.torvevan.app.journey.JourneyUiState
import ai.torvevan.app.journey.MainTab
import ai.torvevan.app.journey.NeedPhase
import ai.torvevan.app.journey.Screen
import ai.torvevan.app.journey.TorvevanCatalog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun NeedFlowScreen(
    state: JourneyUiState,
    onPickNeed: (String) -> Unit,
    onIntensity: (Int) -> Unit,
    onRegulateChoice: (String) -> Unit,
    onAdvance: () -> Unit,
    onCheckin: () -> Unit,
    onContinue: () -> Unit,
    onTogglePause: () -> Unit,
    onTab: (MainTab) -> Unit,
    onBack: () -> Unit,
) {
    // intensityLabels is a map keyed by Int. A missing key gives null, and orEmpty turns that into
    // an empty string. AppTest expects key 4 to read "Moderate-Strong".
    val intensityLabel = TorvevanCatalog.intensityLabels[state.intensity].orEmpty()
    // The enum name is the title, so AppTest finds phases by names such as "Regulate" and
    // "Integrate".
    Frame(state.needPhase.name, state, onTab, onBack) {
        when (state.needPhase) {
            NeedPhase.Pick -> TorvevanCatalog.needStates.forEach {
                Choice(it.label, it.id == state.needState) { onPickNeed(it.id) }
            }
            NeedPhase.Intensity -> {
                // The choices follow the map's key order. Each shows its number and marks the one
                // equal to state.intensity.
                TorvevanCatalog.intensityLabels.keys.forEach {
                    Choice("$it", it == state.intensity) { onIntensity(it) }
                }
                Text(intensityLabel)
                Action("Continue", onAdvance)
            }
            NeedPhase.Regulate -> {
                TorvevanCatalog.regulateChoices.forEach { (id, label) ->
                    Choice(label, id == state.regulateChoice) { onRegulateChoice(id) }
                }
                Text("${state.pauseSeconds} s", style = MaterialTheme.typography.displaySmall)
                // The label follows isRunning; both states only call onTogglePause.
                Action(if (state.isRunning) "Stop" else "Start", onTogglePause)
                Action("Continue", onAdvance)
            }
            // Reveal has two exits: onCheckin, and onContinue labelled "Mirror".
            NeedPhase.Reveal -> {
                Text(state.cards.notice)
                Action("Check in", onCheckin)
                Action("Mirror", onContinue)
            }
            else -> {
                // A null or unknown needState leaves need null, so the line starts with an empty
                // label before the dot.
                val need = TorvevanCatalog.needStates.firstOrNull { it.id == state.needState }
                Text("${need?.label.orEmpty()} · $intensityLabel")
                TeachingText(state)
                Text("Practice: ${state.cards.practice}")
                Text("Edge: ${state.cards.edge}")
                Action("Continue", onAdvance)
            }
        }
    }
}

/**
 * The order in which WisdomFlowScreen offers Next.
 */
private val wisdomOrder = listOf(Screen.WisdomQuote, Screen.WisdomTeaching, Screen.WisdomInsight, Screen.WisdomMicro)

@Composable
internal fun WisdomFlowScreen(
    state: JourneyUiState,
    screen: Screen,
    onAdvance: (Screen) -> Unit,
    onCheckin: () -> Unit,
    onBeginPractice: () -> Unit,
    onTab: (MainTab) -> Unit,
    onBack: () -> Unit,
) {
    // removePrefix turns WisdomQuote into the title "Quote". A name without the prefix is kept
    // whole.
    Frame(screen.name.removePrefix("Wisdom"), state, onTab, onBack) {
        when (screen) {
            Screen.WisdomQuote -> TeachingText(state)
            Screen.WisdomTeaching -> {
                Text("From ${state.pathLabel}")
                TeachingText(state)
            }
            Screen.WisdomInsight -> Text(state.cards.notice)
            else -> {
                Text(state.cards.soulGym)
                Action("Begin practice", onBeginPractice)
                Action("Check in", onCheckin)
            }
        }
        // For WisdomMicro, at index 3, getOrNull(4) is null, so no Next shows. A screen absent
        // from the list gives index -1, so getOrNull(0) offers Next to WisdomQuote.
        wisdomOrder.getOrNull(wisdomOrder.indexOf(screen) + 1)?.let { Action("Next") { onAdvance(it) } }
    }
}
