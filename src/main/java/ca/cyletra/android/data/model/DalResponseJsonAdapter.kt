/*
 * Moshi adapter that reads and writes DalResponse as a JSON object with one optional "error"
 * string.
 */
package ca.cyletra.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DalResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DalResponse>() {
  /**
   * Index 0 from selectName means "error".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("error")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "error")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("DalResponse").append(')') }

  /**
   * Keys other than "error" are skipped, and a missing "error" leaves it null. A repeated key
   * keeps the last value read.
   */
  override fun fromJson(reader: JsonReader): DalResponse? {
    var error: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> error = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DalResponse(
        error = error
    )
  }

  /**
   * A null DalResponse throws instead of being written as JSON null. The error field always goes
   * through the nullable string adapter, even when it is null.
   */
  override fun toJson(writer: JsonWriter, value_: DalResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    nullableStringAdapter.toJson(writer, value_.error)
    writer.endObject()
  }
}
