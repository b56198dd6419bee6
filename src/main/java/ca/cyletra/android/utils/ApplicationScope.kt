/*
 * Exposes the global coroutine scope as one application-wide scope object.
 */
package ca.cyletra.android.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope

object ApplicationScope : CoroutineScope by GlobalScope
