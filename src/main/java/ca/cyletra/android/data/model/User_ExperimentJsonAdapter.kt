/*
 * Converts a User.Experiment to and from a JSON object with "id" and "variant" fields, each a list
 * of strings. A bit mask records which fields were present. When both appear, the normal
 * constructor runs; otherwise a reflected defaults constructor fills in the absent ones.
 */
package ca.cyletra.android.data.model

import ca.cyletra.android.data.model.User.Experiment
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class User_ExperimentJsonAdapter(moshi: Moshi) : JsonAdapter<Experiment>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "variant")

    private val nullableAnyAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "id")

    override fun fromJson(reader: JsonReader): Experiment {
        // Each set bit marks a property not yet read: bit 0 is id and bit 1 is variant; all bits
        // start set.
        var mask = -1
        var id: List<String>? = null
        var variant: List<String>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableAnyAdapter.fromJson(reader)
                    // Clearing the bit records that id came from JSON, even if its value was null.
                    mask = mask and 1.inv()
                }
                1 -> {
                    variant = nullableAnyAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Every property was read, so no default values are needed
        if (mask == -4) {
            // -4 is -1 with bits 0 and 1 cleared, so both fields were present.
            return Experiment(id = id, variant = variant)
        } else {
            // The Kotlin defaults constructor takes both lists, the mask and a marker, and uses
            // the default for every parameter whose bit is still set. For example, JSON with only
            // "id" gives mask -1 and not 1 = -2, so variant takes its default.
            val localConstructor = this.constructorRef
            ?: arrayOf(
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
                .let { Experiment::class.java.getDeclaredConstructor(*it).also { this.constructorRef = it } }

            return localConstructor.newInstance(
                id,
                variant,
                mask,
                /* DefaultConstructorMarker=*/null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Experiment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()

            writer.name("id")
            nullableAnyAdapter.toJson(writer, value_.id)

            writer.name("variant")
            nullableAnyAdapter.toJson(writer, value_.variant)

            writer.endObject()
        }
    }

    override fun toString(): String {
        return StringBuilder(37).append("GeneratedJsonAdapter(").append("User.Experiment").append(')').toString()
    }

    /**
     * The constructor is looked up on first need and then cached. It is volatile so other threads
     * see the stored value, and concurrent first calls may each look it up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<Experiment>? = null
}
