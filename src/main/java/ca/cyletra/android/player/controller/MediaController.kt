package ca.cyletra.android.player.controller

/**
 * A player screen that follows the hardware volume keys.
 */
interface MediaController {
    fun volumeUp()

    fun volumeDown()
}
