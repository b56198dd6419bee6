/*
 * Reads and writes RunningExperiment as a JSON object with the keys isRunning and name, using
 * Boolean and String adapters from Moshi. Unknown keys are skipped, and the object is built only
 * once the closing brace is consumed. Writing emits both keys in that order.
 */
package ca.cyletra.android.experiments.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RunningExperimentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RunningExperiment>() {
  /**
   * This order must match the 0 and 1 branches in fromJson, since selectName returns the matched
   * key's index or -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isRunning", "name")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isRunning")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("RunningExperiment").append(')') }

  override fun fromJson(reader: JsonReader): RunningExperiment {
    var isRunning: Boolean? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          isRunning = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRunning",
              "isRunning", reader)
        }
        1 -> {
          // An explicit null name throws immediately instead of being kept as a missing value.
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"name":"x"} with no isRunning, the loop ends with isRunning still null and this line
    // throws a missing-property error.
    return RunningExperiment(
        isRunning = isRunning ?: throw Util.missingProperty("isRunning", "isRunning", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RunningExperiment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isRunning")
    booleanAdapter.toJson(writer, value_.isRunning)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
