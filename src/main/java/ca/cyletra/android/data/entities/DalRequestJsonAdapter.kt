/*
 * Converts DalRequest objects to and from JSON objects with Moshi, handing each property's value
 * to a Moshi adapter for its type. Reading matches keys against a fixed name table, collects the
 * values in locals and uses a bit mask to track which optional properties appeared. Writing emits
 * every property in a fixed order. When any optional key is missing, the object is built through a
 * constructor that is found by reflection, takes the mask, and is cached in a volatile field after
 * its first use.
 */
package ca.cyletra.android.data.entities

import ca.cyletra.android.data.model.App
import ca.cyletra.android.data.model.Content
import ca.cyletra.android.data.model.Device
import ca.cyletra.android.data.model.Feature
import ca.cyletra.android.data.model.Player
import ca.cyletra.android.data.model.Referrer
import ca.cyletra.android.data.model.Session
import ca.cyletra.android.data.model.Sponsor
import ca.cyletra.android.data.model.User

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class DalRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DalRequest>() {
    /**
     * Key order here sets the indexes that selectName returns in fromJson, 0 for ts through 10 for
     * sponsor, so adding or reordering names must be matched in the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ts",
        "app",
        "content",
        "device",
        "event",
        "user",
        "feature",
        "referrer",
        "session",
        "player",
        "sponsor"
    )
    /**
     * Looked up for the primitive long type; ts is the only property whose absence or null value
     * fails the read.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(
        kotlin.Long::class.javaPrimitiveType!!, kotlin.collections.emptySet(),
        "ts"
    )
    private val nullableAppAdapter: JsonAdapter<App?> = moshi.adapter<App?>(
        App::class.java, kotlin.collections.emptySet(),
        "app"
    )
    private val nullableContentAdapter: JsonAdapter<Content?> = moshi.adapter<Content?>(
        Content::class.java, kotlin.collections.emptySet(),
        "content"
    )
    private val nullableDeviceAdapter: JsonAdapter<Device?> = moshi.adapter<Device?>(
        Device::class.java, kotlin.collections.emptySet(),
        "device"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, kotlin.collections.emptySet(),
        "event"
    )
    private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter<User?>(
        User::class.java, kotlin.collections.emptySet(),
        "user"
    )
    private val nullableFeatureAdapter: JsonAdapter<Feature?> = moshi.adapter<Feature?>(
        Feature::class.java, kotlin.collections.emptySet(),
        "feature"
    )
    private val nullableReferrerAdapter: JsonAdapter<Referrer?> = moshi.adapter<Referrer?>(
        Referrer::class.java, kotlin.collections.emptySet(),
        "referrer"
    )
    private val nullableSessionAdapter: JsonAdapter<Session?> = moshi.adapter<Session?>(
        Session::class.java, kotlin.collections.emptySet(),
        "session"
    )
    private val nullablePlayerAdapter: JsonAdapter<Player?> = moshi.adapter<Player?>(
        Player::class.java, kotlin.collections.emptySet(),
        "player"
    )
    private val nullableSponsorAdapter: JsonAdapter<Sponsor?> = moshi.adapter<Sponsor?>(
        Sponsor::class.java, kotlin.collections.emptySet(),
        "sponsor"
    )

    /**
     * Filled on the first read that lacks an optional key; volatile so other threads see the
     * stored constructor, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DalRequest>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter").append('(').append("DalRequest").append(')')
    }

    /**
     * Reads one JSON object into a DalRequest; a later duplicate key overwrites the earlier value,
     * and a missing or null ts raises an error naming it.
     */
    override fun fromJson(reader: JsonReader): DalRequest {
        reader.beginObject()
        // Starts with all 32 bits set; each optional key found clears its own bit, from bit 1 for
        // app up to bit 10 for sponsor, while bit 0 for ts is never cleared.
        var _mask = -1
        var ts: Long? = null
        var app: App? = null
        var content: Content? = null
        var device: Device? = null
        var event: String? = null
        var user: User? = null
        var feature: Feature? = null
        var referrer: Referrer? = null
        var session: Session? = null
        var player: Player? = null
        var sponsor: Sponsor? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for ts throws here, before the end of the object is
                // reached, rather than at construction.
                0 -> ts = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "ts", "ts", reader
                )

                1 -> {
                    app = nullableAppAdapter.fromJson(reader)
                    // A JSON null still clears the bit, so an explicit null yields a null app,
                    // while an absent key leaves the bit set for the constructor's default.
                    _mask = _mask and 0xfffffffd.toInt()
                }

                2 -> {
                    content = nullableContentAdapter.fromJson(reader)
                    _mask = _mask and 0xfffffffb.toInt()
                }

                3 -> {
                    device = nullableDeviceAdapter.fromJson(reader)
                    _mask = _mask and 0xfffffff7.toInt()
                }

                4 -> {
                    event = nullableStringAdapter.fromJson(reader)
                    _mask = _mask and 0xffffffef.toInt()
                }

                5 -> {
                    user = nullableUserAdapter.fromJson(reader)
                    _mask = _mask and 0xffffffdf.toInt()
                }

                6 -> {
                    feature = nullableFeatureAdapter.fromJson(reader)
                    _mask = _mask and 0xffffffbf.toInt()
                }

                7 -> {
                    referrer = nullableReferrerAdapter.fromJson(reader)
                    _mask = _mask and 0xffffff7f.toInt()
                }

                8 -> {
                    session = nullableSessionAdapter.fromJson(reader)
                    _mask = _mask and 0xfffffeff.toInt()
                }

                9 -> {
                    player = nullablePlayerAdapter.fromJson(reader)
                    _mask = _mask and 0xfffffdff.toInt()
                }

                10 -> {
                    sponsor = nullableSponsorAdapter.fromJson(reader)
                    _mask = _mask and 0xfffffbff.toInt()
                }

                -1 -> {
                    // Unknown keys are dropped together with their whole value, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffff801 is -1 with bits 1 through 10 cleared, reached only when all ten optional keys
        // appeared; for example, JSON holding just ts and event leaves 0xffffffef, which takes the
        // else branch.
        if (_mask == 0xfffff801.toInt()) {
            // Every optional property was present, so the primary constructor can be used directly
            return DalRequest(
                ts = ts ?: throw Util.missingProperty("ts", "ts", reader),
                app = app,
                content = content,
                device = device,
                event = event,
                user = user,
                feature = feature,
                referrer = referrer,
                session = session,
                player = player,
                sponsor = sponsor
            )
        } else {
            // This constructor takes the eleven property values, then the mask as an Int and a
            // marker argument, following Kotlin's convention for constructors with default
            // arguments; set mask bits mark the arguments to replace with defaults.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<DalRequest> =
                this.constructorRef ?: DalRequest::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    App::class.java,
                    Content::class.java,
                    Device::class.java,
                    String::class.java,
                    User::class.java,
                    Feature::class.java,
                    Referrer::class.java,
                    Session::class.java,
                    Player::class.java,
                    Sponsor::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // ts is checked again here because an absent ts key leaves the local null; the marker
            // slot receives null.
            return localConstructor.newInstance(
                ts ?: throw Util.missingProperty("ts", "ts", reader),
                app,
                content,
                device,
                event,
                user,
                feature,
                referrer,
                session,
                player,
                sponsor,
                _mask,
                null
            )
        }
    }

    /**
     * Writes all eleven names in the fixed order and passes null values to the nullable adapters;
     * whether those nulls appear in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: DalRequest?) {
        // A null value is rejected rather than written as JSON null; nullable use requires
        // wrapping the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ts")
        longAdapter.toJson(writer, value.ts)
        writer.name("app")
        nullableAppAdapter.toJson(writer, value.app)
        writer.name("content")
        nullableContentAdapter.toJson(writer, value.content)
        writer.name("device")
        nullableDeviceAdapter.toJson(writer, value.device)
        writer.name("event")
        nullableStringAdapter.toJson(writer, value.event)
        writer.name("user")
        nullableUserAdapter.toJson(writer, value.user)
        writer.name("feature")
        nullableFeatureAdapter.toJson(writer, value.feature)
        writer.name("referrer")
        nullableReferrerAdapter.toJson(writer, value.referrer)
        writer.name("session")
        nullableSessionAdapter.toJson(writer, value.session)
        writer.name("player")
        nullablePlayerAdapter.toJson(writer, value.player)
        writer.name("sponsor")
        nullableSponsorAdapter.toJson(writer, value.sponsor)
        writer.endObject()
    }
}
