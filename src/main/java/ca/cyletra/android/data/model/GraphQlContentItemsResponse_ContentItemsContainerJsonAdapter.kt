/*
 * Converts between a JSON object with a "nodes" array and a ContentItemsContainer using Moshi.
 * Reading walks the object's keys, decodes "nodes" through a list adapter built at construction
 * and skips every other key. Writing emits one "nodes" field.
 */
package ca.cyletra.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class GraphQlContentItemsResponse_ContentItemsContainerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GraphQlContentItemsResponse.ContentItemsContainer>() {

    /**
     * Only "nodes" is matched, so selectName gives 0 for it and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("nodes")

    /**
     * Each list element is decoded by the adapter this Moshi instance resolves for ContentItem, so
     * element errors come from that adapter.
     */
    private val listOfContentItemAdapter: JsonAdapter<List<GraphQlContentItemsResponse.ContentItemsContainer.ContentItem>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                GraphQlContentItemsResponse.ContentItemsContainer.ContentItem::class.java
            ),
            emptySet(),
            "nodes"
        )

    override fun toString(): String =
        "GeneratedJsonAdapter(GraphQlContentItemsResponse.ContentItemsContainer)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): GraphQlContentItemsResponse.ContentItemsContainer {
        // Stays null until "nodes" is read, so a missing key can be told apart after the loop.
        var nodes: List<GraphQlContentItemsResponse.ContentItemsContainer.ContentItem>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            if (reader.selectName(options) == 0) {
                // An explicit JSON null is rejected here. If "nodes" appears twice, the later
                // value replaces the earlier one.
                nodes = listOfContentItemAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("nodes", "nodes", reader)
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // If the key never appeared, the container is not built and missingProperty is thrown
        // instead.
        return GraphQlContentItemsResponse.ContentItemsContainer(
            nodes = nodes
                ?: throw Util.missingProperty("nodes", "nodes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GraphQlContentItemsResponse.ContentItemsContainer?) {
        // A null container cannot be written directly; the message points callers to nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nodes")
        listOfContentItemAdapter.toJson(writer, value_.nodes)
        writer.endObject()
    }
}
