/*
 * Maps JSON objects holding tag, tags and concepts arrays to Content.Keywords and back, passing
 * each list to a Moshi adapter for the matching parameterized List type. Reading records the keys
 * it sees in a bitmask. It uses the plain constructor only when all three keys appeared; otherwise
 * a cached reflective defaults constructor fills the missing ones.
 */
package ca.cyletra.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "DEPRECATION")
class Content_KeywordsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Content.Keywords>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tag", "tags", "concepts")

    /**
     * Types.newParameterizedType keeps the element type, so Moshi resolves element adapters for
     * String, Tags and Concepts instead of treating the items as untyped values.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "tag")

    private val nullableListOfTagsAdapter: JsonAdapter<List<Content.Tags>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Content.Tags::class.java),
            emptySet(), "tags")

    private val nullableListOfConceptsAdapter: JsonAdapter<List<Content.Concepts>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Content.Concepts::class.java),
            emptySet(), "concepts")

    @Volatile
    private var constructorRef: Constructor<Content.Keywords>? = null

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("Content.Keywords").append(')') }

    override fun fromJson(reader: JsonReader): Content.Keywords {
        var tag: List<String>? = null
        var tags: List<Content.Tags>? = null
        var concepts: List<Content.Concepts>? = null
        // Bits 0x1, 0x2 and 0x4 belong to tag, tags and concepts; clearing all three gives
        // 0xfffffff8. Example: an object with only tags leaves 0xfffffffd, so tag and concepts
        // take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tag = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    tags = nullableListOfTagsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    concepts = nullableListOfConceptsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    // Keys other than the three are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffff8.toInt()) {
            return Content.Keywords(
                tag = tag,
                tags = tags,
                concepts = concepts
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<Content.Keywords>? = constructorRef

            if (localConstructor == null) {
                // The three lists appear as raw List because generic types are erased on the JVM;
                // the trailing int and marker parameters belong to Kotlin's defaults constructor.
                localConstructor = Content.Keywords::class.java.getDeclaredConstructor(
                        List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            return localConstructor.newInstance(tag, tags, concepts, mask0, null)
        }
    }

    /**
     * Throws on null; wrap the adapter with nullSafe() to emit JSON null.
     */
    override fun toJson(writer: JsonWriter, value: Content.Keywords?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tag")
        nullableListOfStringAdapter.toJson(writer, value.tag)
        writer.name("tags")
        nullableListOfTagsAdapter.toJson(writer, value.tags)
        writer.name("concepts")
        nullableListOfConceptsAdapter.toJson(writer, value.concepts)
        writer.endObject()
    }
}
