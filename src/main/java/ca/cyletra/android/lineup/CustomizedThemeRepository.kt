package ca.cyletra.android.lineup

import kotlinx.coroutines.flow.Flow

/**
 * An interface to customize theme values.
 */
interface CustomizedThemeRepository {

    /**
     * Whether we should show particular modules in compact mode with thumbnail images on right side.
     */
    val isCompactMode: Boolean

    /**
     * Observe changes of [isCompactMode]
     *
     * @return flow of values of [isCompactMode]
     */
    fun compactModeChanges(): Flow<Boolean>

    /**
     * Whether the phone style layout is used
     */
    val isPhoneStyleLayout: Boolean

    /**
     * Observe changes of [isPhoneStyleLayout]
     */
    fun phoneStyleLayoutChanges(): Flow<Boolean>
}
