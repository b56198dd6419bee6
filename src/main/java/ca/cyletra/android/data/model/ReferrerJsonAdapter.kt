/*
 * Converts Referrer to and from a JSON object with a single nullable campaign key. When campaign
 * appears, even as null, the mask becomes 0xfffffffe and the direct constructor is used. When it
 * is absent, the mask stays -1 and the cached defaults constructor, found by reflection, supplies
 * the default. Writing always emits campaign, whether or not it is null.
 */
package ca.cyletra.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReferrerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Referrer>() {
  private val options: JsonReader.Options = JsonReader.Options.of("campaign")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "campaign")

  @Volatile
  private var constructorRef: Constructor<Referrer>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Referrer)"

  override fun fromJson(reader: JsonReader): Referrer {
    reader.beginObject()
    var campaign: String? = null
    // A cleared bit marks a parameter read from JSON; set bits fall back to constructor defaults
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          campaign = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          // Any other key is skipped with its value, so extra fields do not fail parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      return Referrer(
          campaign = campaign
      )
    }
    // The parameter was absent: use the synthetic defaults constructor
    val localConstructor: Constructor<Referrer> = this.constructorRef
        ?: Referrer::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // With mask -1, bit 0 is set, so the constructor replaces the passed null campaign with its
    // default.
    return localConstructor.newInstance(campaign, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: Referrer?) {
    if (value_ == null) {
      // Null values are rejected here; callers that need null must wrap the adapter in nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("campaign")
    nullableStringAdapter.toJson(writer, value_.campaign)
    writer.endObject()
  }
}
