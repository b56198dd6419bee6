/*
 * Converts AggregateRequest to and from a flat JSON object with Moshi's streaming reader and
 * writer. Three delegate adapters, for nullable String, Int and Boolean, read and write all 31
 * properties, so every key is optional in both directions. fromJson matches each key against the
 * options table by index, keeps values in local variables and builds the request once the object
 * closes. toJson writes the same keys in the same order. The delegates are looked up from the
 * Moshi instance passed to the constructor.
 */
package ca.cyletra.aggregate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AggregateRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AggregateRequest>() {
    /**
     * Each name's position here is the index selectName returns, and the when branches in fromJson
     * are keyed on those indexes. Inserting a name shifts every later index and would send values
     * to the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("q", "orderLineupId", "lineupSlug",
        "categorySet", "type", "typeSet", "excludedCategorySet", "categoryIds", "categorySlug", "inline",
        "pageSize", "page", "date", "search", "sortOrder", "sort", "subjects", "subjectsSet", "source",
        "sourceId", "sourceIds", "excludedSourceIds", "minPubDate", "maxPubDate", "flag", "authorSourceId",
        "includeCount", "standaloneOnly", "tags", "relatedMediaId", "targets")

    /**
     * One String adapter serves all 27 String properties. The "q" argument is only the field name
     * Moshi puts in lookup error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "q")

    /**
     * Int::class.javaObjectType asks for the boxed Integer type, which can hold null, unlike a
     * primitive int. It is used for pageSize and page.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "pageSize")

    /**
     * Boxed Boolean for the same reason, shared by includeCount and standaloneOnly.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "includeCount")

    /**
     * The capacity 38 is the exact output length: 21 prefix characters, 16 for the type name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("AggregateRequest").append(')')
    }

    /**
     * Every local starts null, so a key missing from the JSON leaves its property null. If a key
     * appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): AggregateRequest {
        var q: String? = null
        var orderLineupId: String? = null
        var lineupSlug: String? = null
        var categorySet: String? = null
        var type: String? = null
        var typeSet: String? = null
        var excludedCategorySet: String? = null
        var categoryIds: String? = null
        var categorySlug: String? = null
        var inline: String? = null
        var pageSize: Int? = null
        var page: Int? = null
        var date: String? = null
        var search: String? = null
        var sortOrder: String? = null
        var sort: String? = null
        var subjects: String? = null
        var subjectsSet: String? = null
        var source: String? = null
        var sourceId: String? = null
        var sourceIds: String? = null
        var excludedSourceIds: String? = null
        var minPubDate: String? = null
        var maxPubDate: String? = null
        var flag: String? = null
        var authorSourceId: String? = null
        var includeCount: Boolean? = null
        var standaloneOnly: Boolean? = null
        var tags: String? = null
        var relatedMediaId: String? = null
        var targets: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes the next name and returns its options index. If the name is not
            // listed, it returns -1 and leaves the name unconsumed. Example: {"page":3,"foo":true}
            // sets page to 3 through branch 11, sends "foo" to the -1 branch and leaves the other
            // 30 properties null.
            when (reader.selectName(options)) {
                0 -> q = nullableStringAdapter.fromJson(reader)
                1 -> orderLineupId = nullableStringAdapter.fromJson(reader)
                2 -> lineupSlug = nullableStringAdapter.fromJson(reader)
                3 -> categorySet = nullableStringAdapter.fromJson(reader)
                4 -> type = nullableStringAdapter.fromJson(reader)
                5 -> typeSet = nullableStringAdapter.fromJson(reader)
                6 -> excludedCategorySet = nullableStringAdapter.fromJson(reader)
                7 -> categoryIds = nullableStringAdapter.fromJson(reader)
                8 -> categorySlug = nullableStringAdapter.fromJson(reader)
                9 -> inline = nullableStringAdapter.fromJson(reader)
                10 -> pageSize = nullableIntAdapter.fromJson(reader)
                11 -> page = nullableIntAdapter.fromJson(reader)
                12 -> date = nullableStringAdapter.fromJson(reader)
                13 -> search = nullableStringAdapter.fromJson(reader)
                14 -> sortOrder = nullableStringAdapter.fromJson(reader)
                15 -> sort = nullableStringAdapter.fromJson(reader)
                16 -> subjects = nullableStringAdapter.fromJson(reader)
                17 -> subjectsSet = nullableStringAdapter.fromJson(reader)
                18 -> source = nullableStringAdapter.fromJson(reader)
                19 -> sourceId = nullableStringAdapter.fromJson(reader)
                20 -> sourceIds = nullableStringAdapter.fromJson(reader)
                21 -> excludedSourceIds = nullableStringAdapter.fromJson(reader)
                22 -> minPubDate = nullableStringAdapter.fromJson(reader)
                23 -> maxPubDate = nullableStringAdapter.fromJson(reader)
                24 -> flag = nullableStringAdapter.fromJson(reader)
                25 -> authorSourceId = nullableStringAdapter.fromJson(reader)
                26 -> includeCount = nullableBooleanAdapter.fromJson(reader)
                27 -> standaloneOnly = nullableBooleanAdapter.fromJson(reader)
                28 -> tags = nullableStringAdapter.fromJson(reader)
                29 -> relatedMediaId = nullableStringAdapter.fromJson(reader)
                30 -> targets = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName leaves the value pending, so skipValue discards it, including any
                    // nested object or array, and keeps the reader on the next name.
                    reader.skipValue()
                }
            }
        }
        // The request is built only after the closing brace is consumed, so a malformed object
        // fails before any AggregateRequest is returned.
        reader.endObject()
        return AggregateRequest(
            q = q,
            orderLineupId = orderLineupId,
            lineupSlug = lineupSlug,
            categorySet = categorySet,
            type = type,
            typeSet = typeSet,
            excludedCategorySet = excludedCategorySet,
            categoryIds = categoryIds,
            categorySlug = categorySlug,
            inline = inline,
            pageSize = pageSize,
            page = page,
            date = date,
            search = search,
            sortOrder = sortOrder,
            sort = sort,
            subjects = subjects,
            subjectsSet = subjectsSet,
            source = source,
            sourceId = sourceId,
            sourceIds = sourceIds,
            excludedSourceIds = excludedSourceIds,
            minPubDate = minPubDate,
            maxPubDate = maxPubDate,
            flag = flag,
            authorSourceId = authorSourceId,
            includeCount = includeCount,
            standaloneOnly = standaloneOnly,
            tags = tags,
            relatedMediaId = relatedMediaId,
            targets = targets
        )
    }

    /**
     * Every name is written even when its value is null. Under Moshi's JsonWriter rules, a null
     * value drops its pending name unless serializeNulls is on, so null properties are usually
     * absent from the output.
     */
    override fun toJson(writer: JsonWriter, value_: AggregateRequest?) {
        // A null request is rejected rather than written as JSON null. Callers who want JSON null
        // must use the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("q")
        nullableStringAdapter.toJson(writer, value_.q)
        writer.name("orderLineupId")
        nullableStringAdapter.toJson(writer, value_.orderLineupId)
        writer.name("lineupSlug")
        nullableStringAdapter.toJson(writer, value_.lineupSlug)
        writer.name("categorySet")
        nullableStringAdapter.toJson(writer, value_.categorySet)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("typeSet")
        nullableStringAdapter.toJson(writer, value_.typeSet)
        writer.name("excludedCategorySet")
        nullableStringAdapter.toJson(writer, value_.excludedCategorySet)
        writer.name("categoryIds")
        nullableStringAdapter.toJson(writer, value_.categoryIds)
        writer.name("categorySlug")
        nullableStringAdapter.toJson(writer, value_.categorySlug)
        writer.name("inline")
        nullableStringAdapter.toJson(writer, value_.inline)
        writer.name("pageSize")
        // pageSize and page go through the Int adapter, so they are written as JSON numbers.
        nullableIntAdapter.toJson(writer, value_.pageSize)
        writer.name("page")
        nullableIntAdapter.toJson(writer, value_.page)
        writer.name("date")
        nullableStringAdapter.toJson(writer, value_.date)
        writer.name("search")
        nullableStringAdapter.toJson(writer, value_.search)
        writer.name("sortOrder")
        nullableStringAdapter.toJson(writer, value_.sortOrder)
        writer.name("sort")
        nullableStringAdapter.toJson(writer, value_.sort)
        writer.name("subjects")
        nullableStringAdapter.toJson(writer, value_.subjects)
        writer.name("subjectsSet")
        nullableStringAdapter.toJson(writer, value_.subjectsSet)
        writer.name("source")
        nullableStringAdapter.toJson(writer, value_.source)
        writer.name("sourceId")
        nullableStringAdapter.toJson(writer, value_.sourceId)
        writer.name("sourceIds")
        nullableStringAdapter.toJson(writer, value_.sourceIds)
        writer.name("excludedSourceIds")
        nullableStringAdapter.toJson(writer, value_.excludedSourceIds)
        writer.name("minPubDate")
        nullableStringAdapter.toJson(writer, value_.minPubDate)
        writer.name("maxPubDate")
        nullableStringAdapter.toJson(writer, value_.maxPubDate)
        writer.name("flag")
        nullableStringAdapter.toJson(writer, value_.flag)
        writer.name("authorSourceId")
        nullableStringAdapter.toJson(writer, value_.authorSourceId)
        writer.name("includeCount")
        nullableBooleanAdapter.toJson(writer, value_.includeCount)
        writer.name("standaloneOnly")
        nullableBooleanAdapter.toJson(writer, value_.standaloneOnly)
        writer.name("tags")
        nullableStringAdapter.toJson(writer, value_.tags)
        writer.name("relatedMediaId")
        nullableStringAdapter.toJson(writer, value_.relatedMediaId)
        writer.name("targets")
        nullableStringAdapter.toJson(writer, value_.targets)
        writer.endObject()
    }
}
