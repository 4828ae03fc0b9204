// Stand-in for androidx.activity.ComponentActivity, which only Google's repository serves:
// a plain Activity that keeps the Compose content given to setContent.
package androidx.activity

import android.app.Activity
import androidx.compose.runtime.Composable

open class ComponentActivity : Activity() {
    /** What setContent was given, for a Compose desktop scene to compose and show. */
    var content: (@Composable () -> Unit)? = null
}
