/*
 * Reads and writes GraphDescription as a JSON object through Moshi, handing each field to a value
 * adapter built once from the Moshi instance. fromJson matches each name against a fixed option
 * list, skips unknown names, and rejects explicit nulls for required fields. It then builds the
 * object with the primary constructor when "id" was present, or otherwise with a cached reflective
 * constructor that takes a bit mask, so that the class default for id applies. toJson writes all
 * nine names in a fixed order.
 */
package ca.cyletra.android.navigation

import ca.cyletra.android.navigation.GraphDescription.Arguments
import ca.cyletra.android.navigation.GraphDescription.RemoteIcon
import ca.cyletra.android.navigation.GraphDescription.SubTabs
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GraphDescriptionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GraphDescription>() {
  /**
   * The position of each name is the index that selectName returns, and it must match the when
   * branches in fromJson, so reordering this list silently swaps fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "isDefault",
      "tabTitle", "localIcon", "remoteIcon", "isShortcut", "arguments", "subTabs")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val screenTypeAdapter: JsonAdapter<ScreenType> = moshi.adapter(ScreenType::class.java,
      emptySet(), "type")

  /**
   * Boxed Boolean, so JSON null is accepted; isDefault and isShortcut share this adapter.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isDefault")

  /**
   * tabTitle and localIcon both use this one adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tabTitle")

  private val nullableRemoteIconAdapter: JsonAdapter<RemoteIcon?> =
      moshi.adapter(RemoteIcon::class.java, emptySet(), "remoteIcon")

  private val argumentsAdapter: JsonAdapter<Arguments> = moshi.adapter(Arguments::class.java,
      emptySet(), "arguments")

  private val nullableListOfSubTabsAdapter: JsonAdapter<List<SubTabs>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SubTabs::class.java), emptySet(),
      "subTabs")

  /**
   * Cached after the first reflective lookup; two threads may both do the lookup, and each stores
   * the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<GraphDescription>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("GraphDescription").append(')') }

  override fun fromJson(reader: JsonReader): GraphDescription {
    // When "id" is absent this 0 is passed but ignored, because mask bit 0 stays set and the
    // defaults constructor substitutes the class default.
    var id: Int? = 0
    var type: ScreenType? = null
    var isDefault: Boolean? = null
    var tabTitle: String? = null
    var localIcon: String? = null
    var remoteIcon: RemoteIcon? = null
    var isShortcut: Boolean? = null
    var arguments: Arguments? = null
    var subTabs: List<SubTabs>? = null
    // All bits set means every parameter is unsupplied; only bit 0 (id) is ever cleared here.
    var mask: Int = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // Clears bit 0: -1 and 0xfffffffe gives 0xfffffffe, which is -2 as an Int.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> type = screenTypeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("type", "type", reader)
        // An explicit null is kept, unlike the required fields, which throw.
        2 -> isDefault = nullableBooleanAdapter.fromJson(reader)
        3 -> tabTitle = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("tabTitle", "tabTitle", reader)
        4 -> localIcon = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("localIcon", "localIcon", reader)
        5 -> remoteIcon = nullableRemoteIconAdapter.fromJson(reader)
        6 -> isShortcut = nullableBooleanAdapter.fromJson(reader)
        7 -> arguments = argumentsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("arguments", "arguments", reader)
        8 -> subTabs = nullableListOfSubTabsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With "id" read, the mask is -2 and the direct path runs; without it the mask stays -1 and
    // the reflective path runs. Missing required fields throw on either path before the object is
    // built.
    if (mask == 0xfffffffe.toInt()) {
      // The defaulted id was read, so the primary constructor can be used directly.
      @Suppress("UNCHECKED_CAST")
      return GraphDescription(
          checkNotNull(id) { "id" },
          type ?: throw Util.missingProperty("type", "type", reader),
          isDefault,
          tabTitle ?: throw Util.missingProperty("tabTitle", "tabTitle", reader),
          localIcon ?: throw Util.missingProperty("localIcon", "localIcon", reader),
          remoteIcon,
          isShortcut,
          arguments ?: throw Util.missingProperty("arguments", "arguments", reader),
          subTabs
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      val localConstructorRef = this.constructorRef ?:
        GraphDescription::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          ScreenType::class.java,
          Boolean::class.javaObjectType, String::class.java, String::class.java,
          RemoteIcon::class.java,
          Boolean::class.javaObjectType, Arguments::class.java, List::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // Stored so that later calls skip getDeclaredConstructor.
              this.constructorRef = it
          }
      // The trailing arguments are the mask telling the constructor which defaults to apply, and a
      // null for the marker parameter.
      return localConstructorRef.newInstance(
          id,
          type ?: throw Util.missingProperty("type", "type", reader),
          isDefault,
          tabTitle ?: throw Util.missingProperty("tabTitle", "tabTitle", reader),
          localIcon ?: throw Util.missingProperty("localIcon", "localIcon", reader),
          remoteIcon,
          isShortcut,
          arguments ?: throw Util.missingProperty("arguments", "arguments", reader),
          subTabs,
          mask,
          null
      )
    }
  }

  /**
   * A null value is rejected; callers needing null output must wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: GraphDescription?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("type")
    screenTypeAdapter.toJson(writer, value_.type)
    writer.name("isDefault")
    nullableBooleanAdapter.toJson(writer, value_.isDefault)
    writer.name("tabTitle")
    stringAdapter.toJson(writer, value_.tabTitle)
    writer.name("localIcon")
    stringAdapter.toJson(writer, value_.localIcon)
    writer.name("remoteIcon")
    nullableRemoteIconAdapter.toJson(writer, value_.remoteIcon)
    writer.name("isShortcut")
    nullableBooleanAdapter.toJson(writer, value_.isShortcut)
    writer.name("arguments")
    argumentsAdapter.toJson(writer, value_.arguments)
    writer.name("subTabs")
    nullableListOfSubTabsAdapter.toJson(writer, value_.subTabs)
    writer.endObject()
  }
}
