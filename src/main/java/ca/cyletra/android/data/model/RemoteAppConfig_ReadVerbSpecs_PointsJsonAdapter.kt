/*
 * Converts the Points settings object to and from a JSON object using Moshi. fromJson reads each
 * known key into its own nullable local and skips unknown keys. Once the object closes, it builds
 * Points and throws if any of the eight keys was absent. toJson always writes all eight keys in a
 * fixed order. The options table and the index branches in fromJson must stay aligned.
 */
package ca.cyletra.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteAppConfig_ReadVerbSpecs_PointsJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteAppConfig.ReadVerbSpecs.Points>() {

  /**
   * selectName returns a key's position in this list, or -1 if the key is not in it. For example,
   * "threshold" maps to 7. Reordering this list requires renumbering the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("intervalTimeInMillis",
      "perIntervalTimeSpent",
      "onReachingScrollDepth",
      "forScrollingOnSmallDevice",
      "forScrollingOnBigDevice",
      "forSharingOnSmallDevice",
      "forSharingOnBigDevice",
      "threshold")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "intervalTimeInMillis")

  /**
   * This single adapter serves all seven Double properties, even though it is requested under the
   * perIntervalTimeSpent name.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "perIntervalTimeSpent")

  /**
   * A capacity of 58 fits the result exactly: 21 characters for "GeneratedJsonAdapter(", 36 for
   * the type name and 1 for ")".
   */
  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("RemoteAppConfig.ReadVerbSpecs.Points").append(')')
    }

  override fun fromJson(reader: JsonReader): RemoteAppConfig.ReadVerbSpecs.Points {
    // Each local starts as null, so a key that never appears can be detected once the loop ends.
    var intervalTimeInMillis: Long? = null
    var perIntervalTimeSpent: Double? = null
    var onReachingScrollDepth: Double? = null
    var forScrollingOnSmallDevice: Double? = null
    var forScrollingOnBigDevice: Double? = null
    var forSharingOnSmallDevice: Double? = null
    var forSharingOnBigDevice: Double? = null
    var threshold: Double? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws unexpectedNull right away instead of counting as a missing
        // key. If a key appears twice, the later value overwrites the earlier one.
        0 -> intervalTimeInMillis = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intervalTimeInMillis", "intervalTimeInMillis", reader)
        1 -> perIntervalTimeSpent = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("perIntervalTimeSpent", "perIntervalTimeSpent", reader)
        2 -> onReachingScrollDepth = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onReachingScrollDepth", "onReachingScrollDepth", reader)
        3 -> forScrollingOnSmallDevice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("forScrollingOnSmallDevice", "forScrollingOnSmallDevice", reader)
        4 -> forScrollingOnBigDevice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("forScrollingOnBigDevice", "forScrollingOnBigDevice", reader)
        5 -> forSharingOnSmallDevice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("forSharingOnSmallDevice", "forSharingOnSmallDevice", reader)
        6 -> forSharingOnBigDevice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("forSharingOnBigDevice", "forSharingOnBigDevice", reader)
        7 -> threshold = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("threshold", "threshold", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array, so the
          // reader stays positioned at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Arguments are checked in order, so the first absent key is the one reported. For example, if
    // both perIntervalTimeSpent and threshold are missing, the error names perIntervalTimeSpent.
    return RemoteAppConfig.ReadVerbSpecs.Points(
        intervalTimeInMillis = intervalTimeInMillis ?: throw Util.missingProperty("intervalTimeInMillis", "intervalTimeInMillis", reader),
        perIntervalTimeSpent = perIntervalTimeSpent ?: throw Util.missingProperty("perIntervalTimeSpent", "perIntervalTimeSpent", reader),
        onReachingScrollDepth = onReachingScrollDepth ?: throw Util.missingProperty("onReachingScrollDepth", "onReachingScrollDepth", reader),
        forScrollingOnSmallDevice = forScrollingOnSmallDevice ?: throw Util.missingProperty("forScrollingOnSmallDevice", "forScrollingOnSmallDevice", reader),
        forScrollingOnBigDevice = forScrollingOnBigDevice ?: throw Util.missingProperty("forScrollingOnBigDevice", "forScrollingOnBigDevice", reader),
        forSharingOnSmallDevice = forSharingOnSmallDevice ?: throw Util.missingProperty("forSharingOnSmallDevice", "forSharingOnSmallDevice", reader),
        forSharingOnBigDevice = forSharingOnBigDevice ?: throw Util.missingProperty("forSharingOnBigDevice", "forSharingOnBigDevice", reader),
        threshold = threshold ?: throw Util.missingProperty("threshold", "threshold", reader)
    )
  }

  /**
   * Null is rejected here. Callers that need to write null must use the nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: RemoteAppConfig.ReadVerbSpecs.Points?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // The keys are written in the same order as the options table, and none are omitted, so
    // fromJson can read the output back.
    writer.beginObject()
    writer.name("intervalTimeInMillis")
    longAdapter.toJson(writer, value_.intervalTimeInMillis)
    writer.name("perIntervalTimeSpent")
    doubleAdapter.toJson(writer, value_.perIntervalTimeSpent)
    writer.name("onReachingScrollDepth")
    doubleAdapter.toJson(writer, value_.onReachingScrollDepth)
    writer.name("forScrollingOnSmallDevice")
    doubleAdapter.toJson(writer, value_.forScrollingOnSmallDevice)
    writer.name("forScrollingOnBigDevice")
    doubleAdapter.toJson(writer, value_.forScrollingOnBigDevice)
    writer.name("forSharingOnSmallDevice")
    doubleAdapter.toJson(writer, value_.forSharingOnSmallDevice)
    writer.name("forSharingOnBigDevice")
    doubleAdapter.toJson(writer, value_.forSharingOnBigDevice)
    writer.name("threshold")
    doubleAdapter.toJson(writer, value_.threshold)
    writer.endObject()
  }
}
