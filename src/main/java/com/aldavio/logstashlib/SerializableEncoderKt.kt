package com.aldavio.logstashlib

import kotlinx.serialization.SerialFormat
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * Encodes to JSON text with the default Json, using a serializer found in the receiver's module.
 */
internal inline fun <reified E> SerialFormat.toJsonString(element: E): String =
  Json.encodeToString(this.serializersModule.serializer(), element)
