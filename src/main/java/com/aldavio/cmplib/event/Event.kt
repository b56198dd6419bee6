package com.aldavio.cmplib.event

import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * A consent event; every implementation is @Serializable, so toJsonString encodes it with the
 * serializer of its own class.
 */
interface Event {
    val eventType: String
    val domain: String

    fun toJsonString(): String = Json.encodeToString(serializer(this::class.java), this)
}
