/*
 * Merges two JSON objects into one and returns it as a JsonObject. merge joins their key maps,
 * then harmonizeKeys re-encodes that map through Json.
 */
package com.aldavio.logstashlib

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

internal class JsonMerger {

  fun merge(rhs: JsonElement, lhs: JsonElement): JsonObject {
    // Map plus keeps the second operand's value on duplicate keys, so lhs wins; jsonObject throws
    // if either argument is not an object.
    val merged = JsonObject(rhs.jsonObject + lhs.jsonObject)
    return harmonizeKeys(merged)
  }

  private fun harmonizeKeys(jsonObject: JsonObject): JsonObject {
    val contents = jsonObject.toMap()
    // The remapped keys are computed but not used; the original map is encoded
    contents.mapKeys {
      if (it.key.indexOf("rc.") == 0) {
        val key = it.key
      }
      it.key
    }

    return Json.encodeToJsonElement<Map<String, JsonElement>>(contents).jsonObject
  }
}
