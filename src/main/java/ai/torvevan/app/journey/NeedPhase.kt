package ai.torvevan.app.journey

/** The Need flow phases, declared in flow order. */
internal enum class NeedPhase { Pick, Intensity, Regulate, Understand, WorkWith, Practice, Integrate, Reveal }
