/*
 * Converts MediaTypeAttributes to and from a JSON object in the same way MediaJsonAdapter handles
 * Media, with identical keys and delegate adapters. fromJson accepts keys in any order, drops
 * unknown ones, and leaves absent fields null. toJson always writes duration, streamType and
 * onLiveTime in that order.
 */
package ca.cyletra.aggregate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MediaTypeAttributesJsonAdapter(moshi: Moshi) : JsonAdapter<MediaTypeAttributes>() {
  /**
   * The index of each name here must match its case in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("duration", "streamType",
      "onLiveTime")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "duration")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "streamType")

  /**
   * A boxed Long lets onLiveTime decode to null, and a non-integral number is rejected.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "onLiveTime")

  /**
   * The capacity of 41 is the length of "GeneratedJsonAdapter(MediaTypeAttributes)": 21 + 19 + 1.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("MediaTypeAttributes").append(')') }

  override fun fromJson(reader: JsonReader): MediaTypeAttributes {
    reader.beginObject()
    var duration: Double? = null
    var streamType: String? = null
    var onLiveTime: Long? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> duration = nullableDoubleAdapter.fromJson(reader)
        1 -> streamType = nullableStringAdapter.fromJson(reader)
        2 -> onLiveTime = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // When a key is unknown, its key and value are skipped together so the reader stays
          // aligned.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MediaTypeAttributes(
        duration = duration,
        streamType = streamType,
        onLiveTime = onLiveTime
    )
  }

  override fun toJson(writer: JsonWriter, value_: MediaTypeAttributes?) {
    // A null argument is rejected before anything is written, so no partial object is produced.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("duration")
    nullableDoubleAdapter.toJson(writer, value_.duration)
    writer.name("streamType")
    nullableStringAdapter.toJson(writer, value_.streamType)
    writer.name("onLiveTime")
    nullableLongAdapter.toJson(writer, value_.onLiveTime)
    writer.endObject()
  }
}
