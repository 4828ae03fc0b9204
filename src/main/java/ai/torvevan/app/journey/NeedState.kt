package ai.torvevan.app.journey

/** A state the Need flow can start from. */
data class NeedState(val id: String, val label: String)
