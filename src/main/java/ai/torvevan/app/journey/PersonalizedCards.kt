package ai.torvevan.app.journey

/** Personalized First Insight cards. */
internal data class PersonalizedCards(
    val notice: String, val edge: String, val practice: String, val soulGym: String,
    val arrive: String, val presentLabel: String, val aspiration: String
)
