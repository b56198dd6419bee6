/*
 * Maps the BigDeviceThreshold object, a pair of integer dimensions, to and from JSON with one
 * shared int adapter. Both keys are required: fromJson throws once the object ends if either is
 * absent, and toJson writes widthDP then heightDP.
 */
package ca.cyletra.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteAppConfig_ReadVerbSpecs_BigDeviceThresholdJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RemoteAppConfig.ReadVerbSpecs.BigDeviceThreshold>() {
  /**
   * selectName yields 0 for widthDP and 1 for heightDP, matching the when branches below, and -1
   * for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("widthDP", "heightDP")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "widthDP")

  override fun fromJson(reader: JsonReader): RemoteAppConfig.ReadVerbSpecs.BigDeviceThreshold {
    var widthDP: Int? = null
    var heightDP: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> widthDP = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("widthDP", "widthDP", reader)
        1 -> heightDP = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("heightDP", "heightDP", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object holding only widthDP 600 leaves heightDP null, so this throws
    // missingProperty for heightDP instead of building a threshold.
    return RemoteAppConfig.ReadVerbSpecs.BigDeviceThreshold(
        widthDP = widthDP ?: throw Util.missingProperty("widthDP", "widthDP", reader),
        heightDP = heightDP ?: throw Util.missingProperty("heightDP", "heightDP", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: RemoteAppConfig.ReadVerbSpecs.BigDeviceThreshold?) {
    // Writing null needs nullSafe() around this adapter; otherwise the call fails before anything
    // is written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("widthDP")
    intAdapter.toJson(writer, value_.widthDP)
    writer.name("heightDP")
    intAdapter.toJson(writer, value_.heightDP)
    writer.endObject()
  }

  /**
   * Capacity 70 is the exact length: 21 for GeneratedJsonAdapter(, 48 for the type name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(70) {
      append("GeneratedJsonAdapter(").append("RemoteAppConfig.ReadVerbSpecs.BigDeviceThreshold").append(')')
    }
}
