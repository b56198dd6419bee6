/*
 * Converts a UserPlusId to and from a JSON object with one field, "cbc:cbc_plus_id", which holds a
 * list of strings. A list-of-strings adapter taken from the Moshi instance handles that field in
 * both directions. Reading walks the object's names, decodes the matching field and skips any
 * others before building the object. Writing always emits the field.
 */
package ca.cyletra.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UserPlusIdJsonAdapter(moshi: Moshi) : JsonAdapter<UserPlusId>() {
    /**
     * selectName returns 0 for this name and -1 for any other name, which drives the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cbc:cbc_plus_id")

    private val nullableAnyAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "cbcPlusIds")

    override fun fromJson(reader: JsonReader): UserPlusId {
        var cbcPlusIds: List<String>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cbcPlusIds = nullableAnyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // If the field never appeared, cbcPlusIds is still null and the object is built with null.
        return UserPlusId(cbcPlusIds)
    }

    override fun toJson(writer: JsonWriter, value_: UserPlusId?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("cbc:cbc_plus_id")
        // The name is written even when cbcPlusIds is null, in which case the list adapter writes
        // the null value.
        nullableAnyAdapter.toJson(writer, value_.cbcPlusIds)

        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(32).append("GeneratedJsonAdapter(").append("UserPlusId").append(')').toString()
    }
}
