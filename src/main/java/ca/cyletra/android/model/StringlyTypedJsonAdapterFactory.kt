/*
 * Builds a Moshi adapter for a base type whose concrete subtype is chosen by a string field in
 * each JSON object. The factory answers only for the exact base type with no qualifiers, and it
 * resolves one delegate adapter per mapped subtype, plus an optional fallback, when the adapter is
 * created. Reading finds the discriminator on a peeked copy, then lets the chosen delegate parse
 * from the untouched reader; writing picks the delegate by the value's runtime class.
 */
package ca.cyletra.android.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

class StringlyTypedJsonAdapterFactory(
    private val baseType: Type,
    private val nameKey: String = "type",
    private val nameValuesToAdapterTypes: Map<String, Type>,
    private val fallbackType: Type? = null,
) : JsonAdapter.Factory {

    override fun create(
        type: Type,
        annotations: Set<Annotation>,
        moshi: Moshi
    ): JsonAdapter<*>? {
        // Returning null for any other type or annotated request lets Moshi try the next factory.
        if (Types.equals(type, baseType) && annotations.isEmpty()) {
            // nullSafe reads and writes JSON null as null before the discriminator logic runs.
            return StringlyTypedJsonAdapter(
                nameKey = nameKey,
                nameValuesToAdapterTypes = nameValuesToAdapterTypes,
                adapterTypesToAdapters = nameValuesToAdapterTypes.values.associateWith {
                    moshi.adapter<Any>(it)
                },
                fallbackAdapter = fallbackType?.let {
                    moshi.adapter<Any>(fallbackType)
                },
            ).nullSafe()
        }
        return null
    }

    class StringlyTypedJsonAdapter(
        private val nameKey: String,
        private val nameValuesToAdapterTypes: Map<String, Type>,
        private val adapterTypesToAdapters: Map<Type, JsonAdapter<Any>>,
        private val fallbackAdapter: JsonAdapter<Any>?,
    ) : JsonAdapter<Any>() {
        private val options = JsonReader.Options.of(nameKey)

        override fun fromJson(reader: JsonReader): Any? {
            // The name key is read from a peeked copy so the real reader stays at the object start
            val name = findNameValue(reader.peekJson())
            // With a map of "circle" to Circle, an object with "type":"square" finds no adapter
            // and goes to the fallback, yielding null when no fallback was given.
            val type = nameValuesToAdapterTypes[name]
            val adapter = type?.let(adapterTypesToAdapters::get)
            return if (adapter != null) {
                adapter.fromJson(reader)
            } else {
                fallbackAdapter?.fromJson(reader)
            }
        }

        private fun findNameValue(reader: JsonReader): String {
            reader.beginObject()
            reader.use {
                while (it.hasNext()) {
                    // A -1 result leaves the unmatched name unconsumed, which is why skip calls
                    // skipName before skipValue.
                    when (it.selectName(options)) {
                        0 -> return it.nextString()
                        -1 -> skip(it)
                    }
                }
            }
            // Reached when the object ends without the key, so such input fails even if a fallback
            // adapter exists.
            throw JsonDataException("Didn't find stringly typed \"$nameKey\" field for $reader")
        }

        private fun skip(reader: JsonReader) {
            reader.skipName()
            reader.skipValue()
        }

        override fun toJson(writer: JsonWriter, value: Any?) {
            // The lookup uses the exact runtime class, so a subclass of a mapped type that is not
            // itself listed goes to the fallback.
            val adapter = value?.javaClass?.let(adapterTypesToAdapters::get)
            if (adapter != null) {
                adapter.toJson(writer, value)
            } else {
                val fallback = fallbackAdapter
                if (fallback != null) {
                    fallback.toJson(writer, value)
                } else {
                    throw IllegalStateException("Unhandled value $value")
                }
            }
        }
    }
}
