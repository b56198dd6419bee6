/*
 * Reads and writes Content.Media as a flat JSON object of ten keys, two of which differ in case
 * from the properties: audiovideo feeds audioVideo and streamtype feeds streamType. Strings, the
 * duration Double and the totalChapters Int each go through one shared nullable adapter from
 * Moshi. fromJson clears a mask bit for each key it sees and calls the Content.Media constructor
 * directly only when all ten keys appeared, otherwise the reflective defaults constructor. toJson
 * writes all ten keys in option order.
 */
package ca.cyletra.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "DEPRECATION")
class Content_MediaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Content.Media>() {
    /**
     * selectName matches names exactly, so input keys spelled audioVideo or streamType fall to the
     * -1 branch and are ignored.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("audiovideo", "streamtype", "duration", "type",
            "show", "genre", "component", "region", "totalChapters", "sport")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "audioVideo")

    /**
     * The adapters use the boxed Double and Int types, so a JSON null decodes to null rather than
     * failing as it would for a primitive.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "duration")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "totalChapters")

    @Volatile
    private var constructorRef: Constructor<Content.Media>? = null

    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("Content.Media").append(')') }

    override fun fromJson(reader: JsonReader): Content.Media {
        var audioVideo: String? = null
        var streamType: String? = null
        var duration: Double? = null
        var type: String? = null
        var show: String? = null
        var genre: String? = null
        var component: String? = null
        var region: String? = null
        var totalChapters: Int? = null
        var sport: String? = null
        // The ten keys use bits 0x1 through 0x200; a key present with a null value still clears
        // its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    audioVideo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    streamType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    duration = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    show = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    genre = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    component = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    region = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    // The Int adapter reads through nextInt, so a fractional number such as 2.5
                    // fails instead of being truncated.
                    totalChapters = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    sport = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                -1 -> {
                    // Unknown keys, including differently cased ones, are skipped with their
                    // values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffc00 has the low ten bits clear, meaning every key was read. Example: a payload
        // with only duration and type clears 0x4 and 0x8, leaving 0xfffffff3, so eight fields take
        // their defaults through reflection.
        if (mask0 == 0xfffffc00.toInt()) {
            return Content.Media(
                audioVideo = audioVideo,
                streamType = streamType,
                duration = duration,
                type = type,
                show = show,
                genre = genre,
                component = component,
                region = region,
                totalChapters = totalChapters,
                sport = sport
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<Content.Media>? = constructorRef

            if (localConstructor == null) {
                // Nullable Double and Int properties appear in the constructor signature as
                // java.lang.Double and java.lang.Integer, which is why javaObjectType is used;
                // only the mask uses the primitive int.
                localConstructor = Content.Media::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Double::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // mask0 tells the constructor which arguments to replace with defaults, so the nulls
            // passed in those slots are ignored.
            return localConstructor.newInstance(
                audioVideo,
                streamType,
                duration,
                type,
                show,
                genre,
                component,
                region,
                totalChapters,
                sport,
                mask0,
                null)
        }
    }

    /**
     * Throws on null; wrap the adapter with nullSafe() to write JSON null.
     */
    override fun toJson(writer: JsonWriter, value: Content.Media?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Output uses the lowercase JSON names, so an object written here reads back through the
        // same options.
        writer.name("audiovideo")
        nullableStringAdapter.toJson(writer, value.audioVideo)
        writer.name("streamtype")
        nullableStringAdapter.toJson(writer, value.streamType)
        writer.name("duration")
        nullableDoubleAdapter.toJson(writer, value.duration)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("show")
        nullableStringAdapter.toJson(writer, value.show)
        writer.name("genre")
        nullableStringAdapter.toJson(writer, value.genre)
        writer.name("component")
        nullableStringAdapter.toJson(writer, value.component)
        writer.name("region")
        nullableStringAdapter.toJson(writer, value.region)
        writer.name("totalChapters")
        nullableIntAdapter.toJson(writer, value.totalChapters)
        writer.name("sport")
        nullableStringAdapter.toJson(writer, value.sport)
        writer.endObject()
    }
}
