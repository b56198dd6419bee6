/*
 * Builds a list adapter delegate for T around the handler it is given.
 */
package ca.cyletra.android.navigation

import ca.cyletra.android.ui.AdapterDelegate

interface NavDetailsHandlingAdapterDelegateFactory<T> {
    fun create(navDetailsHandler: NavDetailsHandler): AdapterDelegate<T>
}
