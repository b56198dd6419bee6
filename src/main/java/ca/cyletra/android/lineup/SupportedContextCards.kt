/*
 * Reports a context card type as supported only if it exactly equals, case included, an entry in
 * the list.
 */
package ca.cyletra.android.lineup

class SupportedContextCards(private val supportedTypes: List<String>) {

    fun isSupported(type: String): Boolean {
        return supportedTypes.contains(type)
    }
}
