package ai.torvevan.app

import ai.torvevan.app.ui.TorvevanApp
import ai.torvevan.app.ui.theme.TorvevanTheme
import androidx.compose.runtime.Composable

/** The activity's content: the app inside its theme. */
@Composable
fun TorvevanRoot() {
    TorvevanTheme { TorvevanApp() }
}
