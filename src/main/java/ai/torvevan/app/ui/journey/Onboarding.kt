/*
 * Draws onboarding: an arrival page built from string and drawable resources, then screens that
 * collect what brought the user, a name and a path, and finally a first practice. None of these
 * screens passes state or onTab to Frame, so no tabs show, and all of them except the arrival page
 * have Back. Choices go out through callbacks and are read back from JourneyUiState. PathChoices
 * and TeachingText are shared with the other screen files.
 */
package ai.torvevan.app.ui.journey

import ai.torvevan.app.R
import ai.torvevan.app.journey.JourneyUiState
import ai.torvevan.app.journey.TorvevanCatalog
import androidx.compose.foundation.Image
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

@Composable
internal fun ArriveScreen(onBegin: () -> Unit) {
    // The slogan resource becomes the title; every text on this page comes from resources rather
    // than literals.
    Frame(stringResource(R.string.slogan)) {
        Image(painterResource(R.drawable.arrive_mountains), contentDescription = "Mountains")
        Image(painterResource(R.drawable.logo_mark), contentDescription = "Logo")
        Text(stringResource(R.string.descriptor))
        Text(stringResource(R.string.positioning))
        Action("Begin", onBegin)
    }
}

@Composable
internal fun BroughtScreen(
    state: JourneyUiState,
    onToggle: (String) -> Unit,
    onContinue: () -> Unit,
    onBack: () -> Unit,
) {
    Frame("What brought you here?", onBack = onBack) {
        // The brought entries are plain labels that double as ids. A chip is marked while its
        // label is in state.brought, and onToggle receives the label.
        TorvevanCatalog.brought.forEach { Choice(it, it in state.brought) { onToggle(it) } }
        Action("Continue", onContinue)
    }
}

@Composable
internal fun NameScreen(
    state: JourneyUiState,
    onNameChange: (String) -> Unit,
    onContinue: () -> Unit,
    onBack: () -> Unit,
) {
    Frame("What shall we call you?", onBack = onBack) {
        // The field shows state.name exactly as typed, spaces included. Only state.firstName, used
        // later, is derived from it.
        OutlinedTextField(state.name, onNameChange, label = { Text("Name") })
        Action("Continue", onContinue)
    }
}

@Composable
internal fun PathPickScreen(
    state: JourneyUiState,
    onPathChange: (String) -> Unit,
    onContinue: () -> Unit,
    onBack: () -> Unit,
) {
    Frame("Which path speaks to you?", onBack = onBack) {
        // This screen marks traditionId, the onboarding choice, rather than the journey path.
        PathChoices(state.traditionId, onPathChange)
        Action("Continue", onContinue)
    }
}

/** TorvevanCatalog.paths by label, the one with selectedId marked. */
@Composable
internal fun PathChoices(selectedId: String?, onPick: (String) -> Unit) {
    // Paths appear in catalog order. A null selectedId marks none of them.
    TorvevanCatalog.paths.forEach { Choice(it.label, it.id == selectedId) { onPick(it.id) } }
}

@Composable
internal fun FirstPracticeScreen(state: JourneyUiState, onComplete: () -> Unit, onBack: () -> Unit) {
    // JourneyRulesTest shows firstName taking the first word of the name and falling back to
    // "friend" for a blank one.
    Frame("Welcome, ${state.firstName}", onBack = onBack) {
        Text("Your path: ${state.pathLabel}")
        TeachingText(state)
        Text("First practice: ${state.cards.practice}")
        Action("Complete", onComplete)
    }
}

/** state.teaching's line and its source. */
@Composable
internal fun TeachingText(state: JourneyUiState) {
    // The line is wrapped in curly quotes, which AppTest matches literally.
    Text("“${state.teaching.line}”")
    Text(state.teaching.source)
}
