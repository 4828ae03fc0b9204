/*
 * Wraps content in MaterialTheme with one fixed light scheme built from this palette, so
 * descendants read these colors through MaterialTheme.colorScheme.
 */
package ai.torvevan.app.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Roles not set here, such as tertiary, keep lightColorScheme's default values.
 */
private val TorvevanColorScheme = lightColorScheme(
    primary = Navy,
    onPrimary = Color.White,
    secondary = Gold,
    onSecondary = Navy,
    background = Mist,
    onBackground = Ink,
    surface = Mist,
    onSurface = Ink,
)

@Composable
fun TorvevanTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = TorvevanColorScheme, content = content)
}
