package ai.torvevan.app.ui

import ai.torvevan.app.journey.JourneyUiState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import java.util.Timer

internal class StopTimerOnDispose(
    private val timerDelegate: MutableState<Any?>,
    private val stateDelegate: MutableState<Any?>,
) : DisposableEffectResult {
    /**
     * Compose calls this when the effect leaves composition or its keys change.
     */
    override fun dispose() { stopTimer(timerDelegate, stateDelegate) }
}

/**
 * Does what TorvevanApp's stopTimer does, on these two states: cancels and clears the Timer and
 * clears isRunning.
 */
internal fun stopTimer(timerDelegate: MutableState<Any?>, stateDelegate: MutableState<Any?>) {
    (timerDelegate.value as? Timer)?.cancel()
    timerDelegate.value = null
    val state = stateDelegate.value as? JourneyUiState ?: return
    stateDelegate.value = state.copy(isRunning = false)
}
