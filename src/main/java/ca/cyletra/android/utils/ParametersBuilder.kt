package ca.cyletra.android.utils

import android.os.Bundle

/**
 * Collects analytics event parameters for FirebaseAnalytics.logEvent.
 */
class ParametersBuilder {
    private val bundle = Bundle()

    fun param(key: String, value: String) {
        bundle.putString(key, value)
    }

    fun build(): Bundle = bundle
}
