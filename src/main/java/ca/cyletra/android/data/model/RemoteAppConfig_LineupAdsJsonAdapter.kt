/*
 * Converts RemoteAppConfig.LineupAds to and from JSON with Moshi. Six of its seven properties are
 * required and non-null, and adUnit alone is optional. fromJson rejects an explicit null for a
 * required property as soon as that value is read. After the object closes, it rejects any
 * required property that never appeared, checked in constructor-argument order. toJson writes
 * every key in the options order.
 */
package ca.cyletra.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteAppConfig_LineupAdsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteAppConfig.LineupAds>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "shouldShow",
            "offset",
            "offsetAdSize",
            "repeat",
            "repeatAdSize",
            "adHierarchy",
            "adUnit",
        )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "shouldShow")

    /**
     * offset and repeat share this adapter. It is requested as a primitive Int, so a null for
     * either ends in unexpectedNull.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "offset")

    /**
     * offsetAdSize, repeatAdSize and adHierarchy share this adapter, and all three are required
     * strings. adUnit uses the separate nullable adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "offsetAdSize")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "adUnit")

    override fun toString(): String = "GeneratedJsonAdapter(RemoteAppConfig.LineupAds)"

    override fun fromJson(reader: JsonReader): RemoteAppConfig.LineupAds {
        reader.beginObject()
        var shouldShow: Boolean? = null
        var offset: Int? = null
        var offsetAdSize: String? = null
        var repeat: Int? = null
        var repeatAdSize: String? = null
        var adHierarchy: String? = null
        var adUnit: String? = null
        // A key listed twice keeps its last value, so for {"offset":2,"offset":5} offset ends as
        // 5.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> shouldShow = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shouldShow", "shouldShow", reader)
                1 -> offset = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offset", "offset", reader)
                2 -> offsetAdSize = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offsetAdSize", "offsetAdSize", reader)
                3 -> repeat = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("repeat", "repeat", reader)
                4 -> repeatAdSize = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("repeatAdSize", "repeatAdSize", reader)
                5 -> adHierarchy = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adHierarchy", "adHierarchy", reader)
                6 -> adUnit = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments are evaluated in the order written. {"shouldShow":true} therefore passes
        // the loop but fails here on offset, the first absent required argument, while adUnit may
        // stay null without error.
        return RemoteAppConfig.LineupAds(
            shouldShow = shouldShow ?: throw Util.missingProperty("shouldShow", "shouldShow", reader),
            offset = offset ?: throw Util.missingProperty("offset", "offset", reader),
            offsetAdSize = offsetAdSize ?: throw Util.missingProperty("offsetAdSize", "offsetAdSize", reader),
            repeat = repeat ?: throw Util.missingProperty("repeat", "repeat", reader),
            repeatAdSize = repeatAdSize ?: throw Util.missingProperty("repeatAdSize", "repeatAdSize", reader),
            adHierarchy = adHierarchy ?: throw Util.missingProperty("adHierarchy", "adHierarchy", reader),
            adUnit = adUnit,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: RemoteAppConfig.LineupAds?,
    ) {
        // Callers holding a possibly null LineupAds must use nullSafe(), because this check throws
        // on null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shouldShow")
        booleanAdapter.toJson(writer, value_.shouldShow)
        writer.name("offset")
        intAdapter.toJson(writer, value_.offset)
        writer.name("offsetAdSize")
        stringAdapter.toJson(writer, value_.offsetAdSize)
        writer.name("repeat")
        intAdapter.toJson(writer, value_.repeat)
        writer.name("repeatAdSize")
        stringAdapter.toJson(writer, value_.repeatAdSize)
        writer.name("adHierarchy")
        stringAdapter.toJson(writer, value_.adHierarchy)
        // adUnit is written even when null, and the writer's serializeNulls setting decides
        // whether that pair is kept.
        writer.name("adUnit")
        nullableStringAdapter.toJson(writer, value_.adUnit)
        writer.endObject()
    }
}
