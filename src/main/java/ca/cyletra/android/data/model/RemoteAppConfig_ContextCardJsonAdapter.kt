/*
 * Converts between JSON objects and RemoteAppConfig.ContextCard with Moshi, using one delegate
 * adapter per property type. The constructor asks the Moshi instance for each delegate once.
 * fromJson matches each incoming key to a position in options, reads the value through the
 * delegate for that property, and keeps the results in local variables until the object closes;
 * only then does it build the card. Five properties must be present and non-null: id, type,
 * shouldShow, lineupSlugs and arguments. The rest may be missing or null, and toJson writes every
 * property under its key in the same order as options.
 */
package ca.cyletra.android.data.model

import ca.cyletra.android.data.model.RemoteAppConfig.ContextCard.Arguments
import ca.cyletra.android.data.model.RemoteAppConfig.ContextCard.Border
import ca.cyletra.android.data.model.RemoteAppConfig.ContextCard.Button
import ca.cyletra.android.data.model.RemoteAppConfig.ContextCard.Color
import ca.cyletra.android.data.model.RemoteAppConfig.ContextCard.DateWindow
import ca.cyletra.android.data.model.RemoteAppConfig.ContextCard.Image
import ca.cyletra.android.data.model.RemoteAppConfig.ContextCard.Text
import ca.cyletra.android.model.Background

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Uses the Moshi instance only to look up delegates, and every field below is a val set at
 * construction, so calls to fromJson and toJson change no adapter state.
 */
class RemoteAppConfig_ContextCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteAppConfig.ContextCard>() {
    /**
     * Position in this list is the index that selectName returns, so the when branches in fromJson
     * depend on this exact order; inserting a key here shifts every later branch. For example,
     * "shouldShow" is index 3 and "arguments" is index 11.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("metaDescription",
        "id", "type", "shouldShow", "title", "subtitle", "primaryButton", "dismissButton",
        "orderLineupIds", "lineupSlugs", "categoryIds", "arguments", "position", "titleFormatters",
        "background", "backgroundColor", "foregroundColor",
        "layoutRes", "headerImage", "border", "visibleDates", "backgroundClickableAsPrimaryButton")

    /**
     * The third argument gives a field name for Moshi's error messages; this String delegate is
     * shared by metaDescription and layoutRes.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "metaDescription")

    /**
     * Same String lookup as above but typed non-null for id and type; fromJson still checks each
     * result for null and throws if it finds one.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    /**
     * Boolean::class.java is the primitive boolean type, unlike the boxed type used for
     * backgroundClickableAsPrimaryButton further down.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "shouldShow")

    private val nullableTextAdapter: JsonAdapter<Text?> = moshi.adapter(RemoteAppConfig.ContextCard.Text::class.java,
        emptySet(), "title")

    private val nullableButtonAdapter: JsonAdapter<Button?> = moshi.adapter(Button::class.java,
        emptySet(),"primaryButton")

    /**
     * Shared by the three optional String lists: orderLineupIds, categoryIds and titleFormatters.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "orderLineupIds")

    /**
     * Same list type as the previous delegate, used only for lineupSlugs, whose null is rejected
     * in fromJson; an empty list is still accepted.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "lineupSlugs")

    private val argumentsAdapter: JsonAdapter<Arguments> = moshi.adapter(RemoteAppConfig.ContextCard.Arguments::class.java, emptySet(), "arguments")

    /**
     * javaObjectType requests the boxed Integer, so position can stay null when it is missing or
     * given as JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "position")

    private val nullableBackgroundAdapter: JsonAdapter<Background?> = moshi.adapter(Background::class.java,
        emptySet(), "background")

    /**
     * Shared by backgroundColor and foregroundColor.
     */
    private val nullableColorAdapter: JsonAdapter<Color?> = moshi.adapter(Color::class.java,
        emptySet(), "backgroundColor")

    private val nullableImageAdapter: JsonAdapter<Image?> = moshi.adapter(Image::class.java,
        emptySet(), "headerImage")

    private val nullableBorderAdapter: JsonAdapter<Border?> = moshi.adapter(Border::class.java,
        emptySet(), "border")

    private val nullableListOfDateWindowAdapter: JsonAdapter<List<DateWindow>?> = moshi.adapter(Types.newParameterizedType(List::class.java, DateWindow::class.java),
        emptySet(), "visibleDates")

    /**
     * Boxed Boolean so this property can be null, unlike the required shouldShow.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "backgroundClickableAsPrimaryButton")

    override fun toString(): String {
        // 49 is the exact length of "GeneratedJsonAdapter(RemoteAppConfig.ContextCard)", which is
        // 21 + 27 + 1 characters, so the builder never has to grow.
        return buildString(49) {
        append("GeneratedJsonAdapter(").append("RemoteAppConfig.ContextCard").append(')')
    } }

    override fun fromJson(reader: JsonReader): RemoteAppConfig.ContextCard {
        // Every property starts as null, so after the loop a null required value means its key
        // never appeared. If a key repeats, the later value replaces the earlier one.
        var metaDescription: String? = null
        var id: String? = null
        var type: String? = null
        var shouldShow: Boolean? = null
        var title: Text? = null
        var subtitle: Text? = null
        var primaryButton: Button? = null
        var dismissButton: Button? = null
        var orderLineupIds: List<String>? = null
        var lineupSlugs: List<String>? = null
        var categoryIds: List<String>? = null
        var arguments: Arguments? = null
        var position: Int? = null
        var titleFormatters: List<String>? = null
        var background: Background? = null
        var backgroundColor: Color? = null
        var foregroundColor: Color? = null
        var layoutRes: String? = null
        var headerImage: Image? = null
        var border: Border? = null
        var visibleDates: List<DateWindow>? = null
        var backgroundClickableAsPrimaryButton: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any key not listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Drops an unlisted key together with its whole value, including any nested
                    // object or array, so extra keys in the payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> metaDescription = nullableStringAdapter.fromJson(reader)
                1 -> {
                    id = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required property fails here with unexpectedNull
                    // naming the property; a key that is absent is caught later by missingProperty
                    // when the card is built.
                    if (id == null) {
                        throw Util.unexpectedNull("id",
                            "id", reader)
                    }
                }
                2 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type",
                            "type", reader)
                    }
                }
                3 -> {
                    shouldShow = booleanAdapter.fromJson(reader)
                    if (shouldShow == null) {
                        throw Util.unexpectedNull("shouldShow",
                            "shouldShow", reader)
                    }
                }
                4 -> title = nullableTextAdapter.fromJson(reader)
                5 -> subtitle = nullableTextAdapter.fromJson(reader)
                6 -> primaryButton = nullableButtonAdapter.fromJson(reader)
                7 -> dismissButton = nullableButtonAdapter.fromJson(reader)
                8 -> orderLineupIds = nullableListOfStringAdapter.fromJson(reader)
                9 -> {
                    lineupSlugs = listOfStringAdapter.fromJson(reader)
                    // Only null is rejected here; [] passes and gives an empty list.
                    if (lineupSlugs == null) {
                        throw Util.unexpectedNull("lineupSlugs",
                            "lineupSlugs", reader)
                    }

                }
                10 -> categoryIds = nullableListOfStringAdapter.fromJson(reader)
                11 -> {
                    arguments = argumentsAdapter.fromJson(reader)
                    if (arguments == null) {
                        throw Util.unexpectedNull("arguments",
                            "arguments", reader)
                    }
                }
                12 -> position = nullableIntAdapter.fromJson(reader)
                13 -> titleFormatters = nullableListOfStringAdapter.fromJson(reader)
                14 -> background = nullableBackgroundAdapter.fromJson(reader)
                15 -> backgroundColor = nullableColorAdapter.fromJson(reader)
                16 -> foregroundColor = nullableColorAdapter.fromJson(reader)
                17 -> layoutRes = nullableStringAdapter.fromJson(reader)
                18 -> headerImage = nullableImageAdapter.fromJson(reader)
                19 -> border = nullableBorderAdapter.fromJson(reader)
                20 -> visibleDates = nullableListOfDateWindowAdapter.fromJson(reader)
                21 -> backgroundClickableAsPrimaryButton = nullableBooleanAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace, so the reader sits past this object before the card is
        // built.
        reader.endObject()
        // Arguments are evaluated in the order written, so the first missing required key in this
        // list is the one reported. With input {"id":"a"}, id passes and type throws
        // missingProperty before shouldShow is checked.
        return RemoteAppConfig.ContextCard(
            metaDescription = metaDescription,
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            shouldShow = shouldShow ?: throw Util.missingProperty("shouldShow", "shouldShow", reader),
            title = title,
            subtitle = subtitle,
            primaryButton = primaryButton,
            dismissButton = dismissButton,
            orderLineupIds = orderLineupIds,
            lineupSlugs = lineupSlugs ?: throw Util.missingProperty("lineupSlugs", "lineupSlugs", reader),
            categoryIds = categoryIds,
            arguments = arguments ?: throw Util.missingProperty("arguments", "arguments", reader),
            position = position,
            titleFormatters = titleFormatters,
            background = background,
            backgroundColor = backgroundColor,
            foregroundColor = foregroundColor,
            layoutRes = layoutRes,
            headerImage = headerImage,
            border = border,
            visibleDates = visibleDates,
            backgroundClickableAsPrimaryButton = backgroundClickableAsPrimaryButton
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteAppConfig.ContextCard?) {
        // Null is refused rather than written, because this adapter always opens an object; the
        // message points to nullSafe(), which wraps the adapter so that it writes JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every key, optional ones included even when null, in the same order as options,
        // so the output contains the keys that fromJson reads.
        writer.beginObject()
        writer.name("metaDescription")
        nullableStringAdapter.toJson(writer, value_.metaDescription)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("shouldShow")
        booleanAdapter.toJson(writer, value_.shouldShow)
        writer.name("title")
        nullableTextAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        nullableTextAdapter.toJson(writer, value_.subtitle)
        writer.name("primaryButton")
        nullableButtonAdapter.toJson(writer, value_.primaryButton)
        writer.name("dismissButton")
        nullableButtonAdapter.toJson(writer, value_.dismissButton)
        writer.name("orderLineupIds")
        nullableListOfStringAdapter.toJson(writer, value_.orderLineupIds)
        writer.name("lineupSlugs")
        // lineupSlugs and arguments use the non-null delegates, which matches the non-null checks
        // fromJson applies to them.
        listOfStringAdapter.toJson(writer, value_.lineupSlugs)
        writer.name("categoryIds")
        nullableListOfStringAdapter.toJson(writer, value_.categoryIds)
        writer.name("arguments")
        argumentsAdapter.toJson(writer, value_.arguments)
        writer.name("position")
        nullableIntAdapter.toJson(writer, value_.position)
        writer.name("titleFormatters")
        nullableListOfStringAdapter.toJson(writer, value_.titleFormatters)
        writer.name("background")
        nullableBackgroundAdapter.toJson(writer, value_.background)
        writer.name("backgroundColor")
        nullableColorAdapter.toJson(writer, value_.backgroundColor)
        writer.name("foregroundColor")
        nullableColorAdapter.toJson(writer, value_.foregroundColor)
        writer.name("layoutRes")
        nullableStringAdapter.toJson(writer, value_.layoutRes)
        writer.name("headerImage")
        nullableImageAdapter.toJson(writer, value_.headerImage)
        writer.name("border")
        nullableBorderAdapter.toJson(writer, value_.border)
        writer.name("visibleDates")
        nullableListOfDateWindowAdapter.toJson(writer, value_.visibleDates)
        writer.name("backgroundClickableAsPrimaryButton")
        nullableBooleanAdapter.toJson(writer, value_.backgroundClickableAsPrimaryButton)
        writer.endObject()
    }
}
