/*
 * Reads and writes UserData as a JSON object whose only key is "cbc:cbc_visitor_id", skipping any
 * other key on read. The value passes through a nullable List<String> adapter from the Moshi
 * instance, so an absent key and an explicit null both leave cbcVisitorIds null.
 */
package ca.cyletra.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UserDataJsonAdapter(moshi: Moshi) : JsonAdapter<UserData>() {
    private val options: JsonReader.Options
        = JsonReader.Options.of("cbc:cbc_visitor_id")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?>
        = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "cbcVisitorIds")

    override fun toString(): String {
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("UserData").append(')')
        }
    }

    /**
     * The property has no default to apply, so no mask is kept and the constructor is called
     * directly, even when the key never appeared.
     */
    override fun fromJson(reader: JsonReader): UserData {
        var cbcVisitorIds: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> cbcVisitorIds = nullableListOfStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return UserData(
            cbcVisitorIds = cbcVisitorIds,
        )
    }

    /**
     * The key is written even when the list is null; a null UserData throws unless the adapter is
     * wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: UserData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cbc:cbc_visitor_id")
        nullableListOfStringAdapter.toJson(writer, value_.cbcVisitorIds)
        writer.endObject()
    }
}
