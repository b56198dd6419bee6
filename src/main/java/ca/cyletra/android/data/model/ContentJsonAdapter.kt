/*
 * Converts between JSON objects and Content, reading twelve named keys in any order and writing
 * them back in a fixed order. fromJson stores each recognised key in a local and hands string,
 * Media and Keywords values to adapters obtained from the Moshi instance. It also clears one bit
 * in a mask for every key it sees. When every key was present it calls the Content constructor
 * directly; otherwise it calls Kotlin's defaults constructor through a cached reflective
 * Constructor, so absent keys take Content's own defaults.
 */
package ca.cyletra.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "DEPRECATION")
class ContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Content>() {
    /**
     * selectName matches names exactly; a name's position in this list is both the index the when
     * in fromJson switches on and the bit it clears, so reordering the list requires renumbering
     * both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("area", "tier", "id", "cms", "title", "media",
            "type", "subsection1", "subsection2", "subsection3", "subsection4", "keywords")

    /**
     * One String adapter is shared by all ten string keys, not only area.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "area")

    /**
     * Nested Media and Keywords objects go to whatever adapters this Moshi instance resolves for
     * those types.
     */
    private val nullableMediaAdapter: JsonAdapter<Content.Media?> =
            moshi.adapter(Content.Media::class.java, emptySet(), "media")

    private val nullableKeywordsAdapter: JsonAdapter<Content.Keywords?> =
            moshi.adapter(Content.Keywords::class.java, emptySet(), "keywords")

    /**
     * Caches the defaults constructor, which is looked up only the first time an object lacks some
     * key; being volatile, a lookup by one thread is visible to others, and a race only repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Content>? = null

    /**
     * 29 is the exact length of the label built below, so the builder never has to grow.
     */
    override fun toString(): String = buildString(29) {
            append("GeneratedJsonAdapter(").append("Content").append(')') }

    override fun fromJson(reader: JsonReader): Content {
        var area: String? = null
        var tier: String? = null
        var id: String? = null
        var cms: String? = null
        var title: String? = null
        var media: Content.Media? = null
        var type: String? = null
        var subsection1: String? = null
        var subsection2: String? = null
        var subsection3: String? = null
        var subsection4: String? = null
        var keywords: Content.Keywords? = null
        // Starts with all 32 bits set, and each key read clears the bit for its option index, so
        // after the loop a set bit among the low twelve marks an absent key. A key given as JSON
        // null still clears its bit, so that field becomes null rather than its default. A
        // repeated key overwrites the earlier value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    area = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    tier = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    cms = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    media = nullableMediaAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    subsection1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    subsection2 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    subsection3 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    subsection4 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    keywords = nullableKeywordsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                -1 -> {
                    // Unknown names yield -1; both the name and its whole value, nested or not,
                    // are skipped so the reader stays in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffff000 means all twelve low bits were cleared, so every key appeared. Example: an
        // object holding only id and title leaves mask0 at 0xffffffeb, with the other ten bits
        // still set, and takes the reflective path.
        if (mask0 == 0xfffff000.toInt()) {
            return Content(
                area = area,
                tier = tier,
                id = id,
                cms = cms,
                title = title,
                media = media,
                type = type,
                subsection1 = subsection1,
                subsection2 = subsection2,
                subsection3 = subsection3,
                subsection4 = subsection4,
                keywords = keywords
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<Content>? = constructorRef

            if (localConstructor == null) {
                // The parameter types mirror Content's properties in order, followed by the int
                // mask and the marker that Kotlin's defaults constructor takes; adding, removing
                // or retyping a property without changing this list makes the lookup throw
                // NoSuchMethodException.
                localConstructor = Content::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Content.Media::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Content.Keywords::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // Each argument whose mask bit is still set is replaced by its declared default; the
            // trailing null fills the marker slot.
            return localConstructor.newInstance(
                area,
                tier,
                id,
                cms,
                title,
                media,
                type,
                subsection1,
                subsection2,
                subsection3,
                subsection4,
                keywords,
                mask0,
                null)
        }
    }

    /**
     * Null throws instead of writing JSON null; callers that need null output must wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Content?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on each call, even when its value is null; whether null pairs
        // appear in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("area")
        nullableStringAdapter.toJson(writer, value.area)
        writer.name("tier")
        nullableStringAdapter.toJson(writer, value.tier)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("cms")
        nullableStringAdapter.toJson(writer, value.cms)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("media")
        nullableMediaAdapter.toJson(writer, value.media)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("subsection1")
        nullableStringAdapter.toJson(writer, value.subsection1)
        writer.name("subsection2")
        nullableStringAdapter.toJson(writer, value.subsection2)
        writer.name("subsection3")
        nullableStringAdapter.toJson(writer, value.subsection3)
        writer.name("subsection4")
        nullableStringAdapter.toJson(writer, value.subsection4)
        writer.name("keywords")
        nullableKeywordsAdapter.toJson(writer, value.keywords)
        writer.endObject()
    }
}
