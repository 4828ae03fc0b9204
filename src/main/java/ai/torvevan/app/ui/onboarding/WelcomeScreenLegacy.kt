package ai.torvevan.app.ui.onboarding

/**
 * Holds no screen code, only this status marker string.
 */
object WelcomeScreenLegacy {
    // Status marker: the legacy welcome screen is superseded by the Arrive screen.
    const val STATUS = "superseded-by-ArriveScreen"
}
