/*
 * Converts OembedTweet to and from a JSON object whose ten snake_case keys map to the class's
 * properties. While reading, fromJson starts a bitmask with every bit set and clears one bit for
 * each key it finds. When all ten keys are present, it calls the normal constructor. When any key
 * is missing, it calls the defaults constructor through reflection and passes the mask, so the
 * missing properties get their declared defaults. toJson writes all ten keys back in the same
 * order.
 */
package ca.cyletra.android.twitter.oembed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class OembedTweetJsonAdapter(moshi: Moshi) : JsonAdapter<OembedTweet>() {
  /**
   * Each name's position in this list is the index selectName returns, and that index is also the
   * bit cleared in mask0. Reordering or inserting a name means updating the when branches, the
   * shifts, the 0xfffffc00 constant and the constructor argument order to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "author_name",
      "author_url", "html", "width", "height", "cache_age", "provider_name", "provider_url",
      "version")

  /**
   * This one adapter reads and writes all seven String properties, and nullableIntAdapter handles
   * both width and height.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "width")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "cacheAge")

  @Volatile
  private var constructorRef: Constructor<OembedTweet>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("OembedTweet").append(')')
    }

  override fun fromJson(reader: JsonReader): OembedTweet? {
    var mask0 = -1
    var url: String? = null
    var authorName: String? = null
    var authorUrl: String? = null
    var html: String? = null
    var width: Int? = null
    var height: Int? = null
    var cacheAge: Long? = null
    var providerName: String? = null
    var providerUrl: String? = null
    var version: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index of a name listed in options, or -1 for any other name.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          url = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, because it records that the key
          // was present, not that it had a value.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          authorName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          authorUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          html = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          width = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          height = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          cacheAge = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          providerName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          providerUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          version = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
      }
    }
    reader.endObject()
    // The constant has exactly the low ten bits clear, meaning all ten keys appeared. For example,
    // JSON with only url and html clears bits 0 and 3, so mask0 becomes 0xfffffff6 and the
    // reflective branch runs.
    return if (mask0 == 0xfffffc00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      OembedTweet(
          url = url,
          authorName = authorName,
          authorUrl = authorUrl,
          html = html,
          width = width,
          height = height,
          cacheAge = cacheAge,
          providerName = providerName,
          providerUrl = providerUrl,
          version = version
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<OembedTweet> = this.constructorRef ?:
          OembedTweet::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
          Long::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
            }
      // In the mask argument, a set bit marks a parameter that was absent from the JSON, so the
      // constructor uses that parameter's default. The final null fills the marker parameter.
      localConstructor.newInstance(
          url,
          authorName,
          authorUrl,
          html,
          width,
          height,
          cacheAge,
          providerName,
          providerUrl,
          version,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: OembedTweet?) {
    // A null value throws instead of being written as JSON null. Callers needing null support wrap
    // this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every name is written, even when its value is null. Whether a null value appears in the
    // output depends on the writer's serializeNulls setting.
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("author_name")
    nullableStringAdapter.toJson(writer, value_.authorName)
    writer.name("author_url")
    nullableStringAdapter.toJson(writer, value_.authorUrl)
    writer.name("html")
    nullableStringAdapter.toJson(writer, value_.html)
    writer.name("width")
    nullableIntAdapter.toJson(writer, value_.width)
    writer.name("height")
    nullableIntAdapter.toJson(writer, value_.height)
    writer.name("cache_age")
    nullableLongAdapter.toJson(writer, value_.cacheAge)
    writer.name("provider_name")
    nullableStringAdapter.toJson(writer, value_.providerName)
    writer.name("provider_url")
    nullableStringAdapter.toJson(writer, value_.providerUrl)
    writer.name("version")
    nullableStringAdapter.toJson(writer, value_.version)
    writer.endObject()
  }
}
