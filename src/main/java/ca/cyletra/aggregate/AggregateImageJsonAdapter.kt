/*
 * Reads and writes AggregateImage as a JSON object through Moshi, using one delegate adapter per
 * field type, each created once from the given Moshi instance. fromJson collects the nine known
 * keys in any order into local holders and skips unknown keys. It builds the object only after the
 * closing brace, so missing-field errors surface at the end. toJson writes the same nine keys in
 * constructor order. The computed embedTypes property is neither read nor written.
 */
package ca.cyletra.aggregate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AggregateImageJsonAdapter(moshi: Moshi) : JsonAdapter<AggregateImage>() {
  /**
   * Positions here are the indices selectName returns, so they must stay in step with the branches
   * of fromJson: 0 is id and 8 is useOriginalImage.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "title", "sourceId", "source", "url",
      "derivatives", "credit", "useOriginalImage")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val derivativesAdapter: JsonAdapter<Derivatives> = moshi.adapter(Derivatives::class.java,
      emptySet(), "derivatives")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "useOriginalImage")

  /**
   * The capacity 36 is exactly the length of GeneratedJsonAdapter(AggregateImage).
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("AggregateImage").append(')')
  }

  override fun fromJson(reader: JsonReader): AggregateImage {
    var id: String? = null
    var type: String? = null
    var title: String? = null
    var sourceId: String? = null
    var source: String? = null
    var url: String? = null
    var derivatives: Derivatives? = null
    var credit: String? = null
    var useOriginalImage: Boolean? = null
    reader.beginObject()
    // A repeated key overwrites the value read earlier.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required field fails here with unexpectedNull, while an absent key
        // fails later with missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        // The four optional strings accept null, so a null value and an absent key both leave them
        // null.
        2 -> title = nullableStringAdapter.fromJson(reader)
        3 -> sourceId = nullableStringAdapter.fromJson(reader)
        4 -> source = nullableStringAdapter.fromJson(reader)
        5 -> url = nullableStringAdapter.fromJson(reader)
        6 -> derivatives = derivativesAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("derivatives", "derivatives", reader)
        7 -> credit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("credit", "credit",
            reader)
        8 -> useOriginalImage = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("useOriginalImage", "useOriginalImage", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested objects included, so the loop resumes at
          // the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked in argument order, so input holding only id reports type as
    // missing.
    return AggregateImage(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        title = title,
        sourceId = sourceId,
        source = source,
        url = url,
        derivatives = derivatives ?: throw Util.missingProperty("derivatives", "derivatives",
            reader),
        credit = credit ?: throw Util.missingProperty("credit", "credit", reader),
        useOriginalImage = useOriginalImage ?: throw Util.missingProperty("useOriginalImage",
            "useOriginalImage", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AggregateImage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Whether a null optional field appears in the output depends on the writer's serializeNulls
    // setting.
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("sourceId")
    nullableStringAdapter.toJson(writer, value_.sourceId)
    writer.name("source")
    nullableStringAdapter.toJson(writer, value_.source)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("derivatives")
    derivativesAdapter.toJson(writer, value_.derivatives)
    writer.name("credit")
    stringAdapter.toJson(writer, value_.credit)
    writer.name("useOriginalImage")
    booleanAdapter.toJson(writer, value_.useOriginalImage)
    writer.endObject()
  }
}
