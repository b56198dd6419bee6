/*
 * Converts between JSON objects and RemoteConfigBuckets.Component values with Moshi. Reading walks
 * the object once: each key is matched by index against a fixed name table, and its decoded value
 * goes into a local variable. The Component is then built through its ordinary constructor, or,
 * when "itemCount" was absent, through a default-argument constructor found by reflection and
 * cached in a volatile field. Scalar and nested values are handed to adapters taken from the Moshi
 * instance at construction. Writing emits the same 32 keys in table order.
 */
package ca.cyletra.android.model

import ca.cyletra.aggregate.Tracking
import ca.cyletra.android.data.model.RemoteAppConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Every delegate adapter is resolved from the given Moshi once, when this adapter is constructed,
 * so a missing adapter for a nested type fails here rather than during parsing.
 */
@Suppress("unused", "ClassName")
class RemoteConfigBuckets_ComponentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteConfigBuckets.Component>() {
    /**
     * The position of each name is the index selectName returns, so this order must stay in step
     * with the when branches in fromJson. For example, "itemCount" sits at index 26 and
     * "featureName" at 31. Adding, removing or reordering a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "hideTitle", "subtitle",
        "moreText", "moreTextPosition", "background", "aggregateRequest", "adSize", "adHierarchy",
        "url", "clickDestination", "hasBottomSeparator", "hideCategoryLabels", "hideLastUpdate",
        "userSetting", "unconfiguredType", "unconfiguredButtonText", "unconfiguredTitle",
        "unconfiguredSubtitle", "unconfiguredEmptyText", "configuredType", "configuredButtonText",
        "textTheme", "layoutRes", "header", "itemCount", "contextCard", "id", "widgetSlug",
        "tracking", "featureName")

    /**
     * Used only for the required "type" key. The last argument only labels the field in Moshi's
     * adapter lookup error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    /**
     * One shared adapter serves every optional string key, both when reading and when writing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "title")

    /**
     * Uses the boxed Boolean type, so an absent or JSON null flag stays null instead of becoming
     * false.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hideTitle")

    private val nullableBackgroundAdapter: JsonAdapter<RemoteConfigBuckets.Background?> =
        moshi.adapter(RemoteConfigBuckets.Background::class.java, emptySet(), "background")

    private val nullableAggregateRequestAdapter:
            JsonAdapter<RemoteConfigBuckets.Component.AggregateRequest?> =
        moshi.adapter(RemoteConfigBuckets.Component.AggregateRequest::class.java, emptySet(),
            "aggregateRequest")

    private val nullableTextThemeAdapter:
            JsonAdapter<RemoteConfigBuckets.Component.TextTheme?> =
        moshi.adapter(RemoteConfigBuckets.Component.TextTheme::class.java, emptySet(), "textTheme")

    private val nullableGracenoteHeaderAdapter:
            JsonAdapter<RemoteConfigBuckets.Component.GracenoteHeader?> =
        moshi.adapter(RemoteConfigBuckets.Component.GracenoteHeader::class.java, emptySet(),
            "header")

    /**
     * Uses the boxed Int type, so a JSON null itemCount decodes to null. A present key, even with
     * a null value, still counts as supplied for the mask in fromJson.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "itemCount")

    private val nullableContextCardAdapter: JsonAdapter<RemoteAppConfig.ContextCard?> =
        moshi.adapter(RemoteAppConfig.ContextCard::class.java, emptySet(), "contextCard")

    private val nullableTrackingAdapter: JsonAdapter<Tracking?> =
        moshi.adapter(Tracking::class.java, emptySet(), "tracking")

    /**
     * Lazily holds Component's synthetic default-argument constructor. It is volatile so a value
     * written by one thread is seen by others; a race only means the reflective lookup may run
     * more than once.
     */
    @Volatile
    private var constructorRef:
            Constructor<RemoteConfigBuckets.Component>? = null

    /**
     * The capacity of 51 equals the final length: 21 characters for the prefix, 29 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("RemoteConfigBuckets.Component").append(')')
    }

    /**
     * Key order in the input does not matter, and a key seen twice keeps its last value. Keys not
     * in the table are skipped along with their values, nested objects included. Apart from type
     * and itemCount, an absent key leaves its local null, and that null is passed to the
     * constructor.
     */
    override fun fromJson(reader: JsonReader): RemoteConfigBuckets.Component {
        var type: String? = null
        var title: String? = null
        var hideTitle: Boolean? = null
        var subtitle: String? = null
        var moreText: String? = null
        var moreTextPosition: String? = null
        var background: RemoteConfigBuckets.Background? = null
        var aggregateRequest: RemoteConfigBuckets.Component.AggregateRequest? = null
        var adSize: String? = null
        var adHierarchy: String? = null
        var url: String? = null
        var clickDestination: String? = null
        var hasBottomSeparator: Boolean? = null
        var hideCategoryLabels: Boolean? = null
        var hideLastUpdate: Boolean? = null
        var userSetting: String? = null
        var unconfiguredType: String? = null
        var unconfiguredButtonText: String? = null
        var unconfiguredTitle: String? = null
        var unconfiguredSubtitle: String? = null
        var unconfiguredEmptyText: String? = null
        var configuredType: String? = null
        var configuredButtonText: String? = null
        var textTheme: RemoteConfigBuckets.Component.TextTheme? = null
        var layoutRes: String? = null
        var header: RemoteConfigBuckets.Component.GracenoteHeader? = null
        var itemCount: Int? = null
        var contextCard: RemoteAppConfig.ContextCard? = null
        var id: String? = null
        var widgetSlug: String? = null
        var tracking: Tracking? = null
        var featureName: String? = null
        // Bit mask in Kotlin's default-argument convention, where a set bit asks the synthetic
        // constructor to use that parameter's default. It starts at -1, with all bits set, and
        // only bit 26, the position of itemCount, is ever cleared here.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unmatched key, both the name and the value are discarded so the
                    // reader is positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for type fails at once, naming the key and the reader's path. An
                // absent type is caught later by missingProperty when the Component is built.
                0 -> type = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("type", "type", reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> hideTitle = nullableBooleanAdapter.fromJson(reader)
                3 -> subtitle = nullableStringAdapter.fromJson(reader)
                4 -> moreText = nullableStringAdapter.fromJson(reader)
                5 -> moreTextPosition = nullableStringAdapter.fromJson(reader)
                6 -> background = nullableBackgroundAdapter.fromJson(reader)
                7 -> aggregateRequest = nullableAggregateRequestAdapter.fromJson(reader)
                8 -> adSize = nullableStringAdapter.fromJson(reader)
                9 -> adHierarchy = nullableStringAdapter.fromJson(reader)
                10 -> url = nullableStringAdapter.fromJson(reader)
                11 -> clickDestination = nullableStringAdapter.fromJson(reader)
                12 -> hasBottomSeparator = nullableBooleanAdapter.fromJson(reader)
                13 -> hideCategoryLabels = nullableBooleanAdapter.fromJson(reader)
                14 -> hideLastUpdate = nullableBooleanAdapter.fromJson(reader)
                15 -> userSetting = nullableStringAdapter.fromJson(reader)
                16 -> unconfiguredType = nullableStringAdapter.fromJson(reader)
                17 -> unconfiguredButtonText = nullableStringAdapter.fromJson(reader)
                18 -> unconfiguredTitle = nullableStringAdapter.fromJson(reader)
                19 -> unconfiguredSubtitle = nullableStringAdapter.fromJson(reader)
                20 -> unconfiguredEmptyText = nullableStringAdapter.fromJson(reader)
                21 -> configuredType = nullableStringAdapter.fromJson(reader)
                22 -> configuredButtonText = nullableStringAdapter.fromJson(reader)
                23 -> textTheme = nullableTextThemeAdapter.fromJson(reader)
                24 -> layoutRes = nullableStringAdapter.fromJson(reader)
                25 -> header = nullableGracenoteHeaderAdapter.fromJson(reader)
                26 -> {
                    // Clearing bit 26 records that itemCount was supplied, even as JSON null.
                    // Worked example: 1 shl 26 is 0x04000000 and its inverse is 0xfbffffff. Then
                    // -1 and 0xfbffffff gives 0xfbffffff, which is -67108865 as an Int.
                    itemCount = nullableIntAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 26).inv()
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                27 -> contextCard = nullableContextCardAdapter.fromJson(reader)
                28 -> id = nullableStringAdapter.fromJson(reader)
                29 -> widgetSlug = nullableStringAdapter.fromJson(reader)
                30 -> tracking = nullableTrackingAdapter.fromJson(reader)
                31 -> featureName = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The mask equals this value only when bit 26 was cleared, meaning itemCount appeared. In
        // that case every value is known and the plain constructor is called without reflection.
        // Otherwise bit 26 is still set and the default-argument path is taken.
        if (mask0 == 0xfbffffff.toInt()) {
            return RemoteConfigBuckets.Component(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                title = title,
                hideTitle = hideTitle,
                subtitle = subtitle,
                moreText = moreText,
                moreTextPosition = moreTextPosition,
                background = background,
                aggregateRequest = aggregateRequest,
                adSize = adSize,
                adHierarchy = adHierarchy,
                url = url,
                clickDestination = clickDestination,
                hasBottomSeparator = hasBottomSeparator,
                hideCategoryLabels = hideCategoryLabels,
                hideLastUpdate = hideLastUpdate,
                userSetting = userSetting,
                unconfiguredType = unconfiguredType,
                unconfiguredButtonText = unconfiguredButtonText,
                unconfiguredTitle = unconfiguredTitle,
                unconfiguredSubtitle = unconfiguredSubtitle,
                unconfiguredEmptyText = unconfiguredEmptyText,
                configuredType = configuredType,
                configuredButtonText = configuredButtonText,
                textTheme = textTheme,
                layoutRes = layoutRes,
                header = header,
                itemCount = itemCount,
                contextCard = contextCard,
                id = id,
                widgetSlug = widgetSlug,
                tracking = tracking,
                featureName = featureName
            )
        } else {
            // The parameter types must list Component's constructor parameters in declaration
            // order, with nullable Boolean and Int given as boxed classes. They are followed by
            // the primitive int mask and Moshi's DefaultConstructorMarker class. Any mismatch
            // makes getDeclaredConstructor throw NoSuchMethodException.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<RemoteConfigBuckets.Component> =
                this.constructorRef ?:
                RemoteConfigBuckets.Component::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Boolean::class.javaObjectType, String::class.java, String::class.java,
                String::class.java, RemoteConfigBuckets.Background::class.java,
                RemoteConfigBuckets.Component.AggregateRequest::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                RemoteConfigBuckets.Component.TextTheme::class.java, String::class.java,
                RemoteConfigBuckets.Component.GracenoteHeader::class.java, Int::class.javaObjectType,
                RemoteAppConfig.ContextCard::class.java, String::class.java, String::class.java,
                Tracking::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Stores the found constructor so later parses skip the reflective lookup.
                    this.constructorRef = it
                }
            // The arguments mirror the declared parameter list. mask0 fills the int slot, so the
            // constructor substitutes the default for itemCount, and the trailing null fills the
            // marker slot. The type check is evaluated as an argument before the reflective call,
            // so a missing type still raises missingProperty.
            return localConstructor.newInstance(
                type ?: throw Util.missingProperty("type", "type", reader),
                title,
                hideTitle,
                subtitle,
                moreText,
                moreTextPosition,
                background,
                aggregateRequest,
                adSize,
                adHierarchy,
                url,
                clickDestination,
                hasBottomSeparator,
                hideCategoryLabels,
                hideLastUpdate,
                userSetting,
                unconfiguredType,
                unconfiguredButtonText,
                unconfiguredTitle,
                unconfiguredSubtitle,
                unconfiguredEmptyText,
                configuredType,
                configuredButtonText,
                textTheme,
                layoutRes,
                header,
                itemCount,
                contextCard,
                id,
                widgetSlug,
                tracking,
                featureName,
                mask0,
                null
            )
        }
    }

    /**
     * Rejects a null value with a NullPointerException. Callers holding a nullable Component need
     * the nullSafe wrapper, which writes JSON null itself.
     */
    override fun toJson(writer: JsonWriter, value_: RemoteConfigBuckets.Component?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        // Every key is written in the same order as the options table, with null fields passed to
        // the nullable adapters. Whether a null field appears as a key with null or is dropped
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("hideTitle")
        nullableBooleanAdapter.toJson(writer, value_.hideTitle)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("moreText")
        nullableStringAdapter.toJson(writer, value_.moreText)
        writer.name("moreTextPosition")
        nullableStringAdapter.toJson(writer, value_.moreTextPosition)
        writer.name("background")
        nullableBackgroundAdapter.toJson(writer, value_.background)
        writer.name("aggregateRequest")
        nullableAggregateRequestAdapter.toJson(writer, value_.aggregateRequest)
        writer.name("adSize")
        nullableStringAdapter.toJson(writer, value_.adSize)
        writer.name("adHierarchy")
        nullableStringAdapter.toJson(writer, value_.adHierarchy)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("clickDestination")
        nullableStringAdapter.toJson(writer, value_.clickDestination)
        writer.name("hasBottomSeparator")
        nullableBooleanAdapter.toJson(writer, value_.hasBottomSeparator)
        writer.name("hideCategoryLabels")
        nullableBooleanAdapter.toJson(writer, value_.hideCategoryLabels)
        writer.name("hideLastUpdate")
        nullableBooleanAdapter.toJson(writer, value_.hideLastUpdate)
        writer.name("userSetting")
        nullableStringAdapter.toJson(writer, value_.userSetting)
        writer.name("unconfiguredType")
        nullableStringAdapter.toJson(writer, value_.unconfiguredType)
        writer.name("unconfiguredButtonText")
        nullableStringAdapter.toJson(writer, value_.unconfiguredButtonText)
        writer.name("unconfiguredTitle")
        nullableStringAdapter.toJson(writer, value_.unconfiguredTitle)
        writer.name("unconfiguredSubtitle")
        nullableStringAdapter.toJson(writer, value_.unconfiguredSubtitle)
        writer.name("unconfiguredEmptyText")
        nullableStringAdapter.toJson(writer, value_.unconfiguredEmptyText)
        writer.name("configuredType")
        nullableStringAdapter.toJson(writer, value_.configuredType)
        writer.name("configuredButtonText")
        nullableStringAdapter.toJson(writer, value_.configuredButtonText)
        writer.name("textTheme")
        nullableTextThemeAdapter.toJson(writer, value_.textTheme)
        writer.name("layoutRes")
        nullableStringAdapter.toJson(writer, value_.layoutRes)
        writer.name("header")
        nullableGracenoteHeaderAdapter.toJson(writer, value_.header)
        writer.name("itemCount")
        nullableIntAdapter.toJson(writer, value_.itemCount)
        writer.name("contextCard")
        nullableContextCardAdapter.toJson(writer, value_.contextCard)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("widgetSlug")
        nullableStringAdapter.toJson(writer, value_.widgetSlug)
        writer.name("tracking")
        nullableTrackingAdapter.toJson(writer, value_.tracking)
        writer.name("featureName")
        nullableStringAdapter.toJson(writer, value_.featureName)
        writer.endObject()
    }
}
