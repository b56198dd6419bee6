/*
 * Converts Background to and from a JSON object with seven named fields, handing each value to a
 * Moshi adapter for strings, nullable strings or nullable Ints. fromJson accepts the fields in any
 * order and skips unknown names. It also keeps a bit mask recording whether "type" was present. If
 * it was, the primary constructor is called; if not, a reflected default-argument constructor
 * supplies "Color". toJson writes all seven names in the order of options, and the reflected
 * constructor is looked up once and then cached.
 */
package ca.cyletra.android.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated JSON adapter for [Background].
 */
class BackgroundJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Background>() {

    /**
     * selectName returns the index of a name in this list, so the order must match the branches of
     * the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "lightTheme",
        "darkTheme",
        "localImage",
        "chevronImageTint",
        "scaleType",
        "cornerRadius",
    )

    /**
     * type gets the non-null adapter; the other string fields share the nullable one.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "lightTheme")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "cornerRadius")

    /**
     * Volatile makes a constructor cached by one thread visible to the others; if two threads
     * race, each may look it up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Background>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Background").append(')')
    }

    override fun fromJson(reader: JsonReader): Background {
        reader.beginObject()
        var type: String? = null
        var lightTheme: String? = null
        var darkTheme: String? = null
        var localImage: String? = null
        var chevronImageTint: String? = null
        var scaleType: String? = null
        var cornerRadius: Int? = null
        // A set bit marks a parameter whose default should be used; -1 starts with every bit set,
        // and reading "type" clears bit 0.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for type throws instead of falling back to the
                    // default.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader,
                    )
                    mask = 0xfffffffe.toInt()
                }
                1 -> lightTheme = nullableStringAdapter.fromJson(reader)
                2 -> darkTheme = nullableStringAdapter.fromJson(reader)
                3 -> localImage = nullableStringAdapter.fromJson(reader)
                4 -> chevronImageTint = nullableStringAdapter.fromJson(reader)
                5 -> scaleType = nullableStringAdapter.fromJson(reader)
                6 -> cornerRadius = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"type":"Image","cornerRadius":8} clears bit 0, so the primary constructor
        // is called directly; {"darkTheme":"x"} leaves mask at -1.
        return if (mask == 0xfffffffe.toInt()) {
            Background(
                type = type!!,
                lightTheme = lightTheme,
                darkTheme = darkTheme,
                localImage = localImage,
                chevronImageTint = chevronImageTint,
                scaleType = scaleType,
                cornerRadius = cornerRadius,
            )
        } else {
            // This is the signature of Kotlin's synthetic default-argument constructor: the seven
            // parameters, an int mask and a marker; only bit 0 has an effect because type is the
            // only parameter with a default.
            val localConstructor: Constructor<Background> = this.constructorRef ?: Background::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // With type null and bit 0 set, the constructor substitutes "Color"; fields missing
            // from the JSON stay null.
            localConstructor.newInstance(
                type,
                lightTheme,
                darkTheme,
                localImage,
                chevronImageTint,
                scaleType,
                cornerRadius,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Background?) {
        if (value == null) {
            // A null Background is rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every name is written even when its value is null; the writer's own settings decide how
        // a null value comes out.
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("lightTheme")
        nullableStringAdapter.toJson(writer, value.lightTheme)
        writer.name("darkTheme")
        nullableStringAdapter.toJson(writer, value.darkTheme)
        writer.name("localImage")
        nullableStringAdapter.toJson(writer, value.localImage)
        writer.name("chevronImageTint")
        nullableStringAdapter.toJson(writer, value.chevronImageTint)
        writer.name("scaleType")
        nullableStringAdapter.toJson(writer, value.scaleType)
        writer.name("cornerRadius")
        nullableIntAdapter.toJson(writer, value.cornerRadius)
        writer.endObject()
    }
}
