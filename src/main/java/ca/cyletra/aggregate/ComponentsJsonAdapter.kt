/*
 * Reads and writes Components JSON objects through Moshi, handing each property to an adapter for
 * its type. fromJson collects properties by name in any order and skips unknown keys. It checks
 * the required lists only after the whole object is read. No parameter has a default, so the
 * constructor is called directly without a mask. toJson writes all five names, nulls included.
 */
package ca.cyletra.aggregate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ComponentsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Components>() {
    private val options: JsonReader.Options = JsonReader.Options.of("mainContent", "mainVisual",
        "primary", "secondary", "tertiary")

    private val nullableAggregateItemAdapter: JsonAdapter<AggregateItem?> =
        moshi.adapter(AggregateItem::class.java, emptySet(), "mainContent")

    private val nullableAggregateContentAdapter: JsonAdapter<AggregateContent?> =
        moshi.adapter(AggregateContent::class.java, emptySet(), "mainVisual")

    /**
     * Used for both primary and secondary; tertiary has its own nullable adapter for the same list
     * type so that null can be accepted there.
     */
    private val listOfComponentAdapter: JsonAdapter<List<Component>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        Component::class.java), emptySet(), "primary")

    private val nullableListOfComponentAdapter: JsonAdapter<List<Component>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Component::class.java),
        emptySet(), "tertiary")

    override fun fromJson(reader: JsonReader): Components {
        var mainContent: AggregateItem? = null
        var mainVisual: AggregateContent? = null
        var primary: List<Component>? = null
        var secondary: List<Component>? = null
        var tertiary: List<Component>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> mainContent = nullableAggregateItemAdapter.fromJson(reader)
                1 -> mainVisual = nullableAggregateContentAdapter.fromJson(reader)
                2 -> {
                    primary = listOfComponentAdapter.fromJson(reader)
                    // An explicit null list is rejected here, while an absent key is only caught
                    // after endObject.
                    if (primary  == null) {
                        throw Util.unexpectedNull("primary", "primary", reader)
                    }

                }
                3 -> {
                    secondary = listOfComponentAdapter.fromJson(reader)
                    if (secondary  == null) {
                        throw Util.unexpectedNull("secondary", "secondary", reader)
                    }

                }
                // tertiary may be null or missing, and both cases yield null.
                4 -> tertiary = nullableListOfComponentAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // A missing required list throws here; for example, {"primary":[]} alone fails on
        // secondary.
        @Suppress("DEPRECATION_ERROR")
        return Components(
            mainContent,
            mainVisual,
            primary  ?: throw Util.missingProperty("primary", "primary", reader),
            secondary  ?: throw Util.missingProperty("secondary", "secondary", reader),
            tertiary)
    }

    /**
     * A null Components value throws, so callers that may pass null need the nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: Components?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mainContent")
        nullableAggregateItemAdapter.toJson(writer, value_.mainContent)
        writer.name("mainVisual")
        nullableAggregateContentAdapter.toJson(writer, value_.mainVisual)
        writer.name("primary")
        listOfComponentAdapter.toJson(writer, value_.primary)
        writer.name("secondary")
        listOfComponentAdapter.toJson(writer, value_.secondary)
        writer.name("tertiary")
        nullableListOfComponentAdapter.toJson(writer, value_.tertiary)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Components").append(')')
    }
}
