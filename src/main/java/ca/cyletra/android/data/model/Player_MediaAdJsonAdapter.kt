/*
 * Converts Player.MediaAd to and from a JSON object with the keys playerName, length, name, id and
 * podPosition, all of them nullable. Reading matches each key against a fixed option list and
 * records which keys appeared in a bitmask. When all five keys appeared it calls the plain
 * constructor; otherwise it calls the Kotlin defaults constructor. That constructor is looked up
 * by reflection once and cached in a volatile field that later calls share. Writing always emits
 * all five keys in a fixed order, nulls included.
 */
package ca.cyletra.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Player_MediaAdJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Player.MediaAd>() {
  /**
   * The position of each name here is the index that selectName returns. It must stay in step with
   * the when branches below and with the bit each branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("playerName", "length", "name",
      "id", "podPosition")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "playerName")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "length")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "podPosition")

  @Volatile
  private var constructorRef: Constructor<Player.MediaAd>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Player.MediaAd)"

  override fun fromJson(reader: JsonReader): Player.MediaAd {
    reader.beginObject()
    var playerName: String? = null
    var length: Double? = null
    var name: String? = null
    var id: String? = null
    var podPosition: Int? = null
    // Each cleared bit marks a parameter read from JSON; set bits fall back to constructor defaults
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          playerName = nullableStringAdapter.fromJson(reader)
          // A key that is present clears its bit even when its value is JSON null, so an explicit
          // null overrides the constructor default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          length = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          podPosition = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown keys are skipped together with their values instead of failing the parse.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 has the low five bits cleared, which means every key was seen. For example, if
    // podPosition is missing, bit 4 stays set, the mask is 0xfffffff0, and the reflective path
    // runs.
    if (mask0 == 0xffffffe0.toInt()) {
      return Player.MediaAd(
          playerName = playerName,
          length = length,
          name = name,
          id = id,
          podPosition = podPosition
      )
    }
    // Some parameters were absent: use the synthetic defaults constructor
    val localConstructor: Constructor<Player.MediaAd> = this.constructorRef
        ?: Player.MediaAd::class.java.getDeclaredConstructor(String::class.java,
            Double::class.javaObjectType, String::class.java, String::class.java,
            Int::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker parameter. If two threads race on the cache, the lookup
    // simply runs twice.
    return localConstructor.newInstance(playerName, length, name, id, podPosition, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: Player.MediaAd?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("playerName")
    nullableStringAdapter.toJson(writer, value_.playerName)
    writer.name("length")
    nullableDoubleAdapter.toJson(writer, value_.length)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("podPosition")
    nullableIntAdapter.toJson(writer, value_.podPosition)
    writer.endObject()
  }
}
