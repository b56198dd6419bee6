/*
 * Describes an SDK-not-ready error event, optionally naming the calling function, with fixed type
 * and domain under rc.-prefixed names.
 */
package com.aldavio.cmplib.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SDKNotReadyErrorEvent(val sourceFunction: String? = null) : Event {

    @SerialName("rc.eventType")
    override val eventType = "sdkNotReadyError"

    @SerialName("rc.domain")
    override val domain = "cmp"
}
