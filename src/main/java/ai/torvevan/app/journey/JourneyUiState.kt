/*
 * Holds one immutable snapshot of the journey flow: the current screen, each choice the user has
 * made, and a default for every choice not yet made. The derived properties recompute on every
 * read from these fields plus TorvevanCatalog. A copy with changed fields is enough to change the
 * greeting, path label, teaching, cards and active tab.
 */
package ai.torvevan.app.journey

internal data class JourneyUiState(
    val screen: Screen = Screen.Arrive,

    // Identity
    val name: String = "",
    val brought: Set<String> = emptySet(),
    val traditionId: String? = null,

    // Arrive
    val arriveFeeling: String? = null,
    val presentTheme: String? = null,
    val dailyCheckinDone: Boolean = false,

    // Need
    val needPhase: NeedPhase = NeedPhase.Pick,
    val needState: String? = null,
    val intensity: Int = 3,
    val regulateChoice: String? = null,
    val pauseSeconds: Int = 60,
    val isRunning: Boolean = false,

    // Evening
    val eveningFeel: String? = null,
    val eveningThemeNoticed: Boolean? = null,

    // Journey
    val journeyPathId: String? = null,
    val aspiration: String = "Trust",

    val onboarded: Boolean = false,
) {
    /**
     * A blank or whitespace-only name becomes "friend". Otherwise the first space-separated word
     * is used, so "  Ana Lima " trims to "Ana Lima" and yields "Ana".
     */
    val firstName: String
        get() = name.trim().ifEmpty { "friend" }.split(" ").first()

    val pathLabel: String
        get() = TorvevanCatalog.paths.firstOrNull { it.id == traditionId }?.label ?: "your path"

    val cards: PersonalizedCards
        get() = TorvevanCatalog.cards(arriveFeeling, presentTheme, aspiration)

    /**
     * A null or unlisted traditionId falls back to the secular teaching. getValue throws if that
     * key is ever removed from the catalog.
     */
    val teaching: Teaching
        get() = TorvevanCatalog.teachings[traditionId] ?: TorvevanCatalog.teachings.getValue("secular")

    /**
     * The trailing commas are allowed in when branches. A screen added to the enum lands in Today
     * unless it is listed here.
     */
    val activeTab: MainTab
        get() = when (screen) {
            Screen.Need -> MainTab.Now
            Screen.JourneyMap, Screen.JourneyPath, Screen.JourneyPractice,
            Screen.JourneyDirection, Screen.SoulGym, Screen.Prayer, Screen.Manifest,
            -> MainTab.Journey
            Screen.MeHub, Screen.Mirror, Screen.Becoming, Screen.InnerMap,
            Screen.Evening, Screen.EveningSummary,
            -> MainTab.Me
            // Every other screen belongs to Today.
            else -> MainTab.Today
        }

    /** Daily portrait: what you feel, what's present, one edge. */
    val todayPortrait: String
        get() {
            // This uses the same "Neutral" fallback as cards(), so before any pick the text reads
            // "arriving neutral".
            val a = (arriveFeeling ?: "Neutral").lowercase()
            val p = cards.presentLabel.lowercase()
            return "$firstName, you are arriving $a, with $p most present. " +
                "${cards.notice} Today's edge is ${cards.edge.lowercase()}."
        }
}
