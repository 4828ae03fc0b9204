/*
 * Gives every journey screen one layout: Frame puts content in a Material 3 Scaffold and a padded,
 * vertically scrolling column, with an optional Back button and a title above it. The bottom
 * NavigationBar appears only when both state and onTab are passed, so the onboarding screens,
 * which pass neither, show no tabs. Screens place Choice and Action inside that column: a
 * FilterChip for picking among options and a Button for moving on.
 */
package ai.torvevan.app.ui.journey

import ai.torvevan.app.journey.JourneyUiState
import ai.torvevan.app.journey.MainTab
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The frame every screen shares: a back button when onBack is given, the title, the content in a
 * scrolling column, and the four tabs with state.activeTab selected when onTab is given.
 */
@Composable
internal fun Frame(
    title: String,
    state: JourneyUiState? = null,
    onTab: ((MainTab) -> Unit)? = null,
    onBack: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The Scaffold's padding is applied outside the scroll and the 16 dp padding inside it, so the
    // last items can scroll clear of the tab bar.
    Scaffold(
        bottomBar = {
            if (state != null && onTab != null) NavigationBar {
                // Tabs appear in MainTab's declaration order. The label text stands in for the
                // icon, so a tab can be found by its text, and NavigationBarItem gives it
                // Role.Tab.
                MainTab.entries.forEach { tab ->
                    NavigationBarItem(
                        selected = tab == state.activeTab,
                        onClick = { onTab(tab) },
                        icon = { Text(tab.label) },
                    )
                }
            }
        },
    ) { padding ->
        Column(
            Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Back sits inside the scrolling column, above the title, so it scrolls away with the
            // content.
            if (onBack != null) TextButton(onClick = onBack) { Text("Back") }
            Text(title, style = MaterialTheme.typography.headlineSmall)
            // The content runs in this ColumnScope, so each item it emits gets the 8 dp spacing.
            content()
        }
    }
}

/** One item of a choice list, marked while selected. */
@Composable
internal fun Choice(label: String, selected: Boolean, onClick: () -> Unit) {
    // The chip keeps no state. It only shows as selected once the click callback changes the value
    // the caller passes back in.
    FilterChip(selected = selected, onClick = onClick, label = { Text(label) })
}

/**
 * A filled Button that only forwards clicks and holds no state.
 */
@Composable
internal fun Action(label: String, onClick: () -> Unit) {
    Button(onClick = onClick) { Text(label) }
}
