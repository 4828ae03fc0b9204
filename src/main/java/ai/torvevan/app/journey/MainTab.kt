package ai.torvevan.app.journey

/** The four main tabs. */
enum class MainTab(val label: String) { Today("Today"), Now("Now"), Journey("Journey"), Me("Me") }
