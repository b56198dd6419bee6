/*
 * Carries ten string properties describing the app, device, user agent and session, written by
 * kotlinx.serialization under dotted keys prefixed "rc.".
 */
package com.aldavio.logstashlib.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StandardEventProperties(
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
)
