/*
 * Converts TypeAttributes to and from JSON for Moshi. The constructor gets one delegate adapter
 * per property type from the given Moshi instance. fromJson streams the object's members into
 * local variables and builds the data class only after the closing brace. toJson writes every
 * property through the same delegates. url and flag are the only required properties, and a null
 * or missing value for either throws.
 */
package ca.cyletra.aggregate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TypeAttributesJsonAdapter(moshi: Moshi) : JsonAdapter<TypeAttributes>() {
    /**
     * selectName returns a name's index in this list, and the when branches in fromJson match on
     * those indexes, so reordering the list or the branches breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "flag", "imageLarge", "imageSmall", "mediaDuration", "mediaStreamType", "components", "categories", "contextualHeadlines", "media", "image")
    /**
     * url and flag both use this adapter; fromJson adds its own null checks because the declared
     * type allows null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "imageLarge")
    /**
     * javaObjectType asks for the boxed Integer type, which matches the nullable Int? property.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "mediaDuration")
    private val nullableComponentsAdapter: JsonAdapter<Components?> = moshi.adapter(Components::class.java, emptySet(), "components")
    /**
     * Types.newParameterizedType builds the List<Category> type at runtime because
     * List::class.java alone has its element type erased.
     */
    private val nullableListOfCategoryAdapter: JsonAdapter<List<Category>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java), emptySet(), "categories")
    private val nullableListOfContextualHeadlineAdapter: JsonAdapter<List<ContextualHeadline>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ContextualHeadline::class.java), emptySet(), "contextualHeadlines")
    private val nullableMediaAdapter: JsonAdapter<Media?> = moshi.adapter(Media::class.java, emptySet(), "media")
    private val nullableImageDetailsAdapter: JsonAdapter<ImageDetails?> = moshi.adapter(ImageDetails::class.java, emptySet(), "image")

    override fun fromJson(reader: JsonReader): TypeAttributes {
        // Every local starts as null, so a required value that is still null after the loop means
        // its key never appeared.
        var url: String? = null
        var flag: String? = null
        var imageLarge: String? = null
        var imageSmall: String? = null
        var mediaDuration: Int? = null
        var mediaStreamType: String? = null
        var components: Components? = null
        var categories: List<Category>? = null
        var contextualHeadlines: List<ContextualHeadline>? = null
        var media: Media? = null
        var image: ImageDetails? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for url is rejected here with unexpectedNull, which is a separate
                // error from the missingProperty thrown later when the key is absent.
                0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                1 -> flag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flag", "flag", reader)
                // Optional properties keep a JSON null as null; if a key appears twice, the last
                // value wins because each branch simply overwrites.
                2 -> imageLarge = nullableStringAdapter.fromJson(reader)
                3 -> imageSmall = nullableStringAdapter.fromJson(reader)
                4 -> mediaDuration = nullableIntAdapter.fromJson(reader)
                5 -> mediaStreamType = nullableStringAdapter.fromJson(reader)
                6 -> components = nullableComponentsAdapter.fromJson(reader)
                7 -> categories = nullableListOfCategoryAdapter.fromJson(reader)
                8 -> contextualHeadlines = nullableListOfContextualHeadlineAdapter.fromJson(reader)
                9 -> media = nullableMediaAdapter.fromJson(reader)
                10 -> image = nullableImageDetailsAdapter.fromJson(reader)
                -1 -> {
                    // A name not in options gives -1; both the name and its whole value, however
                    // deeply nested, are skipped, so unknown keys are ignored instead of failing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader is left positioned after this object for the
        // caller.
        reader.endObject()
        // For example, {"url":"u"} passes the loop but throws missingProperty for flag here, while
        // {"url":"u","flag":"f"} yields an object whose other nine properties are null.
        return TypeAttributes(
                url = url ?: throw Util.missingProperty("url", "url", reader),
                flag = flag ?: throw Util.missingProperty("flag", "flag", reader),
                imageLarge = imageLarge,
                imageSmall = imageSmall,
                mediaDuration = mediaDuration,
                mediaStreamType = mediaStreamType,
                components = components,
                categories = categories,
                contextualHeadlines = contextualHeadlines,
                media = media,
                image = image)
    }

    override fun toJson(writer: JsonWriter, value_: TypeAttributes?) {
        // This adapter never writes a JSON null for the whole object itself; a nullable context
        // must go through the nullSafe() wrapper instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is written, including ones whose value is null; whether those null members
        // appear in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("flag")
        stringAdapter.toJson(writer, value_.flag)
        writer.name("imageLarge")
        nullableStringAdapter.toJson(writer, value_.imageLarge)
        writer.name("imageSmall")
        nullableStringAdapter.toJson(writer, value_.imageSmall)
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
        writer.endObject()
    }

    override fun toString(): String {
            return "GeneratedJsonAdapter(TypeAttributes)"
    }
}
