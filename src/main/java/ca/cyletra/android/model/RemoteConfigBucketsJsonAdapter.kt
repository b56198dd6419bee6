/*
 * Converts between JSON objects and RemoteConfigBuckets with Moshi, handing each field to an
 * adapter taken from the Moshi instance at construction. fromJson reads keys in any order, matches
 * them against a fixed name table, skips unknown keys and builds the result once the object
 * closes. toJson writes all four keys in a fixed order. Only components is mandatory on read,
 * while version, description and background may be absent or null.
 */
package ca.cyletra.android.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class RemoteConfigBucketsJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteConfigBuckets>() {
  /**
   * Positions here are the indices selectName returns, so this order must stay in step with the
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("version", "description",
      "background", "components")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "version")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val nullableBackgroundAdapter: JsonAdapter<RemoteConfigBuckets.Background?> =
      moshi.adapter(RemoteConfigBuckets.Background::class.java, emptySet(), "background")

  /**
   * Built from a parameterized List type so each element is read and written as a Component.
   */
  private val listOfComponentAdapter: JsonAdapter<List<RemoteConfigBuckets.Component>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RemoteConfigBuckets.Component::class.java), emptySet(), "components")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("RemoteConfigBuckets").append(')') }

  override fun fromJson(reader: JsonReader): RemoteConfigBuckets {
    var version: Int? = null
    var description: String? = null
    var background: RemoteConfigBuckets.Background? = null
    var components: List<RemoteConfigBuckets.Component>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> version = nullableIntAdapter.fromJson(reader)
        1 -> description = nullableStringAdapter.fromJson(reader)
        2 -> background = nullableBackgroundAdapter.fromJson(reader)
        // An explicit null for components fails at once, but an absent key is caught only after
        // the object ends.
        3 -> components = listOfComponentAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("components", "components", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated key overwrites the earlier value, since each branch simply reassigns its local.
    return RemoteConfigBuckets(
		version = version,
        description = description,
        background = background,
        components = components ?: throw Util.missingProperty("components", "components", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RemoteConfigBuckets?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    nullableIntAdapter.toJson(writer, value.version)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("background")
    nullableBackgroundAdapter.toJson(writer, value.background)
    writer.name("components")
    listOfComponentAdapter.toJson(writer, value.components)
    writer.endObject()
  }
}
