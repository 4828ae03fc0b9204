/*
 * Supplies fixed option lists and lookup tables, most of them keyed by short stable ids paired
 * with display labels. cards() combines the arrive feeling, the present-theme id and the
 * aspiration into one PersonalizedCards value. It substitutes defaults for nulls and generic text
 * for unlisted values, so unexpected input changes the wording rather than failing.
 */
package ai.torvevan.app.journey

internal object TorvevanCatalog {

    /**
     * These are stored as display words with no ids. cards() matches these exact capitalized
     * strings, so renaming one here sends it to the default practice.
     */
    val arriveFeelings = listOf(
        "Light", "Peaceful", "Neutral", "Anxious", "Irritated", "Heavy", "Scattered",
    )

    /**
     * Each id is what cards() matches on; the label is only shown.
     */
    val presentThemes = listOf(
        PresentTheme("work_uncertainty", "Work uncertainty"),
        PresentTheme("need_control", "Need for control"),
        PresentTheme("family", "Family"),
        PresentTheme("energy", "Energy"),
        PresentTheme("purpose", "Purpose"),
        PresentTheme("something_else", "Something else"),
    )

    val needStates = listOf(
        NeedState("angry", "Angry"), NeedState("anxious", "Anxious"),
        NeedState("hurt", "Hurt"), NeedState("sad", "Sad"),
        NeedState("triggered", "Triggered"), NeedState("overthinking", "Overthinking"),
        NeedState("conflict", "Conflict"), NeedState("decision", "Decision"),
        NeedState("work", "Work"), NeedState("money", "Money"),
        NeedState("relationship", "Relationship"), NeedState("lost", "Lost"),
    )

    /**
     * Each id also serves as a key into teachings. An id without a teaching makes
     * JourneyUiState.teaching fall back to the secular one.
     */
    val paths = listOf(
        PathOption("christianity", "Christianity"),
        PathOption("islam", "Islam"),
        PathOption("hindu", "Hindu / Vedanta"),
        PathOption("buddhism", "Buddhism"),
        PathOption("taoism", "Taoism"),
        PathOption("secular", "Secular mindfulness"),
    )

    val brought = listOf(
        "I want more peace", "I feel disconnected", "Deeper practice", "Looking for meaning",
        "Understand myself", "Work with emotions", "Relationship with God",
        "Going through a difficult time", "I don’t know yet",
    )

    val eveningFeels = listOf(
        "better" to "Better than expected", "mixed" to "Mixed", "difficult" to "Difficult",
        "meaningful" to "Meaningful", "peaceful" to "Peaceful",
    )

    /**
     * This only covers 1 to 5. A lookup outside that range returns null, and the default intensity
     * of 3 maps to "Moderate".
     */
    val intensityLabels = mapOf(
        1 to "Mild", 2 to "Gentle-Moderate", 3 to "Moderate", 4 to "Moderate-Strong", 5 to "Strong",
    )

    val regulateChoices = listOf(
        "breathing" to "60-sec breathing", "body" to "Body release",
        "pause" to "Silent pause", "mantra" to "Mantra / prayer",
    )

    // One teaching per path, with its source line.
    val teachings: Map<String, Teaching> = mapOf(
        "christianity" to Teaching("Be still, and know…", "Psalm 46:10 · sourced teaching"),
        "islam" to Teaching("Truly, in the remembrance of God do hearts find rest.", "Qur’an 13:28 · sourced"),
        "hindu" to Teaching("Yoga is the stilling of the fluctuations of the mind.", "Yoga Sūtra 1.2 · sourced"),
        "buddhism" to Teaching("With mindfulness as a guard, the mind settles.", "Buddhist theme · sourced"),
        "taoism" to Teaching("Yield rather than oppose — return to the soft.", "Taoist theme · sourced"),
        "secular" to Teaching(
            "Name what is here. One honest breath before the next action.",
            "Contemplative psychology · interpretive",
        ),
    )

    // Personalizes the cards from arrive + present + aspiration.
    fun cards(arrive: String?, present: String?, aspiration: String = "Trust"): PersonalizedCards {
        // Nulls fall back to Neutral and need_control. An untouched state therefore still yields
        // the control notice and the surrender meditation practice.
        val a = arrive ?: "Neutral"
        val p = present ?: "need_control"
        // An id missing from presentThemes gets the generic label "what is present".
        val presentLabel = presentThemes.firstOrNull { it.id == p }?.label ?: "what is present"

        // Matching is on the id, not the label. The else branch covers both "something_else" and
        // any unlisted id.
        val notice = when (p) {
            "work_uncertainty" -> "You're carrying tension around uncertainty at work."
            "need_control" -> "You're carrying tension around control."
            "family" -> "Family bonds are asking for softer attention."
            "energy" -> "Your energy field is asking for kinder pacing."
            "purpose" -> "Purpose is stirring — gently, not as pressure."
            else -> "Something unnamed is asking to be met with presence."
        }

        // The match is case-sensitive, so "trust", "presence" in lowercase, or any unlisted
        // aspiration all get the Trust edge.
        val edge = when (aspiration) {
            "Presence" -> "Presence without forcing"
            "Awareness" -> "Awareness without harshness"
            "Compassion" -> "Compassion without collapse"
            else -> "Trust without passivity"
        }

        // "Neutral" and any feeling outside the listed six get the surrender meditation.
        val practice = when (a) {
            "Peaceful" -> "3-minute deepen-the-peace"
            "Anxious" -> "3-minute soft belly breathing"
            "Heavy" -> "3-minute gentle body scan"
            "Irritated" -> "3-minute release of heat"
            "Light" -> "3-minute gratitude pause"
            "Scattered" -> "3-minute return-to-breath"
            else -> "3-minute surrender meditation"
        }

        // This uses the fallback-applied feeling; for example, Anxious gives "60-sec: Meet anxious
        // in the body".
        val reflection = "60-sec: Meet ${a.lowercase()} in the body"

        // Arguments are positional, so their order must match the PersonalizedCards constructor.
        // Passing a rather than arrive keeps the stored feeling non-null.
        return PersonalizedCards(notice, edge, practice, reflection, a, presentLabel, aspiration)
    }
}
