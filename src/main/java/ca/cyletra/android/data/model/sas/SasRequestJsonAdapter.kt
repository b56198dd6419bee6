/*
 * Converts SasRequest to and from JSON with Moshi, handing the boolean flags and the nested
 * mediaprops object to adapters obtained from the given Moshi instance. Reading accepts keys in
 * any order and skips unknown ones. Writing emits pageview, media and mediaprops in that order.
 */
package ca.cyletra.android.data.model.sas

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SasRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SasRequest>() {
  /**
   * Positions here are the indexes selectName returns, so a change to this list must be matched in
   * the when branches of fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pageview", "media", "mediaprops")

  /**
   * One primitive boolean adapter serves both flags.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "pageview")

  private val mediaPropsAdapter: JsonAdapter<SasRequest.MediaProps> =
      moshi.adapter(SasRequest.MediaProps::class.java, emptySet(), "mediaprops")

  override fun toString(): String = "GeneratedJsonAdapter(SasRequest)"

  override fun fromJson(reader: JsonReader): SasRequest {
    var pageview: Boolean? = null
    var media: Boolean? = null
    var mediaprops: SasRequest.MediaProps? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An explicit JSON null for a field fails at once via unexpectedNull. A key that never
      // appears fails only after the object ends, via missingProperty.
      when (reader.selectName(options)) {
        0 -> pageview = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageview",
            "pageview", reader)
        1 -> media = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("media", "media",
            reader)
        2 -> mediaprops = mediaPropsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "mediaprops", "mediaprops", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped to leave the reader on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SasRequest(
        pageview ?: throw Util.missingProperty("pageview", "pageview", reader),
        media ?: throw Util.missingProperty("media", "media", reader),
        mediaprops ?: throw Util.missingProperty("mediaprops", "mediaprops", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SasRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pageview")
    booleanAdapter.toJson(writer, value_.pageview)
    writer.name("media")
    booleanAdapter.toJson(writer, value_.media)
    writer.name("mediaprops")
    mediaPropsAdapter.toJson(writer, value_.mediaprops)
    writer.endObject()
  }
}
