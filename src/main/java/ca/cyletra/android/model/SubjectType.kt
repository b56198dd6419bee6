/*
 * Maps integer codes to entries; fromValue(2) throws NoSuchElementException, since no entry
 * matches.
 */
package ca.cyletra.android.model

enum class SubjectType(val value: Int) {
    HEADER(0),
    ITEM(1);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): SubjectType = values().first { it.value == value }
    }
}
