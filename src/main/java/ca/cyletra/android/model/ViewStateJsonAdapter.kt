/*
 * Moshi adapter converting ViewState to and from a JSON object with state, message, image and
 * description keys. fromJson reads the keys in any order and records in a bitmask which ones
 * appeared. When all four appeared it calls the primary constructor. Otherwise it calls the Kotlin
 * synthetic defaults constructor, found once by reflection and cached, so absent keys get their
 * declared defaults. toJson writes all four keys every time, emitting null for null fields, and
 * throws on a null ViewState.
 */
package ca.cyletra.android.model

import ca.cyletra.android.data.repository.ResponseState
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ViewStateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ViewState>() {
    private val options: JsonReader.Options = JsonReader.Options.of("state", "message", "image",
            "description")

    private val nullableResponseStateAdapter: JsonAdapter<ResponseState?> =
            moshi.adapter(ResponseState::class.java, emptySet<Annotation>(), "state")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet<Annotation>(), "message")

    public override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter").append('(').append("ViewState").append(')') }

    /**
     * Caches the reflective constructor lookup; volatile so a stored reference is visible across
     * threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ViewState>? = null

    public override fun fromJson(reader: JsonReader): ViewState {
        var state: ResponseState? = null
        var message: String? = null
        var image: String? = null
        var description: String? = null

        // Every bit starts set, and each key read clears its own bit (state 0x1, message 0x2,
        // image 0x4, description 0x8), even when the value is JSON null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and names not in options come back as
            // -1.
            when (reader.selectName(options)) {
                0 -> {
                    state = nullableResponseStateAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equality means the low four bits are all clear, so every key was seen; for example, only
        // message present leaves mask at 0xfffffffd, which takes the reflective path.
        return if (mask == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ViewState(
                    state = state,
                    message = message,
                    image = image,
                    description = description
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ViewState> = this.constructorRef ?:
                ViewState::class.java.getDeclaredConstructor(ResponseState::class.java, String::class.java,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Mask bits still set tell the synthetic constructor which parameters to replace with
            // defaults, and the trailing null fills the marker parameter.
            localConstructor.newInstance(
                state,
                message,
                image,
                description,
                mask,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: ViewState?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state")
        nullableResponseStateAdapter.toJson(writer, value_.state)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
