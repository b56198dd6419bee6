/*
 * Reads and writes ExperimentsConfig as a JSON object with the keys isActive and
 * runningExperiments. Reading matches each key against a fixed options table and hands the value
 * to a Boolean adapter or a RunningExperiment list adapter from Moshi. It builds the config only
 * after the closing brace. Writing emits both keys in that order.
 */
package ca.cyletra.android.experiments.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ExperimentsConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ExperimentsConfig>() {
  /**
   * selectName returns a key's index in this list, or -1, so this order must match the 0 and 1
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isActive",
      "runningExperiments")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isActive")

  private val listOfRunningExperimentAdapter: JsonAdapter<List<RunningExperiment>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RunningExperiment::class.java),
      emptySet(), "runningExperiments")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ExperimentsConfig").append(')') }

  override fun fromJson(reader: JsonReader): ExperimentsConfig {
    var isActive: Boolean? = null
    var runningExperiments: List<RunningExperiment>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for either key throws at once rather than being treated as absent.
          isActive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isActive",
              "isActive", reader)
        }
        1 -> {
          runningExperiments = listOfRunningExperimentAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("runningExperiments", "runningExperiments", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key never seen leaves its local null, so an input of just {"isActive":true} throws a
    // missing-property error for runningExperiments.
    return ExperimentsConfig(
        isActive = isActive ?: throw Util.missingProperty("isActive", "isActive", reader),
        runningExperiments = runningExperiments ?:
            throw Util.missingProperty("runningExperiments", "runningExperiments", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ExperimentsConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isActive")
    booleanAdapter.toJson(writer, value_.isActive)
    writer.name("runningExperiments")
    listOfRunningExperimentAdapter.toJson(writer, value_.runningExperiments)
    writer.endObject()
  }
}
