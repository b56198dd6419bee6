/*
 * Converts SasRequest.MediaProps to and from JSON with Moshi, using one adapter per field taken
 * from the given Moshi instance. fromJson stores each field in a nullable local as its key
 * appears, in any order, skips unknown keys, and builds the object once the JSON object closes.
 * app, content, device, ts and user are required and sponsor is optional. toJson writes all six
 * keys in a fixed order.
 */
package ca.cyletra.android.data.model.sas

import ca.cyletra.android.data.model.App
import ca.cyletra.android.data.model.Content
import ca.cyletra.android.data.model.Device
import ca.cyletra.android.data.model.Sponsor
import ca.cyletra.android.data.model.User

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SasRequest_MediaPropsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SasRequest.MediaProps>() {
  /**
   * Indexes 0 to 5 here line up with the when branches in fromJson, so the two must change
   * together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("app", "content", "device", "ts",
      "user", "sponsor")

  private val appAdapter: JsonAdapter<App> = moshi.adapter(App::class.java, emptySet(), "app")

  private val contentAdapter: JsonAdapter<Content> = moshi.adapter(Content::class.java, emptySet(),
      "content")

  private val deviceAdapter: JsonAdapter<Device> = moshi.adapter(Device::class.java, emptySet(),
      "device")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "ts")

  private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

  private val sponsorAdapter: JsonAdapter<Sponsor> = moshi.adapter(Sponsor::class.java, emptySet(),
      "sponsor")

  override fun toString(): String = "GeneratedJsonAdapter(SasRequest.MediaProps)"

  override fun fromJson(reader: JsonReader): SasRequest.MediaProps {
    var app: App? = null
    var content: Content? = null
    var device: Device? = null
    var ts: Long? = null
    var user: User? = null
    var sponsor: Sponsor? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Each required field throws unexpectedNull when its adapter returns null, so null never
        // reaches the constructor through these branches.
        0 -> app = appAdapter.fromJson(reader) ?: throw Util.unexpectedNull("app", "app", reader)
        1 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
        2 -> device = deviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device", "device",
            reader)
        3 -> ts = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ts", "ts", reader)
        4 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
        // sponsor has neither a null check nor a missing-property check, so whatever the adapter
        // returns is stored, and an absent key leaves it null.
        5 -> sponsor = sponsorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required keys are reported only here, after endObject. For example, an object with
    // app, content, device and user but no ts throws missingProperty for ts.
    return SasRequest.MediaProps(
        app ?: throw Util.missingProperty("app", "app", reader),
        content ?: throw Util.missingProperty("content", "content", reader),
        device ?: throw Util.missingProperty("device", "device", reader),
        ts ?: throw Util.missingProperty("ts", "ts", reader),
        user ?: throw Util.missingProperty("user", "user", reader),
        sponsor
    )
  }

  override fun toJson(writer: JsonWriter, value_: SasRequest.MediaProps?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("app")
    appAdapter.toJson(writer, value_.app)
    writer.name("content")
    contentAdapter.toJson(writer, value_.content)
    writer.name("device")
    deviceAdapter.toJson(writer, value_.device)
    writer.name("ts")
    longAdapter.toJson(writer, value_.ts)
    writer.name("user")
    userAdapter.toJson(writer, value_.user)
    // The sponsor key is written on every call, and value_.sponsor goes to sponsorAdapter as it
    // stands, null included.
    writer.name("sponsor")
    sponsorAdapter.toJson(writer, value_.sponsor)
    writer.endObject()
  }
}
