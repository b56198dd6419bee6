package com.aldavio.logstashlib

import com.aldavio.logstashlib.api.ApiService
import com.aldavio.logstashlib.event.StandardEventProperties
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class LogstashEventService(
  url: String,
  val baseEventParameters: StandardEventProperties
) {

  private val apiService = ApiService(url)

  suspend fun sendEvent(event: String): Result {
    val commonParameterStr = Json.encodeToString(
      baseEventParameters
    )
    // Splices two objects into one by dropping the event's closing brace and the parameters'
    // opening brace. For example, {"a":1} and {"b":2} give {"a":1,"b":2}. The event must be
    // object text.
    val combined = event.trim().substring(0, event.trim().length - 1).let { if (it.trim().endsWith("{")) it else "$it," } + commonParameterStr.trim().substring(1)
    return apiService.sendString(combined)
  }
}
