/*
 * Converts ItemTypeAttributes to and from a JSON object through Moshi, handing each field to a
 * delegate adapter built once per instance. fromJson reads keys in any order and matches each one
 * by its index in a fixed name list. It builds the model after the object closes, leaving keys
 * that never appeared as null. toJson writes the three fields in a fixed order, including null
 * ones.
 */
package ca.cyletra.aggregate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ItemTypeAttributesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ItemTypeAttributes>() {
    /**
     * The indices 0, 1 and 2 of these names are the cases tested in fromJson, so reordering them
     * means changing those cases too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("flag", "url", "media")

    /**
     * One String adapter serves both flag and url; the trailing name is only a label for this
     * lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "flag")

    private val nullableMediaTypeAttributesAdapter: JsonAdapter<MediaTypeAttributes?> =
            moshi.adapter(MediaTypeAttributes::class.java, emptySet(), "media")

    /**
     * The capacity of 40 is the exact length of "GeneratedJsonAdapter(ItemTypeAttributes)": 21 +
     * 18 + 1.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ItemTypeAttributes").append(')')
    }

    override fun fromJson(reader: JsonReader): ItemTypeAttributes {
        reader.beginObject()
        var flag: String? = null
        var url: String? = null
        var media: MediaTypeAttributes? = null
        while (reader.hasNext()) {
            // selectName gives the matched option index, or -1 for a key not in options.
            when (reader.selectName(options)) {
                0 -> flag = nullableStringAdapter.fromJson(reader)
                1 -> url = nullableStringAdapter.fromJson(reader)
                2 -> media = nullableMediaTypeAttributesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Once skipName has consumed the unmatched key, its whole value is dropped,
                    // including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        reader.endObject()
        return ItemTypeAttributes(
            flag = flag,
            url = url,
            media = media
        )
    }

    override fun toJson(writer: JsonWriter, value_: ItemTypeAttributes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("flag")
        nullableStringAdapter.toJson(writer, value_.flag)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("media")
        nullableMediaTypeAttributesAdapter.toJson(writer, value_.media)
        writer.endObject()
    }
}
