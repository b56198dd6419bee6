/*
 * Lets LogstashEventService send any serializable value by encoding it to JSON text with its
 * runtime class serializer, then calling the string-based sendEvent.
 */
package com.aldavio.logstashlib

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

@OptIn(InternalSerializationApi::class)
suspend fun <T> LogstashEventService.sendEvent(data: T): Result {
  try {
    // Every object that gets sent to sendEvent *must* be annotated with @Serializable
    val json = Json.encodeToJsonElement(data!!::class.serializer() as KSerializer<T>, data).toString()
    return sendEvent(json)
  } catch (e: SerializationException) {
    throw SerializationException(
      "The event class must be declared as @Serializable"
    )
  }
}
