/*
 * Wraps an optional encrypted preference store; every method returns null or does nothing when
 * that store is null.
 */
package ca.cyletra.android.data.helper

import ca.cyletra.android.data.persistent.CbcEncryptedPreference

/**
 * Reads and stores user ids kept in the encrypted preferences.
 */
class UIEHelper(
        private val cbcEncryptedPreference: CbcEncryptedPreference?
) {
    fun hasPlusId(): Boolean? = cbcEncryptedPreference?.cbcPlusId?.isNotEmpty()

    fun savePlusId(id: String?) {
        if (!id.isNullOrEmpty()) {
            cbcEncryptedPreference?.cbcPlusId = id
        }
    }

    /**
     * An empty stored uid is reported as null.
     */
    fun fetchUid(): String? = cbcEncryptedPreference?.userUId?.takeIf { it.isNotEmpty() }
}
