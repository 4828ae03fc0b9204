/*
 * Keeps the whole app's navigation and answers in one JourneyUiState held by a single composable,
 * and draws whichever screen state.screen names. The local functions go, goToday, selectTab, back,
 * needAdvance, togglePause and beginPractice each replace state with a modified copy, and every
 * screen's callbacks reach the state only through them or through direct copies. A pause countdown
 * runs on a java.util.Timer kept in timerRef, and its ticks are posted back to the main thread.
 * Any navigation through go or stopTimer cancels that timer, and leaving composition cancels it
 * too.
 */
package ai.torvevan.app.ui

import ai.torvevan.app.journey.JourneyUiState
import ai.torvevan.app.journey.MainTab
import ai.torvevan.app.journey.NeedPhase
import ai.torvevan.app.journey.Screen
import ai.torvevan.app.ui.journey.ArriveScreen
import ai.torvevan.app.ui.journey.BecomingScreen
import ai.torvevan.app.ui.journey.BroughtScreen
import ai.torvevan.app.ui.journey.EveningScreen
import ai.torvevan.app.ui.journey.EveningSummaryScreen
import ai.torvevan.app.ui.journey.FirstPracticeScreen
import ai.torvevan.app.ui.journey.InnerMapScreen
import ai.torvevan.app.ui.journey.JourneyDirectionScreen
import ai.torvevan.app.ui.journey.JourneyMapScreen
import ai.torvevan.app.ui.journey.JourneyPathScreen
import ai.torvevan.app.ui.journey.JourneyPracticeScreen
import ai.torvevan.app.ui.journey.ManifestScreen
import ai.torvevan.app.ui.journey.MeHubScreen
import ai.torvevan.app.ui.journey.MirrorScreen
import ai.torvevan.app.ui.journey.NameScreen
import ai.torvevan.app.ui.journey.NeedFlowScreen
import ai.torvevan.app.ui.journey.PathPickScreen
import ai.torvevan.app.ui.journey.PrayerScreen
import ai.torvevan.app.ui.journey.SoulGymScreen
import ai.torvevan.app.ui.journey.TodayAnalysisScreen
import ai.torvevan.app.ui.journey.TodayArriveScreen
import ai.torvevan.app.ui.journey.TodayChooseScreen
import ai.torvevan.app.ui.journey.TodayHomeScreen
import ai.torvevan.app.ui.journey.TodayMapScreen
import ai.torvevan.app.ui.journey.TodayPresentScreen
import ai.torvevan.app.ui.journey.WisdomFlowScreen
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import java.util.Timer
import java.util.TimerTask

/**
 * Root composable. It has no parameters, so all navigation history is the single screen value plus
 * the back() parent table, not a back stack.
 */
@Composable
fun TorvevanApp() {
    // Held with remember, not rememberSaveable, so the journey state lasts across recompositions
    // but is rebuilt as a fresh JourneyUiState if the activity is recreated.
    var state by remember { mutableStateOf(JourneyUiState()) }
    // Holds at most one live Timer. togglePause replaces it, and stopTimer cancels it and sets it
    // back to null, so two countdowns never tick at once through this reference.
    val timerRef = remember { mutableStateOf<Timer?>(null) }

    // Keyed on Unit, so the effect is set up once. onDispose cancels any running countdown so no
    // further ticks are posted after the composable leaves the screen.
    DisposableEffect(Unit) {
        onDispose {
            timerRef.value?.cancel()
            timerRef.value = null
        }
    }

    // Clears isRunning but leaves pauseSeconds as it was, so a later togglePause resumes from the
    // remaining seconds instead of starting over.
    fun stopTimer() {
        timerRef.value?.cancel()
        timerRef.value = null
        state = state.copy(isRunning = false)
    }

    // Every navigation stops the countdown first. onboarded becomes true once the target's ordinal
    // is at or past TodayArrive in Screen's declaration order, and the || means it never reverts.
    // Reordering the Screen constants changes which screens count as finishing onboarding.
    fun go(screen: Screen) {
        stopTimer()
        state = state.copy(
            screen = screen,
            onboarded = state.onboarded || screen.ordinal >= Screen.TodayArrive.ordinal,
        )
    }

    // dailyCheckinDone is set only by TodayPresent's onContinue, so Today opens the check-in
    // (TodayArrive) until that step is finished and TodayHome after it.
    fun goToday() {
        go(if (state.dailyCheckinDone) Screen.TodayHome else Screen.TodayArrive)
    }

    // Handles the bottom tabs. Today, Journey and Me go through go(). Now writes its state
    // directly but still calls stopTimer first.
    fun selectTab(tab: MainTab) {
        when (tab) {
            MainTab.Today -> goToday()
            // The Now tab always restarts the need flow at Pick with defaults (intensity 3,
            // 60-second pause), discarding any earlier answers.
            MainTab.Now -> {
                stopTimer()
                state = state.copy(
                    screen = Screen.Need,
                    needPhase = NeedPhase.Pick,
                    needState = null,
                    intensity = 3,
                    regulateChoice = null,
                    pauseSeconds = 60,
                    onboarded = true,
                )
            }
            MainTab.Journey -> go(Screen.JourneyMap)
            MainTab.Me -> go(Screen.MeHub)
        }
    }

    // Maps each screen to its parent screen. A screen with no branch here, such as Arrive,
    // TodayHome or MeHub, falls to else and stays where it is.
    fun back() {
        when (state.screen) {
            Screen.Need -> {
                // Need phases step back in NeedPhase declaration order. From the first phase
                // (index 0) back leaves the flow for Today. Landing on Regulate restarts its pause
                // at 60 seconds, and any other phase keeps the current value.
                val phases = NeedPhase.entries
                val idx = phases.indexOf(state.needPhase)
                if (idx > 0) state = state.copy(
                    needPhase = phases[idx - 1],
                    pauseSeconds = if (phases[idx - 1] == NeedPhase.Regulate) 60 else state.pauseSeconds,
                )
                else goToday()
            }
            Screen.TodayPresent -> go(Screen.TodayArrive)
            Screen.TodayAnalysis -> go(Screen.TodayPresent)
            Screen.TodayMap -> go(Screen.TodayAnalysis)
            Screen.TodayChoose -> go(Screen.TodayHome)
            Screen.EveningSummary -> go(Screen.Evening)
            Screen.Evening -> go(Screen.MeHub)
            Screen.Mirror, Screen.Becoming, Screen.InnerMap -> go(Screen.MeHub)
            Screen.WisdomTeaching -> go(Screen.WisdomQuote)
            Screen.WisdomInsight -> go(Screen.WisdomTeaching)
            Screen.WisdomMicro -> go(Screen.WisdomInsight)
            Screen.JourneyPath -> go(Screen.JourneyMap)
            Screen.JourneyPractice -> go(Screen.JourneyPath)
            Screen.JourneyDirection -> go(Screen.JourneyPractice)
            Screen.SoulGym, Screen.Prayer, Screen.Manifest -> go(Screen.JourneyMap)
            Screen.Brought -> go(Screen.Arrive)
            Screen.Name -> go(Screen.Brought)
            Screen.Path -> go(Screen.Name)
            Screen.FirstPractice -> go(Screen.Path)
            else -> {}
        }
    }

    // Moves to the next NeedPhase in declaration order. On the last phase idx equals lastIndex, so
    // nothing happens and the screen stays put.
    fun needAdvance() {
        val phases = NeedPhase.entries
        val idx = phases.indexOf(state.needPhase)
        if (idx < phases.lastIndex) {
            val next = phases[idx + 1]
            state = state.copy(
                needPhase = next,
                pauseSeconds = if (next == NeedPhase.Regulate) 60 else state.pauseSeconds,
            )
            // Runs after the copy above, so the fresh 60 seconds is in place before stopTimer
            // clears isRunning. Any countdown left running from earlier cannot keep decrementing
            // the new Regulate pause.
            if (next == NeedPhase.Regulate) stopTimer()
        }
    }

    // One button both starts and stops. Stopping keeps the remaining seconds. Starting uses
    // pauseSeconds, or 60 when it is 0 or less. For example, after a countdown reaches 0, the next
    // tap starts again at 60.
    fun togglePause() {
        if (state.isRunning) {
            stopTimer()
            return
        }
        val sec = state.pauseSeconds.takeIf { it > 0 } ?: 60
        state = state.copy(pauseSeconds = sec, isRunning = true)
        // The first tick fires after 1000 ms and then every 1000 ms, so each second shown matches
        // one real second, not an immediate drop on start.
        timerRef.value = Timer().apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    // TimerTask.run executes on the Timer's background thread. Posting to the main
                    // Looper makes each read and write of state happen on the main thread, and
                    // each tick reads pauseSeconds as it is at that moment.
                    Handler(Looper.getMainLooper()).post {
                        val nextSec = state.pauseSeconds - 1
                        // With a start of 60, the 59th tick leaves 1. The 60th tick computes 0 and
                        // takes this branch, which pins the value at 0 and cancels the timer so it
                        // never goes negative.
                        if (nextSec <= 0) {
                            state = state.copy(pauseSeconds = 0, isRunning = false)
                            stopTimer()
                        } else {
                            state = state.copy(pauseSeconds = nextSec)
                        }
                    }
                }
            }, 1000L, 1000L)
        }
    }

    // Shortcut into the Regulate phase with a fresh 60-second pause. When no need was picked yet,
    // needState defaults to "anxious". TodayHome, the Wisdom flow, SoulGym and Prayer use it.
    fun beginPractice() {
        stopTimer()
        state = state.copy(
            screen = Screen.Need,
            needPhase = NeedPhase.Regulate,
            needState = state.needState ?: "anxious",
            pauseSeconds = 60,
        )
    }

    // state is read here, so every copy written by the functions above recomposes this when and
    // can swap the whole screen.
    when (state.screen) {
        Screen.Arrive ->
            ArriveScreen(onBegin = { go(Screen.Brought) })
        // Tapping an id removes it when already in brought and adds it otherwise, so repeated taps
        // toggle its membership.
        Screen.Brought ->
            BroughtScreen(
                state = state,
                onToggle = { id ->
                    val cur = state.brought
                    state = state.copy(
                        brought = if (cur.contains(id)) cur - id else cur + id,
                    )
                },
                onContinue = { go(Screen.Name) },
                onBack = { back() },
            )
        // The name is stored on every change with no validation, and continuing does not check it.
        Screen.Name ->
            NameScreen(
                state = state,
                onNameChange = { state = state.copy(name = it) },
                onContinue = { go(Screen.Path) },
                onBack = { back() },
            )
        // traditionId is picked here during onboarding and is kept apart from journeyPathId, which
        // is set on JourneyPath.
        Screen.Path ->
            PathPickScreen(
                state = state,
                onPathChange = { state = state.copy(traditionId = it) },
                onContinue = { go(Screen.FirstPractice) },
                onBack = { back() },
            )
        // Skipping keeps any earlier arriveFeeling.
        Screen.TodayArrive ->
            TodayArriveScreen(
                state = state,
                onAnswer = {
                    state = state.copy(arriveFeeling = it)
                    go(Screen.TodayPresent)
                },
                onSkip = { go(Screen.TodayPresent) },
                onTab = { selectTab(it) },
            )
        // Finishing the first practice goes to TodayArrive, whose ordinal meets go's threshold, so
        // onboarded becomes true here.
        Screen.FirstPractice ->
            FirstPracticeScreen(
                state = state,
                onComplete = { go(Screen.TodayArrive) },
                onBack = { back() },
            )
        // onStatePractice skips the need picker and enters Regulate through beginPractice.
        Screen.TodayHome ->
            TodayHomeScreen(
                state = state,
                onBegin = { go(Screen.TodayChoose) },
                onStatePractice = { beginPractice() },
                onWisdom = { go(Screen.WisdomQuote) },
                onSoulGym = { go(Screen.SoulGym) },
                onTab = { selectTab(it) },
            )
        // TodayChooseScreen passes the target Screen itself. Every target except Need is reached
        // through go().
        Screen.TodayChoose ->
            TodayChooseScreen(
                state = state,
                onBegin = {
                    if (it == Screen.Need) {
                        // Entering Need from here resets to Pick and clears the chosen need but
                        // keeps intensity, regulateChoice and pauseSeconds, unlike the Now tab.
                        state = state.copy(screen = it, needPhase = NeedPhase.Pick, needState = null)
                    } else go(it)
                },
                onTab = { selectTab(it) },
                onBack = { back() },
            )
        // The theme is saved and dailyCheckinDone is set before navigating, so later calls to
        // goToday open TodayHome.
        Screen.TodayPresent ->
            TodayPresentScreen(
                state = state,
                onContinue = { theme ->
                    state = state.copy(presentTheme = theme, dailyCheckinDone = true)
                    go(Screen.TodayAnalysis)
                },
                onTab = { selectTab(it) },
                onBack = { back() },
            )
        // Both callbacks lead to TodayMap, so the two buttons differ only in how the screen
        // presents them.
        Screen.TodayAnalysis ->
            TodayAnalysisScreen(
                state = state,
                onViewMap = { go(Screen.TodayMap) },
                onContinue = { go(Screen.TodayMap) },
                onTab = { selectTab(it) },
                onBack = { back() },
            )
        Screen.TodayMap ->
            TodayMapScreen(
                state = state,
                onContinue = { go(Screen.TodayHome) },
                onTab = { selectTab(it) },
                onBack = { back() },
            )
        // The feeling and theme are stored as they are chosen without leaving the screen. Only
        // onContinue navigates.
        Screen.Evening ->
            EveningScreen(
                state = state,
                onFeel = { state = state.copy(eveningFeel = it) },
                onThemeNoticed = { state = state.copy(eveningThemeNoticed = it) },
                onContinue = { go(Screen.EveningSummary) },
                onTab = { selectTab(it) },
                onBack = { back() },
            )
        // Mirror and Becoming are both reachable from the summary, and back() from either of them
        // returns to MeHub, not here.
        Screen.EveningSummary ->
            EveningSummaryScreen(
                state = state,
                onMirror = { go(Screen.Mirror) },
                onBecoming = { go(Screen.Becoming) },
                onTab = { selectTab(it) },
                onBack = { back() },
            )
        Screen.Mirror ->
            MirrorScreen(
                state = state,
                onContinue = { go(Screen.Becoming) },
                onTab = { selectTab(it) },
                onBack = { back() },
            )
        // onMorning uses goToday, so it lands on TodayHome or TodayArrive depending on
        // dailyCheckinDone.
        Screen.Becoming ->
            BecomingScreen(
                state = state,
                onMorning = { goToday() },
                onTab = { selectTab(it) },
                onBack = { back() },
            )
        // MeHub can open any Screen through onNav, and back() does nothing here.
        Screen.MeHub ->
            MeHubScreen(
                state = state,
                onNav = { go(it) },
                onTab = { selectTab(it) },
            )
        // Picking a need stores it and then advances one phase, so the first step moves on without
        // a separate Continue. onContinue leaves for Mirror, and onCheckin leaves for Today.
        Screen.Need ->
            NeedFlowScreen(
                state = state,
                onPickNeed = {
                    state = state.copy(needState = it)
                    needAdvance()
                },
                onIntensity = { state = state.copy(intensity = it) },
                onRegulateChoice = { state = state.copy(regulateChoice = it) },
                onAdvance = { needAdvance() },
                onCheckin = { goToday() },
                onContinue = { go(Screen.Mirror) },
                onTogglePause = { togglePause() },
                onTab = { selectTab(it) },
                onBack = { back() },
            )
        // One composable serves all four Wisdom screens and receives the current screen to decide
        // its content. onAdvance chooses the next one, and back() walks Micro, Insight, Teaching,
        // Quote.
        Screen.WisdomTeaching, Screen.WisdomInsight, Screen.WisdomMicro, Screen.WisdomQuote ->
            WisdomFlowScreen(
                state = state,
                screen = state.screen,
                onAdvance = { go(it) },
                onCheckin = { goToday() },
                onBeginPractice = { beginPractice() },
                onTab = { selectTab(it) },
                onBack = { back() },
            )
        // onBack calls go directly, which matches back()'s MeHub mapping for this screen.
        Screen.InnerMap ->
            InnerMapScreen(
                state = state,
                onBack = { go(Screen.MeHub) },
                onTab = { selectTab(it) },
            )
        // Starting a SoulGym session reuses beginPractice, so it shares the Need flow's Regulate
        // phase and pause timer.
        Screen.SoulGym ->
            SoulGymScreen(
                state = state,
                onBegin = { beginPractice() },
                onTab = { selectTab(it) },
                onBack = { back() },
            )
        // Like SoulGym, Prayer begins practice through the Need flow, and back() returns to
        // JourneyMap.
        Screen.Prayer ->
            PrayerScreen(
                state = state,
                onBegin = { beginPractice() },
                onTab = { selectTab(it) },
                onBack = { back() },
            )
        // onToday goes to Today, while onBack follows back() to JourneyMap.
        Screen.Manifest ->
            ManifestScreen(
                state = state,
                onToday = { goToday() },
                onTab = { selectTab(it) },
                onBack = { back() },
            )
        // JourneyMap is the root of the Journey tab, and onNav can open any Screen. back() has no
        // branch for it.
        Screen.JourneyMap ->
            JourneyMapScreen(
                state = state,
                onNav = { go(it) },
                onTab = { selectTab(it) },
            )
        // journeyPathId is stored when changed, and advancing does not check that one was chosen.
        Screen.JourneyPath ->
            JourneyPathScreen(
                state = state,
                onPathChange = { state = state.copy(journeyPathId = it) },
                onAdvance = { go(Screen.JourneyPractice) },
                onTab = { selectTab(it) },
                onBack = { back() },
            )
        Screen.JourneyPractice ->
            JourneyPracticeScreen(
                state = state,
                onAdvance = { go(Screen.JourneyDirection) },
                onTab = { selectTab(it) },
                onBack = { back() },
            )
        // Completing the direction step closes the Journey sequence by returning to JourneyMap.
        Screen.JourneyDirection ->
            JourneyDirectionScreen(
                state = state,
                onComplete = { go(Screen.JourneyMap) },
                onTab = { selectTab(it) },
                onBack = { back() },
            )
    }
}
