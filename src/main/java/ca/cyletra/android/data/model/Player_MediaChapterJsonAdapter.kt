/*
 * Converts Player.MediaChapter to and from a JSON object with a nullable length (Double), position
 * (Int) and offset (Long). Reading clears one bit of a mask for each key it finds. When all three
 * keys were present it uses the direct constructor; otherwise it uses the defaults constructor,
 * found by reflection on first need and then cached. Writing emits all three keys in a fixed
 * order, nulls included.
 */
package ca.cyletra.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Player_MediaChapterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Player.MediaChapter>() {
  /**
   * Option indices 0 to 2 map to the branches below and to bits 0 to 2 of the mask.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("length", "position", "offset")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "length")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "position")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "offset")

  @Volatile
  private var constructorRef: Constructor<Player.MediaChapter>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Player.MediaChapter)"

  override fun fromJson(reader: JsonReader): Player.MediaChapter {
    reader.beginObject()
    var length: Double? = null
    var position: Int? = null
    var offset: Long? = null
    // Each cleared bit marks a parameter read from JSON; set bits fall back to constructor defaults
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          length = nullableDoubleAdapter.fromJson(reader)
          // A JSON null still counts as present and clears the bit.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          position = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          offset = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Keys outside the option list are dropped along with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with bits 0 to 2 cleared. If only length and offset are read, the mask is
    // 0xfffffffa, so position takes its default.
    if (mask0 == 0xfffffff8.toInt()) {
      return Player.MediaChapter(
          length = length,
          position = position,
          offset = offset
      )
    }
    // Some parameters were absent: use the synthetic defaults constructor
    val localConstructor: Constructor<Player.MediaChapter> = this.constructorRef
        ?: Player.MediaChapter::class.java.getDeclaredConstructor(Double::class.javaObjectType,
            Int::class.javaObjectType, Long::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask tells the constructor which arguments to replace with defaults, and the last null
    // is the marker.
    return localConstructor.newInstance(length, position, offset, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: Player.MediaChapter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("length")
    nullableDoubleAdapter.toJson(writer, value_.length)
    writer.name("position")
    nullableIntAdapter.toJson(writer, value_.position)
    writer.name("offset")
    nullableLongAdapter.toJson(writer, value_.offset)
    writer.endObject()
  }
}
