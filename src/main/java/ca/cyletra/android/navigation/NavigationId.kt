/*
 * Hands out increasing integer ids from 1024, one per create call.
 */
package ca.cyletra.android.navigation

object NavigationId {
    private var counter = 1024
    fun create() = counter++
}
