// Stand-in for the consent management library over the consent SDK: it starts at once, never asks
// for consent, and reports a user who is not subject to consent (so personalised content is allowed).
package com.aldavio.cmplib

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.aldavio.cmplib.event.Event
import io.didomi.sdk.exceptions.DidomiNotReadyException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class ConsentManagementService {
    internal var isReady = false

    val eventFlow: Flow<Event> = MutableSharedFlow()

    val monitoringEventFlow: Flow<Event> = MutableSharedFlow()

    val javascriptForWebview: String? = null

    val isSubjectToConsent: Boolean = false

    val consentString: String? = null

    suspend fun initialize(context: Context) {
        isReady = true
    }

    suspend fun showConsentNoticeIfNeeded(activity: FragmentActivity) = Unit

    suspend fun showPreferences(activity: FragmentActivity) = Unit

    fun userOptedInToPersonalizedContent(): Boolean = true

    fun isPublisherPrivacyTreatmentActive(): Boolean = false
}

/**
 * The consent query string for web pages; empty, as no consent is collected.
 */
@Throws(DidomiNotReadyException::class)
fun ConsentManagementService.queryStringForWebView(): String? {
    if (!isReady) throw DidomiNotReadyException()
    return ""
}
