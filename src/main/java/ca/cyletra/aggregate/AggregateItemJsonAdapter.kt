/*
 * Converts AggregateItem to and from a JSON object with Moshi, passing each property to a shared
 * adapter for its type. Reading fills one local per property and skips unknown keys. It also
 * builds a bit mask recording whether localId and page were seen. When both were present it calls
 * the primary constructor; otherwise it reflectively calls Kotlin's synthetic default-argument
 * constructor so those two take their declared defaults. Writing emits all fourteen properties in
 * a fixed order.
 */
package ca.cyletra.aggregate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AggregateItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AggregateItem>() {
    /**
     * The index of each name here is what selectName returns and what the branches in fromJson
     * match, so reordering or inserting names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("localId",
        "screenName", "subscreenName", "page", "id", "type", "source", "sourceId", "title",
        "description", "updatedAt", "publishedAt", "embedTypes", "typeAttributes")

    /**
     * Shared by localId and page; for JSON null it gives null, which the call sites turn into an
     * unexpectedNull error.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "localId")

    /**
     * Shared by screenName, subscreenName, description and embedTypes, which accept JSON null as a
     * null value.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "screenName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "updatedAt")

    private val nullableTypeAttributesAdapter: JsonAdapter<TypeAttributes?> =
        moshi.adapter(TypeAttributes::class.java, emptySet(), "typeAttributes")

    /**
     * Caches the reflective default-argument constructor after its first lookup. If two threads
     * race on the first lookup, each resolves the same constructor and the last write wins, which
     * costs only a repeated lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AggregateItem>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AggregateItem").append(')') }

    override fun fromJson(reader: JsonReader): AggregateItem {
        // localId and page start at 0 rather than null because they are passed to primitive int
        // parameters even when absent; the mask then tells the constructor to use the defaults
        // instead of these placeholders.
        var localId: Int? = 0
        var screenName: String? = null
        var subscreenName: String? = null
        var page: Int? = 0
        var id: String? = null
        var type: String? = null
        var source: String? = null
        var sourceId: String? = null
        var title: String? = null
        var description: String? = null
        var updatedAt: Long? = null
        var publishedAt: Long? = null
        var embedTypes: String? = null
        var typeAttributes: TypeAttributes? = null
        // All bits start set, meaning "use the default". Only bit 0 (localId, parameter 0) and bit
        // 3 (page, parameter 3) are ever cleared, since those are the only defaulted parameters
        // handled here.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unrecognised keys are dropped together with their values, so extra server
                    // fields never fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    localId = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("localId",
                        "localId", reader)
                    // Clears bit 0 only once a non-null value has been read: -1 and 0xfffffffe
                    // gives 0xfffffffe.
                    mask0 = mask0 and 0xffff_fffe.toInt()
                }

                1 -> screenName = this.nullableStringAdapter.fromJson(reader)
                2 -> subscreenName = this.nullableStringAdapter.fromJson(reader)
                3 -> {
                    page = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page",
                        "page", reader)
                    // Clears bit 3 for page, the fourth constructor parameter.
                    mask0 = mask0 and 0xffff_fff7.toInt()
                }

                // An explicit JSON null fails here; a key that is absent altogether is reported
                // after the loop as a missing property.
                4 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                    "id", reader)
                5 -> type = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
                6 -> source = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "source", "source", reader)
                7 -> sourceId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "sourceId", "sourceId", reader)
                8 -> title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                    "title", reader)
                9 -> description = this.nullableStringAdapter.fromJson(reader)
                10 -> updatedAt = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "updatedAt", "updatedAt", reader)
                11 -> publishedAt = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "publishedAt", "publishedAt", reader)
                12 -> embedTypes = this.nullableStringAdapter.fromJson(reader)
                13 -> typeAttributes = this.nullableTypeAttributesAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // 0xfffffff6 is -1 with bits 0 and 3 cleared, so this branch runs only when both localId
        // and page were read. No defaults are needed then, and reflection is skipped.
        if (mask0 == 0xffff_fff6.toInt()) {
            // The !! operators cannot throw here, because each bit is cleared only after a
            // non-null assignment.
            return AggregateItem(
                localId = localId!!,
                screenName = screenName,
                subscreenName = subscreenName,
                page = page!!,
                id = id ?: throw Util.missingProperty("id", "id", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                source = source ?: throw Util.missingProperty("source", "source", reader),
                sourceId = sourceId ?: throw Util.missingProperty("sourceId", "sourceId", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                description = description,
                updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader),
                publishedAt = publishedAt ?: throw Util.missingProperty("publishedAt", "publishedAt",
                    reader),
                embedTypes = embedTypes,
                typeAttributes = typeAttributes
            )
        } else {
            // The synthetic constructor takes the fourteen properties, then the int mask, then the
            // marker type, so this parameter list must track AggregateItem's constructor exactly.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AggregateItem> = this.constructorRef ?: AggregateItem::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                String::class.java,
                TypeAttributes::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Set bits make the constructor substitute defaults. For example, if page is absent
            // but localId is present, the mask is 0xfffffffe, so page gets its default and the 0
            // placeholder is ignored. Required properties are checked as the arguments are
            // evaluated, so the first missing one in declaration order is reported.
            return localConstructor.newInstance(
                localId,
                screenName,
                subscreenName,
                page,
                id ?: throw Util.missingProperty("id", "id", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                source ?: throw Util.missingProperty("source", "source", reader),
                sourceId ?: throw Util.missingProperty("sourceId", "sourceId", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                description,
                updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader),
                publishedAt ?: throw Util.missingProperty("publishedAt", "publishedAt", reader),
                embedTypes,
                typeAttributes,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws instead of writing JSON null; callers wanting null output must wrap this
     * adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: AggregateItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Properties are written in the same order as the read options, and each uses the same
        // adapter that reads it back.
        writer.beginObject()
        writer.name("localId")
        this.intAdapter.toJson(writer, value_.localId)
        writer.name("screenName")
        this.nullableStringAdapter.toJson(writer, value_.screenName)
        writer.name("subscreenName")
        this.nullableStringAdapter.toJson(writer, value_.subscreenName)
        writer.name("page")
        this.intAdapter.toJson(writer, value_.page)
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        this.stringAdapter.toJson(writer, value_.type)
        writer.name("source")
        this.stringAdapter.toJson(writer, value_.source)
        writer.name("sourceId")
        this.stringAdapter.toJson(writer, value_.sourceId)
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        this.nullableStringAdapter.toJson(writer, value_.description)
        writer.name("updatedAt")
        this.longAdapter.toJson(writer, value_.updatedAt)
        writer.name("publishedAt")
        this.longAdapter.toJson(writer, value_.publishedAt)
        writer.name("embedTypes")
        this.nullableStringAdapter.toJson(writer, value_.embedTypes)
        writer.name("typeAttributes")
        this.nullableTypeAttributesAdapter.toJson(writer, value_.typeAttributes)
        writer.endObject()
    }
}
