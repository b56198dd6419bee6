/*
 * Builds a serializable event that puts the shared device, app and session properties beside an
 * event type and a payload of any type.
 */
package com.aldavio.logstashlib.event

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property serializes under its literal dotted key, so the output has flat keys such as
 * rc.app.name rather than nested objects; because data is Contextual, its serializer is taken from
 * the serializers module at runtime.
 */
@Serializable
internal data class SendableEvent<T> (
    @SerialName("rc.userAgent")
    val userAgent: String,

    @SerialName("rc.device.osVersion")
    val osVersion: String,

    @SerialName("rc.app.name")
    val appName: String,

    @SerialName("rc.app.env")
    val appEnvironment: String,

    @SerialName("rc.app.version")
    val appVersion: String,

    @SerialName("rc.device.hardwareName")
    val deviceHardwareName: String,

    @SerialName("rc.device.id")
    val deviceId: String,

    @SerialName("rc.device.type")
    val deviceType: String,

    @SerialName("rc.device.platform")
    val devicePlatform: String,

    @SerialName("rc.session.id")
    val sessionId: String,

    @SerialName("rc.eventType")
    val eventType: String,

    @Contextual
    val data: T) {

    /**
     * Passes the ten standard fields positionally; since every one is a String, a reordered
     * argument would still compile but write values under the wrong keys.
     */
    constructor(
        standardEventProperties: StandardEventProperties,
        eventType: String,
        data: T
    ): this(
        standardEventProperties.userAgent,
        standardEventProperties.osVersion,
        standardEventProperties.appName,
        standardEventProperties.appEnvironment,
        standardEventProperties.appVersion,
        standardEventProperties.deviceHardwareName,
        standardEventProperties.deviceId,
        standardEventProperties.deviceType,
        standardEventProperties.devicePlatform,
        standardEventProperties.sessionId,
        eventType,
        data
    )

}
