/*
 * Reads and writes NavigationConfig as a JSON object with a single graphDescriptions field,
 * handing the list itself to a Moshi adapter for List<GraphDescription> that is built once in the
 * constructor. Reading matches each name against a prebuilt options table, skips names it does not
 * know, and throws when the field is absent or null.
 */
package ca.cyletra.android.navigation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NavigationConfigJsonAdapter(moshi: Moshi) : JsonAdapter<NavigationConfig>() {
    /**
     * The position of each name here is the index that selectName returns.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("graphDescriptions")

    private val listOfGraphDescriptionAdapter: JsonAdapter<List<GraphDescription>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GraphDescription::class.java), emptySet(), "graphDescriptions")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("NavigationConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): NavigationConfig {
        var graphDescriptions: List<GraphDescription>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is the only entry in options, and a JSON null here throws at once
                // instead of being stored.
                0 -> graphDescriptions = listOfGraphDescriptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("graphDescriptions",
                        "graphDescriptions", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone would leave the value unread, so the next selectName would
                    // start inside that value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key appears twice, the last value read is the one used.
        return NavigationConfig(
                graphDescriptions = graphDescriptions ?: throw Util.missingProperty("graphDescriptions", "graphDescriptions", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NavigationConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("graphDescriptions")
        listOfGraphDescriptionAdapter.toJson(writer, value_.graphDescriptions)
        writer.endObject()
    }
}
