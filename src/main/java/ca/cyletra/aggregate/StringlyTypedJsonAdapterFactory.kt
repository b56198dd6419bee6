/*
 * Picks a concrete adapter for a polymorphic base type by reading a string discriminator field.
 * The factory answers only for the exact base type with no annotations, and it builds one adapter
 * per mapped concrete type ahead of time. On reading, the inner adapter scans a peeked copy of the
 * object for the discriminator and maps its value to a type, then to an adapter. It then decodes
 * the real reader with that adapter or with the fallback. On writing, it looks the adapter up by
 * the value's runtime class.
 */
package ca.cyletra.aggregate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type
import kotlin.io.use

class StringlyTypedJsonAdapterFactory(
    private val baseType: Type,
    private val nameKey: String = "type",
    private val nameValuesToAdapterTypes: Map<String, Type>,
    private val fallbackType: Type? = null
) : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Any other type, or an annotated request, returns null so that Moshi goes on to later
        // factories.
        if (Types.equals(type, baseType) && annotations.isEmpty()) {
            return StringlyTypedJsonAdapter(
                nameKey,
                nameValuesToAdapterTypes,
                nameValuesToAdapterTypes.entries.associate { it.value to moshi.adapter<Any>(it.value)},
                fallbackType?.let { moshi.adapter<Any>(fallbackType) }
            ).nullSafe()
        }
        return null
    }


    internal class StringlyTypedJsonAdapter(
        private val nameKey: String,
        private val nameValuesToAdapterTypes: Map<String, Type>,
        private val adapterTypesToAdapters: Map<Type, JsonAdapter<Any>>,
        private val fallbackAdapter: JsonAdapter<Any>?
    ) : JsonAdapter<Any>() {

        private val options: JsonReader.Options = JsonReader.Options.of(nameKey)

        override fun fromJson(reader: JsonReader): Any? {
            // Scanning a peeked reader leaves the real reader at the object's start, so the chosen
            // adapter still sees the whole object, discriminator included.
            val peeked = reader.peekJson()
            val nameValue = findNameValue(peeked)
            // An unknown value, such as a type missing from the map, gives no adapter; the
            // fallback is then used, or null is returned when there is none.
            val adapter = nameValuesToAdapterTypes[nameValue]?.let { adapterTypesToAdapters[it] }
            return if (adapter != null) adapter.fromJson(reader) else fallbackAdapter?.fromJson(reader)
        }

        private fun findNameValue(reader: JsonReader): String {
            reader.beginObject()
            // use closes the peeked reader on every path out of the loop.
            reader.use {
                while (it.hasNext()) {
                    when (it.selectName(options)) {
                        0 -> return it.nextString()
                        -1 -> skip(it)
                    }
                }
            }
            // Reached when the object has no field named nameKey.
            throw JsonDataException("Didn't find stringly typed \"${nameKey}\" field for ${reader}")
        }

        private fun skip(reader: JsonReader) {
            reader.skipName()
            reader.skipValue()
        }

        override fun toJson(writer: JsonWriter, value: Any?) {
            // A match needs the value's exact class to be a key in the map, so a subclass of a
            // mapped class finds no adapter.
            val adapter: JsonAdapter<Any>? = value?.javaClass?.let { adapterTypesToAdapters[it] }
            if (adapter != null) {
                adapter.toJson(writer, value)
            } else if (fallbackAdapter != null) {
                fallbackAdapter.toJson(writer, value)
            } else {
                throw IllegalStateException("Unhandled value ${value}")
            }
        }
    }

}
