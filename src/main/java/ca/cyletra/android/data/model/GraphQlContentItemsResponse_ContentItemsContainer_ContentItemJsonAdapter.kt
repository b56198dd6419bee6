/*
 * Converts between one content-item JSON object and ContentItem using Moshi, and is likely the
 * element adapter used for a "nodes" list. A fixed table of 20 key names maps each known key to an
 * index. The reading loop dispatches on that index into one local per field and skips unknown
 * keys. After the object closes, it builds the item and enforces the eight required fields: id,
 * title, source, sourceId, type, updatedAt, publishedAt and flag. Writing emits all 20 names in
 * the same order, each through the adapter its field was read with.
 */
package ca.cyletra.android.data.model

import ca.cyletra.aggregate.Components
import ca.cyletra.aggregate.ContextualHeadline
import ca.cyletra.aggregate.ImageDetails
import ca.cyletra.aggregate.Media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class GraphQlContentItemsResponse_ContentItemsContainer_ContentItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GraphQlContentItemsResponse.ContentItemsContainer.ContentItem>() {

    /**
     * The position of each name is the index that the when branches in fromJson match on.
     * Inserting or reordering a name without changing those branches would send values into the
     * wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "description", "source", "sourceId", "url", "type",
        "updatedAt", "publishedAt", "embedTypes", "imageLarge", "imageSmall", "flag",
        "mediaDuration", "mediaStreamType", "components", "categories",
        "contextualHeadlines", "media", "image"
    )

    /**
     * One adapter instance serves every required String field, and nullableStringAdapter serves
     * every optional one.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "updatedAt")

    /**
     * javaObjectType asks for the boxed Integer adapter, which lets mediaDuration hold null
     * instead of forcing a primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "mediaDuration")

    private val nullableComponentsAdapter: JsonAdapter<Components?> =
        moshi.adapter(Components::class.java, emptySet(), "components")

    /**
     * The List type is built with Types.newParameterizedType so Moshi can look up an element
     * adapter for Category.
     */
    private val nullableListOfCategoryAdapter: JsonAdapter<List<GraphQlContentItemsResponse.ContentItemsContainer.ContentItem.Category>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                GraphQlContentItemsResponse.ContentItemsContainer.ContentItem.Category::class.java
            ),
            emptySet(),
            "categories"
        )

    private val nullableListOfContextualHeadlineAdapter: JsonAdapter<List<ContextualHeadline>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ContextualHeadline::class.java
            ),
            emptySet(),
            "contextualHeadlines"
        )

    private val nullableMediaAdapter: JsonAdapter<Media?> =
        moshi.adapter(Media::class.java, emptySet(), "media")

    private val nullableImageDetailsAdapter: JsonAdapter<ImageDetails?> =
        moshi.adapter(ImageDetails::class.java, emptySet(), "image")

    override fun toString(): String =
        "GeneratedJsonAdapter(GraphQlContentItemsResponse.ContentItemsContainer.ContentItem)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): GraphQlContentItemsResponse.ContentItemsContainer.ContentItem {

        // Every local starts as null, meaning "not seen yet". For required fields this lets the
        // constructor call detect a missing key. For optional fields, an absent key and an
        // explicit null end up the same.
        var id: String? = null
        var title: String? = null
        var description: String? = null
        var source: String? = null
        var sourceId: String? = null
        var url: String? = null
        var type: String? = null
        var updatedAt: Long? = null
        var publishedAt: Long? = null
        var embedTypes: String? = null
        var imageLarge: String? = null
        var imageSmall: String? = null
        var flag: String? = null
        var mediaDuration: Int? = null
        var mediaStreamType: String? = null
        var components: Components? = null
        var categories: List<GraphQlContentItemsResponse.ContentItemsContainer.ContentItem.Category>? = null
        var contextualHeadlines: List<ContextualHeadline>? = null
        var media: Media? = null
        var image: ImageDetails? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one, because each branch
            // assigns without checking.
            when (reader.selectName(options)) {
                0 -> {
                    // A required field fails at the moment a JSON null is read. For example,
                    // {"id":"a","title":null} throws unexpectedNull for "title" before the
                    // remaining keys are read.
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                }

                // Optional fields take whatever the nullable adapter returns, so JSON null is
                // accepted and stored as null.
                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    source = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("source", "source", reader)
                }

                4 -> {
                    sourceId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sourceId", "sourceId", reader)
                }

                5 -> {
                    url = nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                }

                // The timestamps are decoded as Long by the shared long adapter; their unit is not
                // set here.
                7 -> {
                    updatedAt = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("updatedAt", "updatedAt", reader)
                }

                8 -> {
                    publishedAt = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("publishedAt", "publishedAt", reader)
                }

                9 -> {
                    embedTypes = nullableStringAdapter.fromJson(reader)
                }

                10 -> {
                    imageLarge = nullableStringAdapter.fromJson(reader)
                }

                11 -> {
                    imageSmall = nullableStringAdapter.fromJson(reader)
                }

                12 -> {
                    flag = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("flag", "flag", reader)
                }

                13 -> {
                    mediaDuration = nullableIntAdapter.fromJson(reader)
                }

                14 -> {
                    mediaStreamType = nullableStringAdapter.fromJson(reader)
                }

                15 -> {
                    // Nested objects and lists are decoded entirely by the adapters Moshi resolved
                    // for their types, so their rules live in those adapters.
                    components = nullableComponentsAdapter.fromJson(reader)
                }

                16 -> {
                    categories = nullableListOfCategoryAdapter.fromJson(reader)
                }

                17 -> {
                    contextualHeadlines = nullableListOfContextualHeadlineAdapter.fromJson(reader)
                }

                18 -> {
                    media = nullableMediaAdapter.fromJson(reader)
                }

                19 -> {
                    image = nullableImageDetailsAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown keys are skipped along with their whole value, nested or not, so new
                    // server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required fields are checked in argument order. The first missing one throws
        // missingProperty, so an object with no "id" and no "title" reports only "id".
        return GraphQlContentItemsResponse.ContentItemsContainer.ContentItem(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description,
            source = source ?: throw Util.missingProperty("source", "source", reader),
            sourceId = sourceId ?: throw Util.missingProperty("sourceId", "sourceId", reader),
            url = url,
            type = type ?: throw Util.missingProperty("type", "type", reader),
            updatedAt = updatedAt ?: throw Util.missingProperty(
                "updatedAt",
                "updatedAt",
                reader
            ),
            publishedAt = publishedAt ?: throw Util.missingProperty(
                "publishedAt",
                "publishedAt",
                reader
            ),
            embedTypes = embedTypes,
            imageLarge = imageLarge,
            imageSmall = imageSmall,
            flag = flag ?: throw Util.missingProperty("flag", "flag", reader),
            mediaDuration = mediaDuration,
            mediaStreamType = mediaStreamType,
            components = components,
            categories = categories,
            contextualHeadlines = contextualHeadlines,
            media = media,
            image = image
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GraphQlContentItemsResponse.ContentItemsContainer.ContentItem?
    ) {
        // Writing a null item directly is refused; callers need nullSafe() for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All 20 names are written every time. For a null optional value, whether the name and
        // null appear in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("source")
        stringAdapter.toJson(writer, value_.source)
        writer.name("sourceId")
        stringAdapter.toJson(writer, value_.sourceId)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("updatedAt")
        longAdapter.toJson(writer, value_.updatedAt)
        writer.name("publishedAt")
        longAdapter.toJson(writer, value_.publishedAt)
        writer.name("embedTypes")
        nullableStringAdapter.toJson(writer, value_.embedTypes)
        writer.name("imageLarge")
        nullableStringAdapter.toJson(writer, value_.imageLarge)
        writer.name("imageSmall")
        nullableStringAdapter.toJson(writer, value_.imageSmall)
        writer.name("flag")
        stringAdapter.toJson(writer, value_.flag)
        // mediaDuration goes through the boxed Integer adapter, matching how it is read.
        writer.name("mediaDuration")
        nullableIntAdapter.toJson(writer, value_.mediaDuration)
        writer.name("mediaStreamType")
        nullableStringAdapter.toJson(writer, value_.mediaStreamType)
        writer.name("components")
        nullableComponentsAdapter.toJson(writer, value_.components)
        writer.name("categories")
        nullableListOfCategoryAdapter.toJson(writer, value_.categories)
        writer.name("contextualHeadlines")
        nullableListOfContextualHeadlineAdapter.toJson(writer, value_.contextualHeadlines)
        writer.name("media")
        nullableMediaAdapter.toJson(writer, value_.media)
        writer.name("image")
        nullableImageDetailsAdapter.toJson(writer, value_.image)
        // Closing the object here pairs with the beginObject above; nested adapters must leave the
        // writer at the same depth.
        writer.endObject()
    }
}
