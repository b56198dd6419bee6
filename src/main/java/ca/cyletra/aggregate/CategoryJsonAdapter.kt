/*
 * Converts Category values to and from JSON objects with Moshi. fromJson reads properties in any
 * order into local slots and records in a bit mask which defaulted parameters were supplied. It
 * then builds the object either directly or through Kotlin's synthetic defaults constructor, which
 * it looks up once and caches. toJson writes every property under its own name, nulls included.
 */
package ca.cyletra.aggregate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CategoryJsonAdapter(
    moshi: Moshi,
): JsonAdapter<Category>() {
    /**
     * selectName returns a key's position in this list, so the order here must match the 0 to 6
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("localId", "set", "id", "name",
        "slug", "image", "metadata")

    /**
     * One adapter serves both localId and id, and likewise the string adapters are shared by name
     * and slug or by set and image, because only the type matters for reading.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "localId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "set")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    private val metadataAdapter: JsonAdapter<Metadata> = moshi.adapter(Metadata::class.java,
        emptySet(), "metadata")

    /**
     * Filled on the first reflective build and reused afterwards; Volatile lets other threads see
     * it once stored, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Category>? = null

    override fun fromJson(reader: JsonReader): Category {
        // Starts at the class default of 0, so the value passed for localId is never null even
        // when the key is absent.
        var localId: Int? = 0
        var set: String? = null
        var id: Int? = null
        var name: String? = null
        var slug: String? = null
        var image: String? = null
        var metadata: Metadata? = null
        // All bits start set; bit 0 stands for localId and bit 1 for set, and clearing a bit
        // records that the JSON supplied that defaulted parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    localId = intAdapter.fromJson(reader)
                    if (localId == null) {
                        // A key present with an explicit null fails here as unexpected null, while
                        // an absent key fails later as a missing property.
                        throw Util.unexpectedNull("localId", "localId", reader)
                    }

                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    set = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }

                }
                3 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }

                }
                4 -> {
                    slug = stringAdapter.fromJson(reader)
                    if (slug == null) {
                        throw Util.unexpectedNull("slug", "slug", reader)
                    }

                }
                // image is nullable and has no default, so it needs no mask bit; absent or null
                // both leave it null.
                5 -> image = nullableStringAdapter.fromJson(reader)
                6 -> {
                    metadata = metadataAdapter.fromJson(reader)
                    if (metadata == null) {
                        throw Util.unexpectedNull("metadata", "metadata", reader)
                    }

                }
            }
        }
        reader.endObject()
        // Clearing bits 0 and 1 from -1 gives -4, so this matches only when both localId and set
        // were read; with only localId the mask is -2 and the reflective path runs so set gets its
        // default.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            localId!!

            @Suppress("DEPRECATION_ERROR")
            return Category(
                localId,
                set,
                id ?: throw Util.missingProperty("id", "id", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                slug ?: throw Util.missingProperty("slug", "slug", reader),
                image,
                metadata ?: throw Util.missingProperty("metadata", "metadata", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            val localConstructor: Constructor<Category> =
                this.constructorRef ?:
                        Category::class.java.getDeclaredConstructor(
                    Integer.TYPE, String::class.java, Integer.TYPE, String::class.java,
                        String::class.java, String::class.java, Metadata::class.java,
                        Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The defaults constructor takes mask0 and a marker argument, and fills in the class
            // default for each parameter whose bit is still set.
            return localConstructor.newInstance(
                localId,
                set,
                id ?: throw Util.missingProperty("id", "id", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                slug ?: throw Util.missingProperty("slug", "slug", reader),
                image,
                metadata ?: throw Util.missingProperty("metadata", "metadata", reader), mask0,
                null
            )
        }
    }

    /**
     * Nullable values must go through a nullSafe wrapper, because this adapter rejects null
     * instead of writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: Category?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("localId")
        intAdapter.toJson(writer, value_.localId)
        writer.name("set")
        nullableStringAdapter.toJson(writer, value_.set)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("metadata")
        metadataAdapter.toJson(writer, value_.metadata)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Category").append(')')
    }
}
