/*
 * Converts RemoteConfigSectionsItem to and from JSON with Moshi. Each value is handed to a
 * per-type adapter that is looked up once at construction. fromJson matches incoming keys against
 * options and keeps each value in a local variable. It builds the item only after the object is
 * closed, so keys may arrive in any order. title, type and tracking are required; toJson writes
 * all thirteen keys in a fixed order.
 */
package ca.cyletra.android.sections

import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.Tracking
import ca.cyletra.android.model.Background
import ca.cyletra.android.navigation.GraphDescription
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RemoteConfigSectionsItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteConfigSectionsItem>() {

    /**
     * Positions in this list are the numbers selectName returns, so the when branches in fromJson
     * depend on this exact order; inserting or reordering a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "toolbarTitle",
        "subtitle",
        "sportId",
        "subTabs",
        "type",
        "filename",
        "image",
        "featureName",
        "screenName",
        "tracking",
        "backgroundHeader",
        "aggregateRequest"
    )
    /**
     * The last argument names the field in the error Moshi raises if no adapter for the type can
     * be found.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "title"
    )
    /**
     * Same String type as stringAdapter, but declared nullable so a JSON null passes through for
     * the optional text fields, while stringAdapter's callers reject null themselves.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "toolbarTitle"
    )
    /**
     * javaObjectType asks for the boxed Integer adapter, which reads JSON null as null; the
     * primitive int adapter would fail on a null sportId.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "sportId"
    )
    /**
     * newParameterizedType builds List<SubTabs> so the element type survives erasure and each
     * element is decoded with the SubTabs adapter.
     */
    private val nullableListOfSubTabsAdapter: JsonAdapter<List<GraphDescription.SubTabs>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                GraphDescription.SubTabs::class.java
            ),
            emptySet(), "subTabs"
        )
    private val trackingAdapter: JsonAdapter<Tracking> = moshi.adapter(
        Tracking::class.java,
        emptySet(), "tracking"
    )
    private val nullableBackgroundAdapter: JsonAdapter<Background?> =
        moshi.adapter(
            Background::class.java,
            emptySet(), "backgroundHeader"
        )
    private val nullableAggregateRequestAdapter: JsonAdapter<AggregateRequest?> =
        moshi.adapter(
            AggregateRequest::class.java,
            emptySet(), "aggregateRequest"
        )
    override fun toString(): String = "GeneratedJsonAdapter(" +
        "RemoteConfigSectionsItem" + ")"

    @Suppress("UNCHECKED_CAST", "ArrayInDataClass")
    override fun fromJson(reader: JsonReader): RemoteConfigSectionsItem {
        reader.beginObject()
        var title: String? = null
        var toolbarTitle: String? = null
        var subtitle: String? = null
        var sportId: Int? = null
        var subTabs: List<GraphDescription.SubTabs>? = null
        var type: String? = null
        var filename: String? = null
        var image: String? = null
        var featureName: String? = null
        var screenName: String? = null
        var tracking: Tracking? = null
        var backgroundHeader: Background? = null
        var aggregateRequest: AggregateRequest? = null
        // Each key is handled as it appears; when a key repeats, the later value overwrites the
        // earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName gave -1 for a name not in options; skipping both the name and its
                    // value leaves the reader at the next key, so unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    // A required field sent as JSON null fails here with the reader's path,
                    // instead of being reported later as missing.
                    if (title == null) {
                        throw Util.unexpectedNull(
                            "title",
                            "title", reader
                        )
                    }
                }
                // Optional fields treat null and absence alike and keep null in both cases.
                1 -> toolbarTitle = nullableStringAdapter.fromJson(reader)
                2 -> subtitle = nullableStringAdapter.fromJson(reader)
                3 -> sportId = nullableIntAdapter.fromJson(reader)
                4 -> subTabs = nullableListOfSubTabsAdapter.fromJson(reader)
                5 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull(
                            "type",
                            "type", reader
                        )
                    }
                }
                6 -> filename = nullableStringAdapter.fromJson(reader)
                7 -> image = nullableStringAdapter.fromJson(reader)
                8 -> featureName = nullableStringAdapter.fromJson(reader)
                9 -> screenName = nullableStringAdapter.fromJson(reader)
                10 -> {
                    tracking = trackingAdapter.fromJson(reader)
                    if (tracking == null) {
                        throw Util.unexpectedNull(
                            "tracking",
                            "tracking", reader
                        )
                    }
                }
                11 -> backgroundHeader = nullableBackgroundAdapter.fromJson(reader)
                12 -> aggregateRequest = nullableAggregateRequestAdapter.fromJson(reader)
            }
        }
        // The required checks below run only after the closing brace is consumed, so they see the
        // whole object.
        reader.endObject()
        return RemoteConfigSectionsItem(
            title = title ?: throw Util.missingProperty(
                "title", "title",
                reader
            ),
            toolbarTitle = toolbarTitle,
            subtitle = subtitle,
            sportId = sportId,
            subTabs = subTabs,
            type = type ?: throw Util.missingProperty(
                "type", "type",
                reader
            ),
            filename = filename,
            image = image,
            featureName = featureName,
            screenName = screenName,
            tracking = tracking ?: throw Util.missingProperty(
                "tracking", "tracking",
                reader
            ),
            backgroundHeader = backgroundHeader,
            aggregateRequest = aggregateRequest
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteConfigSectionsItem?) {
        // This adapter does not write a null item itself; a nullable item has to go through a
        // nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Every optional key is written even when its value is null; whether that null reaches the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("toolbarTitle")
        nullableStringAdapter.toJson(writer, value_.toolbarTitle)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("sportId")
        nullableIntAdapter.toJson(writer, value_.sportId)
        writer.name("subTabs")
        nullableListOfSubTabsAdapter.toJson(writer, value_.subTabs)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("filename")
        nullableStringAdapter.toJson(writer, value_.filename)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("featureName")
        nullableStringAdapter.toJson(writer, value_.featureName)
        writer.name("screenName")
        nullableStringAdapter.toJson(writer, value_.screenName)
        writer.name("tracking")
        trackingAdapter.toJson(writer, value_.tracking)
        writer.name("backgroundHeader")
        nullableBackgroundAdapter.toJson(writer, value_.backgroundHeader)
        writer.name("aggregateRequest")
        nullableAggregateRequestAdapter.toJson(writer, value_.aggregateRequest)
        writer.endObject()
    }
}
