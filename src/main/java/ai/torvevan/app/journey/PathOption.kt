package ai.torvevan.app.journey

/** A path (tradition) the user can follow. */
data class PathOption(val id: String, val label: String)
