/*
 * Converts Derivative objects to and from JSON with Moshi, using one Int adapter shared by w and h
 * and one String adapter for fileurl. fromJson collects each recognised field into a nullable
 * local, skips unknown names, and builds the object only after endObject, so every field must
 * appear with a non-null value. toJson always writes all three names.
 */
package ca.cyletra.aggregate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DerivativeJsonAdapter(moshi: Moshi) : JsonAdapter<Derivative>() {
    /**
     * selectName returns index 0, 1 or 2 for w, h and fileurl in that order, and -1 for any other
     * name.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("w", "h", "fileurl")
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "w")
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "fileurl")

    override fun toString(): String {
        val sb = StringBuilder(32)
        sb.append("GeneratedJsonAdapter(").append("Derivative").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): Derivative? {
        reader.beginObject()
        var w: Int? = null
        var h: Int? = null
        var fileurl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for w fails at once, and a later duplicate of the same name
                // overwrites the earlier value.
                0 -> w = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("w", "w",
                                reader)
                1 -> h = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("h", "h",
                                reader)
                2 -> fileurl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("fileurl",
                                "fileurl", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input {"w":620,"fileurl":"a"} the loop leaves h null, so missingProperty for h is
        // thrown here.
        return Derivative(w ?: throw Util.missingProperty("w", "w", reader),
                h ?: throw Util.missingProperty("h", "h", reader),
                fileurl ?: throw Util.missingProperty("fileurl", "fileurl",
                        reader))
    }

    override fun toJson(writer: JsonWriter, value_: Derivative?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("w")
        intAdapter.toJson(writer, value_.w)
        writer.name("h")
        intAdapter.toJson(writer, value_.h)
        writer.name("fileurl")
        stringAdapter.toJson(writer, value_.fileurl)
        writer.endObject()
    }
}
