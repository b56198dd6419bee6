/*
 * Reads and writes MembershipErrorResponse as a JSON object through Moshi. Keys are matched by
 * index against a fixed options list, and each value goes through a shared nullable String or Int
 * adapter. Unknown keys are skipped.
 */
package ca.cyletra.android.data.model.authentication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MembershipErrorResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MembershipErrorResponse>() {
    /**
     * Order matters: selectName returns the position in this list, and the branches in fromJson
     * map that index to a field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("description", "errorCode",
        "message",
         "error"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")
    /**
     * javaObjectType asks for the boxed Integer adapter, so errorCode can hold null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "errorCode")


    override fun toString(): String =
        "GeneratedJsonAdapter(MembershipErrorResponse)"

    /**
     * Fields absent from the JSON stay null, and a repeated key keeps its later value; for example
     * {"errorCode":401,"extra":1} yields errorCode 401 with the other three fields null.
     */
    override fun fromJson(reader: JsonReader): MembershipErrorResponse {
        reader.beginObject()
        var description: String? = null
        var errorCode: Int? = null
        var message: String? = null
        var error: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> description = nullableStringAdapter.fromJson(reader)
                1 -> errorCode = nullableIntAdapter.fromJson(reader)
                2 -> message = nullableStringAdapter.fromJson(reader)
                3 -> error = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MembershipErrorResponse(description, errorCode, message, error)
    }

    /**
     * Writes the four fields in options order; a null value throws, because only a nullSafe
     * wrapper may pass null here.
     */
    override fun toJson(writer: JsonWriter, value_: MembershipErrorResponse?) {

        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()

        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)

        writer.name("errorCode")
        nullableIntAdapter.toJson(writer, value_.errorCode)

        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)

        writer.name("error")
        nullableStringAdapter.toJson(writer, value_.error)

        writer.endObject()
    }


}
