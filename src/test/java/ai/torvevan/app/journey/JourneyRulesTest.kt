/*
 * Checks the rules behind the screens without composing anything: what TorvevanCatalog.cards
 * returns for missing, unknown and aspiration inputs, and the values JourneyUiState derives for
 * firstName, teaching, pathLabel and activeTab.
 */
package ai.torvevan.app.journey

import org.junit.Assert.assertEquals
import org.junit.Test

/** The rules that the screens read from JourneyUiState and TorvevanCatalog. */
class JourneyRulesTest {
    @Test fun cardsFallBackToNeutralAndControl() {
        // With both inputs null, the cards fall back to neutral arrival and the control theme.
        val cards = TorvevanCatalog.cards(null, null)
        assertEquals("3-minute surrender meditation", cards.practice)
        assertEquals("60-sec: Meet neutral in the body", cards.soulGym)
        assertEquals("You're carrying tension around control.", cards.notice)
        assertEquals("Need for control", cards.presentLabel)
        assertEquals("Trust without passivity", cards.edge)
    }

    @Test fun cardsForUnknownThemeAndAspirations() {
        // Values that aren't in the catalog get a generic notice, the label "what is present" and
        // a body scan practice. A third argument chooses the edge.
        val unknown = TorvevanCatalog.cards("Heavy", "weather")
        assertEquals("Something unnamed is asking to be met with presence.", unknown.notice)
        assertEquals("what is present", unknown.presentLabel)
        assertEquals("3-minute gentle body scan", unknown.practice)
        assertEquals("Compassion without collapse", TorvevanCatalog.cards(null, null, "Compassion").edge)
        // Aspirations match case-sensitively.
        assertEquals("Trust without passivity", TorvevanCatalog.cards(null, null, "presence").edge)
    }

    @Test fun firstNameTeachingAndPathLabelFallBack() {
        // A blank name gives "friend", and a padded full name gives its first word. An unknown
        // tradition falls back to the secular teaching and the label "your path".
        assertEquals("friend", JourneyUiState(name = "  ").firstName)
        assertEquals("Sam", JourneyUiState(name = " Sam Lee ").firstName)
        val unknown = JourneyUiState(traditionId = "stoic")
        assertEquals(TorvevanCatalog.teachings.getValue("secular"), unknown.teaching)
        assertEquals("your path", unknown.pathLabel)
        assertEquals("Hindu / Vedanta", JourneyUiState(traditionId = "hindu").pathLabel)
    }

    @Test fun activeTabFollowsScreen() {
        // Each flow's screens select its tab; for example, EveningSummary selects Me and
        // WisdomMicro selects Today.
        val tabs = listOf(Screen.Need, Screen.Prayer, Screen.EveningSummary, Screen.WisdomMicro)
            .map { JourneyUiState(screen = it).activeTab }
        assertEquals(listOf(MainTab.Now, MainTab.Journey, MainTab.Me, MainTab.Today), tabs)
    }
}
