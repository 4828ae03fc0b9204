package ai.torvevan.app.ui.momentofneed

/**
 * Holds no flow code, only this status marker string.
 */
object MomentOfNeedFeature {
    // Status marker: the moment-of-need flow is implemented within the Journey.
    const val STATUS = "implemented-via-Journey-v11"
}
