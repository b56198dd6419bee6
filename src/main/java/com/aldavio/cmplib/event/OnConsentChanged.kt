/*
 * Serializable consent-change Event; @EncodeDefault keeps eventType in the output even at its
 * default, while domain may be left out.
 */
package com.aldavio.cmplib.event

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OnConsentChanged (
    @EncodeDefault @SerialName("rc.eventType") override val eventType: String = "onConsentChanged",
    @SerialName("rc.domain") override val domain: String = "cmp",
): Event
