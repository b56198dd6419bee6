package ca.cyletra.android.utils

/**
 * Init records when startup began and Ready when initialization ended. isCmpInitialized may be
 * null, and exception stays null unless supplied.
 */
sealed class CmpState {
    /**
     * Represents the initialization phase of the CMP.
     *
     * @property startAppTime The timestamp when the CMP initialization process started.
     */
    data class Init(val startAppTime: Long) : CmpState()

    /**
     * Represents the ready state of the CMP after initialization.
     *
     * @property endCmpInitializationTime The timestamp when the CMP initialization process ended.
     * @property isCmpInitialized Indicates whether the CMP has been successfully initialized. Defaults to false.
     */
    data class Ready(
        val endCmpInitializationTime: Long,
        val isCmpInitialized: Boolean? = false,
        val exception: Throwable? = null,
    ) : CmpState()
}
