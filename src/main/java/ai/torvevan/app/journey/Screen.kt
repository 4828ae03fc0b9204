package ai.torvevan.app.journey

/**
 * All screens the app can show, grouped by the area or flow each belongs to.
 */
internal enum class Screen {
    // First greeting
    Arrive, Brought, Name, Path,
    // Today sub-screens
    FirstPractice, TodayArrive, TodayPresent, TodayAnalysis, TodayMap, TodayHome, TodayChoose,
    // The Need
    Need,
    // Me hub and its destinations
    MeHub, Mirror, Becoming, InnerMap, Evening, EveningSummary,
    // Wisdom sub-views
    WisdomQuote, WisdomTeaching, WisdomInsight, WisdomMicro,
    // Journey sub-screens
    JourneyMap, JourneyPath, JourneyPractice, JourneyDirection,
    // Other destinations
    SoulGym, Prayer, Manifest,
}
