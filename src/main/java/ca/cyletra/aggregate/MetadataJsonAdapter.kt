/*
 * Converts Metadata objects to and from JSON objects through Moshi, using field adapters taken
 * from the Moshi instance at construction. fromJson reads the names in whatever order they come,
 * passes each value to the matching field adapter, and builds Metadata only after the closing
 * brace. toJson writes all four names in a fixed order. The two lineup fields accept null, while
 * tracking and adHierarchy must be present and non-null.
 */
package ca.cyletra.aggregate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MetadataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Metadata>() {
    /**
     * The index of each name here must match the branches in fromJson: 0 orderLineupId, 1
     * orderLineupSlug, 2 tracking, 3 adHierarchy.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("orderLineupId", "orderLineupSlug",
        "tracking", "adHierarchy")

    /**
     * One nullable adapter serves both lineup fields, so a JSON null for either is simply kept as
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "orderLineupId")

    private val trackingAdapter: JsonAdapter<Tracking> = moshi.adapter(Tracking::class.java, emptySet(),
        "tracking")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "adHierarchy")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Metadata")
        append(')')
    }

    override fun fromJson(reader: JsonReader): Metadata {
        var orderLineupId: String? = null
        var orderLineupSlug: String? = null
        var tracking: Tracking? = null
        var adHierarchy: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> orderLineupId = nullableStringAdapter.fromJson(reader)
                1 -> orderLineupSlug = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for tracking fails at once with unexpectedNull, while a
                // missing key fails later with missingProperty, so the two cases report
                // differently.
                2 -> tracking = trackingAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tracking", "tracking",
                        reader)
                3 -> adHierarchy = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("adHierarchy", "adHierarchy",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be skipped so the reader lands on the next
                    // name or the closing brace.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only after the whole object is consumed; for example, an
        // object with tracking but no adHierarchy throws missingProperty for adHierarchy.
        return Metadata(
            orderLineupId = orderLineupId,
            orderLineupSlug = orderLineupSlug,
            tracking = tracking ?: throw Util.missingProperty("tracking", "tracking", reader),
            adHierarchy = adHierarchy ?: throw Util.missingProperty("adHierarchy", "adHierarchy", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Metadata?) {
        // Null cannot be written here; a nullSafe wrapper must deal with it before this method is
        // reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderLineupId")
        // A null lineup value is handed to the writer, which decides how to emit it.
        nullableStringAdapter.toJson(writer, value_.orderLineupId)
        writer.name("orderLineupSlug")
        nullableStringAdapter.toJson(writer, value_.orderLineupSlug)
        writer.name("tracking")
        trackingAdapter.toJson(writer, value_.tracking)
        writer.name("adHierarchy")
        stringAdapter.toJson(writer, value_.adHierarchy)
        writer.endObject()
    }

}
