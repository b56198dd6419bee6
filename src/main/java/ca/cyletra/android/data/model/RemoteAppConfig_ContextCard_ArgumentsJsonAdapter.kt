/*
 * Converts between JSON objects and RemoteAppConfig.ContextCard.Arguments with Moshi, following
 * the same pattern as the ContextCard adapter. fromJson matches each key to an index in options
 * and reads its value through a String, Tracking, AggregateRequest or Background delegate. It
 * builds Arguments only after the object closes. Only type is required; the other eleven
 * properties may be missing or null, and toJson writes all twelve keys in options order.
 */
package ca.cyletra.android.data.model

import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.Tracking
import ca.cyletra.android.model.Background

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteAppConfig_ContextCard_ArgumentsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteAppConfig.ContextCard.Arguments>() {
    /**
     * The when branches in fromJson match these positions, from type at 0 to webViewType at 11, so
     * reordering or inserting a key would send values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "screenName",
        "filename", "tracking", "featureName", "url", "clickDestination", "aggregateRequest",
        "storyId", "backgroundHeader","webViewType")

    /**
     * Non-null String delegate used only for type. The nullable one below serves all eight
     * optional String properties: title, screenName, filename, featureName, url, clickDestination,
     * storyId and webViewType.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "title")

    private val nullableTrackingAdapter: JsonAdapter<Tracking?> = moshi.adapter(Tracking::class.java,
        emptySet(), "tracking")

    private val nullableAggregateRequestAdapter: JsonAdapter<AggregateRequest?> = moshi.adapter(AggregateRequest::class.java,
        emptySet(), "aggregateRequest")

    private val nullableBackgroundAdapter: JsonAdapter<Background?> = moshi.adapter(Background::class.java,
        emptySet(), "backgroundHeader")

    override fun toString(): String {
        // 59 is the exact length of "GeneratedJsonAdapter(RemoteAppConfig.ContextCard.Arguments)",
        // which is 21 + 37 + 1 characters.
        return buildString(59) {
        append("GeneratedJsonAdapter(").append("RemoteAppConfig.ContextCard.Arguments")
        .append(')') }
    }

    override fun fromJson(reader: JsonReader): RemoteAppConfig.ContextCard.Arguments {
        // All locals start as null so that a missing key stays null; if a key repeats, the last
        // value read wins.
        var type: String? = null
        var title: String? = null
        var screenName: String? = null
        var filename: String? = null
        var tracking: Tracking? = null
        var featureName: String? = null
        var url: String? = null
        var clickDestination: String? = null
        var aggregateRequest: AggregateRequest? = null
        var storyId: String? = null
        var backgroundHeader: Background? = null
        var webViewType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unlisted keys are skipped with their whole value, so extra fields inside
                    // arguments do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    // JSON null for type fails here with unexpectedNull. If the key is absent
                    // altogether, missingProperty throws when Arguments is built.
                    if (type == null) {
                        throw Util.unexpectedNull("type",
                            "type", reader)
                    }
                }
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> screenName = nullableStringAdapter.fromJson(reader)
                3 -> filename = nullableStringAdapter.fromJson(reader)
                4 -> tracking = nullableTrackingAdapter.fromJson(reader)
                5 -> featureName = nullableStringAdapter.fromJson(reader)
                6 -> url = nullableStringAdapter.fromJson(reader)
                7 -> clickDestination = nullableStringAdapter.fromJson(reader)
                8 -> aggregateRequest = nullableAggregateRequestAdapter.fromJson(reader)
                9 -> storyId = nullableStringAdapter.fromJson(reader)
                10 -> backgroundHeader = nullableBackgroundAdapter.fromJson(reader)
                11 -> webViewType = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // type is the only property checked with an elvis throw; every other value passes through
        // as read, null included.
        return RemoteAppConfig.ContextCard.Arguments(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            title = title,
            screenName = screenName,
            filename = filename,
            tracking = tracking,
            featureName = featureName,
            url = url,
            clickDestination = clickDestination,
            aggregateRequest =  aggregateRequest,
            storyId = storyId,
            backgroundHeader = backgroundHeader,
            webViewType
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteAppConfig.ContextCard.Arguments?) {
        // Refuses null because a JSON object is always opened; wrapping the adapter with
        // nullSafe() makes it write JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all twelve keys, including null optional ones, in the same order fromJson
        // recognises them.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("screenName")
        nullableStringAdapter.toJson(writer, value_.screenName)
        writer.name("filename")
        nullableStringAdapter.toJson(writer, value_.filename)
        writer.name("tracking")
        nullableTrackingAdapter.toJson(writer, value_.tracking)
        writer.name("featureName")
        nullableStringAdapter.toJson(writer, value_.featureName)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("clickDestination")
        nullableStringAdapter.toJson(writer, value_.clickDestination)
        writer.name("aggregateRequest")
        nullableAggregateRequestAdapter.toJson(writer, value_.aggregateRequest)
        writer.name("storyId")
        nullableStringAdapter.toJson(writer, value_.storyId)
        writer.name("backgroundHeader")
        nullableBackgroundAdapter.toJson(writer, value_.backgroundHeader)
        writer.name("webViewType")
        nullableStringAdapter.toJson(writer, value_.webViewType)
        writer.endObject()
    }
}
