/*
 * Five opaque ARGB colors; the theme's color scheme uses all but Cream.
 */
package ai.torvevan.app.ui.theme

import androidx.compose.ui.graphics.Color

val Navy = Color(0xFF102840)
val Gold = Color(0xFFC89840)
val Mist = Color(0xFFFDFBF7)
val Ink = Color(0xFF0D1A28)
val Cream = Color(0xFFF5EFE6)
