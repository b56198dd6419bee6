/*
 * Reads and writes UIELoginRequest as a JSON object with the keys "@context" and
 * "cbc:loginradius_id", passing each value to an adapter taken from the Moshi instance. fromJson
 * accepts the keys in any order and skips unknown ones. It throws on an explicit null for either
 * key and throws when "cbc:loginradius_id" is absent. A bit mask records whether "@context" was
 * seen and decides between the primary constructor and a reflectively found defaults constructor,
 * which is cached in constructorRef.
 */
package ca.cyletra.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UIELoginRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UIELoginRequest>() {

    private val options: JsonReader.Options
        = JsonReader.Options.of("@context", "cbc:loginradius_id")
    private val uIEContextAdapter: JsonAdapter<UIEContext>
        = moshi.adapter(UIEContext::class.java, emptySet(), "context")
    private val listOfStringAdapter: JsonAdapter<List<String>>
        = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),"ids")

    /**
     * Volatile so a constructor cached by one thread is seen by others; threads that race on the
     * first call just look it up more than once.
     */
    @Volatile
    private var constructorRef: Constructor<UIELoginRequest>? = null

    override fun toString(): String {
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("UIELoginRequest").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): UIELoginRequest? {
        var context: UIEContext? = null
        var ids: List<String>? = null
        // All bits set means no property that can take a default has been read yet.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    context = uIEContextAdapter.fromJson(reader)
                    if (context == null) {
                        throw Util.unexpectedNull("context", "@context", reader)
                    }
                    // Clears bit 0: -1 and -2 gives -2, which equals 1.inv().
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    ids = listOfStringAdapter.fromJson(reader)
                    if (ids == null) {
                        throw Util.unexpectedNull("ids", "cbc:loginradius_id", reader)
                    }
                }
            }
        }
        reader.endObject()
        // True only when "@context" was read, so context!! holds, because a null value has already
        // thrown.
        if (mask0 == 1.inv()) {
            return UIELoginRequest(context!!, ids ?: throw Util.missingProperty("ids", "cbc:loginradius_id", reader))
        } else {
            // The set bit 0 in mask0 tells this constructor to substitute the default for context,
            // which is passed here as null.
            val localConstructor: Constructor<UIELoginRequest> = this.constructorRef ?:
            UIELoginRequest::class.java.getDeclaredConstructor(UIEContext::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                context,
                ids ?: throw Util.missingProperty("ids", "cbc:loginradius_id", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UIELoginRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("@context")
        uIEContextAdapter.toJson(writer, value_.context)
        writer.name("cbc:loginradius_id")
        listOfStringAdapter.toJson(writer, value_.ids)
        writer.endObject()
    }
}
