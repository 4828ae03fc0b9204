/*
 * Pairs a teaching's quoted line with the source it comes from.
 */
package ai.torvevan.app.journey

internal data class Teaching(val line: String, val source: String)
