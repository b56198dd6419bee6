/*
 * Converts the MediaAssets part of the remote app config between JSON and the model object, using
 * one boolean adapter for all four flags. fromJson collects each flag into a nullable local as
 * keys arrive in any order. It builds the object only after the JSON object is fully read, so a
 * missing flag fails instead of defaulting. toJson writes the four flags back in a fixed order.
 */
package ca.cyletra.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteAppConfig_MediaAssetsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RemoteAppConfig.MediaAssets>() {
  /**
   * Position in this list is the contract with the when branches in fromJson: selectName returns 0
   * for isPlatformDaiEnabled through 3 for isMedianetEnabled, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isPlatformDaiEnabled",
      "isPlatformEnabled", "isSimpleEnabled", "isMedianetEnabled")

  /**
   * One adapter serves all four flags because they share the primitive boolean type.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "isPlatformDaiEnabled")

  override fun fromJson(reader: JsonReader): RemoteAppConfig.MediaAssets {
    var isPlatformDaiEnabled: Boolean? = null
    var isPlatformEnabled: Boolean? = null
    var isSimpleEnabled: Boolean? = null
    var isMedianetEnabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> isPlatformDaiEnabled = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isPlatformDaiEnabled", "isPlatformDaiEnabled", reader)
        1 -> isPlatformEnabled = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isPlatformEnabled", "isPlatformEnabled", reader)
        2 -> isSimpleEnabled = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isSimpleEnabled", "isSimpleEnabled", reader)
        3 -> isMedianetEnabled = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isMedianetEnabled", "isMedianetEnabled", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both skips are needed because selectName leaves an unmatched name unread; the value is
          // dropped too, whether scalar or nested, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the JSON leaves its local null here and throws missingProperty; a key
    // given twice keeps its last value.
    return RemoteAppConfig.MediaAssets(
        isPlatformDaiEnabled = isPlatformDaiEnabled ?:
            throw Util.missingProperty("isPlatformDaiEnabled", "isPlatformDaiEnabled", reader),
        isPlatformEnabled = isPlatformEnabled ?:
            throw Util.missingProperty("isPlatformEnabled", "isPlatformEnabled", reader),
        isSimpleEnabled = isSimpleEnabled ?:
            throw Util.missingProperty("isSimpleEnabled", "isSimpleEnabled", reader),
        isMedianetEnabled = isMedianetEnabled ?:
            throw Util.missingProperty("isMedianetEnabled", "isMedianetEnabled", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RemoteAppConfig.MediaAssets?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isPlatformDaiEnabled")
    booleanAdapter.toJson(writer, value_.isPlatformDaiEnabled)
    writer.name("isPlatformEnabled")
    booleanAdapter.toJson(writer, value_.isPlatformEnabled)
    writer.name("isSimpleEnabled")
    booleanAdapter.toJson(writer, value_.isSimpleEnabled)
    writer.name("isMedianetEnabled")
    booleanAdapter.toJson(writer, value_.isMedianetEnabled)
    writer.endObject()
  }

  /**
   * Capacity 49 is the exact length: 21 for GeneratedJsonAdapter( plus 27 for the type name plus 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("RemoteAppConfig.MediaAssets").append(')')
    }
}
