package ai.torvevan.app.journey

/** A theme that can be most present at the daily check-in. */
data class PresentTheme(val id: String, val label: String)
