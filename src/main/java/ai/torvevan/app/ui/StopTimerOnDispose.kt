package ai.torvevan.app.ui

import ai.torvevan.app.journey.JourneyUiState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import java.util.Timer

internal class StopTimerOnDispose(
    private val timerRef: MutableState<Timer?>,
    private val state: MutableState<JourneyUiState>,
) : DisposableEffectResult {
    /**
     * Compose calls this when the effect leaves composition or its keys change.
     */
    override fun dispose() { stopTimer(timerRef, state) }
}

/**
 * Does what TorvevanApp's stopTimer does, on these two states: cancels and clears the Timer and
 * clears isRunning.
 */
internal fun stopTimer(timerRef: MutableState<Timer?>, state: MutableState<JourneyUiState>) {
    timerRef.value?.cancel()
    timerRef.value = null
    state.value = state.value.copy(isRunning = false)
}
