/*
 * Maps the TimeSpent pair of millisecond bounds to and from a JSON object with Moshi. fromJson
 * collects both values while skipping unknown keys, then requires both to be present. toJson
 * always writes both.
 */
package ca.cyletra.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteAppConfig_ReadVerbSpecs_TimeSpentJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteAppConfig.ReadVerbSpecs.TimeSpent>() {

  /**
   * Index 0 is minInMillis and index 1 is maxInMillis. The when branches in fromJson depend on
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("minInMillis",
      "maxInMillis")

  /**
   * The same Long adapter reads and writes both bounds.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "minInMillis")

  /**
   * 61 is 21 characters for "GeneratedJsonAdapter(" plus 39 for the type name plus 1 for ")".
   */
  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("RemoteAppConfig.ReadVerbSpecs.TimeSpent").append(')')
    }

  override fun fromJson(reader: JsonReader): RemoteAppConfig.ReadVerbSpecs.TimeSpent {
    var minInMillis: Long? = null
    var maxInMillis: Long? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws immediately. A repeated key keeps its last value.
        0 -> minInMillis = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minInMillis", "minInMillis", reader)
        1 -> maxInMillis = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxInMillis", "maxInMillis", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // This throws missingProperty naming whichever bound never appeared, checking minInMillis
    // first.
    return RemoteAppConfig.ReadVerbSpecs.TimeSpent(
        minInMillis = minInMillis ?: throw Util.missingProperty("minInMillis", "minInMillis", reader),
        maxInMillis = maxInMillis ?: throw Util.missingProperty("maxInMillis", "maxInMillis", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RemoteAppConfig.ReadVerbSpecs.TimeSpent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("minInMillis")
    longAdapter.toJson(writer, value_.minInMillis)
    writer.name("maxInMillis")
    longAdapter.toJson(writer, value_.maxInMillis)
    writer.endObject()
  }
}
