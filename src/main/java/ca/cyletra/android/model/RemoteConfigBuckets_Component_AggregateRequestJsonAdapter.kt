/*
 * Converts RemoteConfigBuckets.Component.AggregateRequest to and from JSON objects with Moshi.
 * fromJson walks the object key by key, using the shared options table to pick a slot, and fills
 * one local variable per field; it builds the object only after endObject, once every key has been
 * seen. toJson writes all 32 keys in the same fixed order as the options table. Only requestName
 * must be non-null: an explicit null or a missing key is an error. Every other field is optional,
 * so a null or absent key comes back as null. Unknown keys are skipped.
 */
package ca.cyletra.android.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RemoteConfigBuckets_Component_AggregateRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<RemoteConfigBuckets.Component.AggregateRequest>() {
  /**
   * selectName returns the position of the matched key in this list, and the when branches in
   * fromJson are keyed by those positions. The list order and the branch numbers must change
   * together: inserting a name before "pageSize" moves it from 13 to 14, and its value would then
   * land in the wrong variable.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("requestName", "q", "orderLineupId",
      "lineupSlug", "categorySet", "type", "typeSet", "excludedCategorySet", "sourceId", "source",
      "categoryIds", "categorySlug", "inline", "pageSize", "page", "date", "search", "sort",
      "sortOrder", "subjects", "subjectsSet", "sourceIds", "excludedSourceIds", "minPubDate",
      "maxPubDate", "flag", "authorSourceId", "includeCount", "standaloneOnly", "tags",
      "relatedMediaId", "targets")

  /**
   * Used only for requestName. The elvis in fromJson shows this adapter can return null for an
   * explicit JSON null, and fromJson turns that null into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "requestName")

  /**
   * One adapter is looked up once here and shared by every optional String field, both when
   * reading and when writing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "q")

  /**
   * javaObjectType asks for the boxed Integer type, so the adapter can represent a JSON null.
   * pageSize and page share it.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "pageSize")

  /**
   * Boxed Boolean for the same reason as the Int adapter; includeCount and standaloneOnly share
   * it.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "includeCount")

  /**
   * The capacity 68 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(",
   * 46 for the type name and 1 for ')'.
   */
  public override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("RemoteConfigBuckets.Component.AggregateRequest").append(')')
    }

  public override fun fromJson(reader: JsonReader): RemoteConfigBuckets.Component.AggregateRequest {
    // Each field starts as null, so a key missing from the input and a key given as JSON null end
    // the same way, except requestName, which is checked again after the loop.
    var requestName: String? = null
    var q: String? = null
    var orderLineupId: String? = null
    var lineupSlug: String? = null
    var categorySet: String? = null
    var type: String? = null
    var typeSet: String? = null
    var excludedCategorySet: String? = null
    var sourceId: String? = null
    var source: String? = null
    var categoryIds: String? = null
    var categorySlug: String? = null
    var inline: String? = null
    var pageSize: Int? = null
    var page: Int? = null
    var date: String? = null
    var search: String? = null
    var sort: String? = null
    var sortOrder: String? = null
    var subjects: String? = null
    var subjectsSet: String? = null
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
    // If a key appears twice, its branch runs twice and the later value overwrites the earlier
    // one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null for requestName fails right here with a message naming the property,
            // instead of reaching the non-null constructor parameter.
            requestName = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("requestName", "requestName", reader)
        }
        1 -> {
          q = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          orderLineupId = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          lineupSlug = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          categorySet = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          type = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          typeSet = nullableStringAdapter.fromJson(reader)
        }
        7 -> {
          excludedCategorySet = nullableStringAdapter.fromJson(reader)
        }
        8 -> {
          sourceId = nullableStringAdapter.fromJson(reader)
        }
        9 -> {
          source = nullableStringAdapter.fromJson(reader)
        }
        10 -> {
          categoryIds = nullableStringAdapter.fromJson(reader)
        }
        11 -> {
          categorySlug = nullableStringAdapter.fromJson(reader)
        }
        12 -> {
          inline = nullableStringAdapter.fromJson(reader)
        }
        13 -> {
          pageSize = nullableIntAdapter.fromJson(reader)
        }
        14 -> {
          page = nullableIntAdapter.fromJson(reader)
        }
        15 -> {
          date = nullableStringAdapter.fromJson(reader)
        }
        16 -> {
          search = nullableStringAdapter.fromJson(reader)
        }
        17 -> {
          sort = nullableStringAdapter.fromJson(reader)
        }
        18 -> {
          sortOrder = nullableStringAdapter.fromJson(reader)
        }
        19 -> {
          subjects = nullableStringAdapter.fromJson(reader)
        }
        20 -> {
          subjectsSet = nullableStringAdapter.fromJson(reader)
        }
        21 -> {
          sourceIds = nullableStringAdapter.fromJson(reader)
        }
        22 -> {
          excludedSourceIds = nullableStringAdapter.fromJson(reader)
        }
        23 -> {
          minPubDate = nullableStringAdapter.fromJson(reader)
        }
        24 -> {
          maxPubDate = nullableStringAdapter.fromJson(reader)
        }
        25 -> {
          flag = nullableStringAdapter.fromJson(reader)
        }
        26 -> {
          authorSourceId = nullableStringAdapter.fromJson(reader)
        }
        27 -> {
          includeCount = nullableBooleanAdapter.fromJson(reader)
        }
        28 -> {
          standaloneOnly = nullableBooleanAdapter.fromJson(reader)
        }
        29 -> {
          tags = nullableStringAdapter.fromJson(reader)
        }
        30 -> {
          relatedMediaId = nullableStringAdapter.fromJson(reader)
        }
        31 -> {
          targets = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array, so the next
          // hasNext and selectName start at the following key.
          reader.skipValue()
        }
      }
    }
    // endObject must come before the constructor call so the reader is left past the closing brace
    // even when the object is built.
    reader.endObject()
    // If requestName never appeared in the object, missingProperty throws, and no partial object
    // is returned. For example, {"q":"x"} fails, while {"requestName":"a"} yields an object whose
    // other 31 fields are all null.
    return RemoteConfigBuckets.Component.AggregateRequest(
        requestName = requestName ?: throw Util.missingProperty("requestName", "requestName",
            reader),
        q = q,
        orderLineupId = orderLineupId,
        lineupSlug = lineupSlug,
        categorySet = categorySet,
        type = type,
        typeSet = typeSet,
        excludedCategorySet = excludedCategorySet,
        sourceId = sourceId,
        source = source,
        categoryIds = categoryIds,
        categorySlug = categorySlug,
        inline = inline,
        pageSize = pageSize,
        page = page,
        date = date,
        search = search,
        sort = sort,
        sortOrder = sortOrder,
        subjects = subjects,
        subjectsSet = subjectsSet,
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
   * A null value is rejected with an exception; callers that may pass null must wrap the adapter
   * with nullSafe(). Only a non-null object reaches the writing code.
   */
  public override fun toJson(writer: JsonWriter, value: RemoteConfigBuckets.Component.AggregateRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written on each call, in the same order as the options table. Null fields go
    // through their nullable adapters, so whether those pairs appear in the output depends on the
    // writer's serializeNulls setting.
    writer.name("requestName")
    stringAdapter.toJson(writer, value.requestName)
    writer.name("q")
    nullableStringAdapter.toJson(writer, value.q)
    writer.name("orderLineupId")
    nullableStringAdapter.toJson(writer, value.orderLineupId)
    writer.name("lineupSlug")
    nullableStringAdapter.toJson(writer, value.lineupSlug)
    writer.name("categorySet")
    nullableStringAdapter.toJson(writer, value.categorySet)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("typeSet")
    nullableStringAdapter.toJson(writer, value.typeSet)
    writer.name("excludedCategorySet")
    nullableStringAdapter.toJson(writer, value.excludedCategorySet)
    writer.name("sourceId")
    nullableStringAdapter.toJson(writer, value.sourceId)
    writer.name("source")
    nullableStringAdapter.toJson(writer, value.source)
    writer.name("categoryIds")
    nullableStringAdapter.toJson(writer, value.categoryIds)
    writer.name("categorySlug")
    nullableStringAdapter.toJson(writer, value.categorySlug)
    writer.name("inline")
    nullableStringAdapter.toJson(writer, value.`inline`)
    writer.name("pageSize")
    nullableIntAdapter.toJson(writer, value.pageSize)
    writer.name("page")
    nullableIntAdapter.toJson(writer, value.page)
    writer.name("date")
    nullableStringAdapter.toJson(writer, value.date)
    writer.name("search")
    nullableStringAdapter.toJson(writer, value.search)
    writer.name("sort")
    nullableStringAdapter.toJson(writer, value.sort)
    writer.name("sortOrder")
    nullableStringAdapter.toJson(writer, value.sortOrder)
    writer.name("subjects")
    nullableStringAdapter.toJson(writer, value.subjects)
    writer.name("subjectsSet")
    nullableStringAdapter.toJson(writer, value.subjectsSet)
    writer.name("sourceIds")
    nullableStringAdapter.toJson(writer, value.sourceIds)
    writer.name("excludedSourceIds")
    nullableStringAdapter.toJson(writer, value.excludedSourceIds)
    writer.name("minPubDate")
    nullableStringAdapter.toJson(writer, value.minPubDate)
    writer.name("maxPubDate")
    nullableStringAdapter.toJson(writer, value.maxPubDate)
    writer.name("flag")
    nullableStringAdapter.toJson(writer, value.flag)
    writer.name("authorSourceId")
    nullableStringAdapter.toJson(writer, value.authorSourceId)
    writer.name("includeCount")
    nullableBooleanAdapter.toJson(writer, value.includeCount)
    writer.name("standaloneOnly")
    nullableBooleanAdapter.toJson(writer, value.standaloneOnly)
    writer.name("tags")
    nullableStringAdapter.toJson(writer, value.tags)
    writer.name("relatedMediaId")
    nullableStringAdapter.toJson(writer, value.relatedMediaId)
    writer.name("targets")
    nullableStringAdapter.toJson(writer, value.targets)
    // Closes the object opened by beginObject; the two calls must stay paired, or the writer is
    // left in an unfinished state.
    writer.endObject()
  }
}
