/*
 * Converts Media to and from a JSON object, delegating each field to a boxed-type Moshi adapter.
 * fromJson starts every field as null, fills the ones whose keys appear, skips unknown keys and
 * builds the model once the object ends. toJson writes the three fields in declaration order.
 */
package ca.cyletra.aggregate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MediaJsonAdapter(moshi: Moshi) : JsonAdapter<Media>() {
  private val options: JsonReader.Options = JsonReader.Options.of("duration", "streamType",
      "onLiveTime")

  /**
   * javaObjectType requests boxed java.lang.Double, so a JSON null can decode to Kotlin null.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "duration")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "streamType")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "onLiveTime")

  /**
   * The capacity of 27 is the length of "GeneratedJsonAdapter(Media)": 21 + 5 + 1.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Media").append(')') }

  override fun fromJson(reader: JsonReader): Media {
    reader.beginObject()
    var duration: Double? = null
    var streamType: String? = null
    var onLiveTime: Long? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> duration = nullableDoubleAdapter.fromJson(reader)
        1 -> streamType = nullableStringAdapter.fromJson(reader)
        // onLiveTime is read as a Long, so a fractional number here makes the adapter throw
        // instead of truncating.
        2 -> onLiveTime = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unknown key and its value must be consumed before hasNext is checked again.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Media(
        duration = duration,
        streamType = streamType,
        onLiveTime = onLiveTime
    )
  }

  override fun toJson(writer: JsonWriter, value_: Media?) {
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
