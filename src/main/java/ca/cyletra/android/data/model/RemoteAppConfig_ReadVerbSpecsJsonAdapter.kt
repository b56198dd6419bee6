/*
 * Reads and writes the ReadVerbSpecs section of the remote app config as JSON. Scalar fields go
 * through Moshi's primitive boolean, double and long adapters. The three nested objects are handed
 * to whatever adapters the given Moshi supplies for their types, so parsing recurses into them.
 * fromJson gathers values into nullable locals in any key order and constructs the object only at
 * the end, requiring all six keys; toJson emits them in declaration order.
 */
package ca.cyletra.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteAppConfig_ReadVerbSpecsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RemoteAppConfig.ReadVerbSpecs>() {
  /**
   * Position in this list is the number selectName returns and each when branch in fromJson
   * matches on, so reordering keys here means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isActive", "scrollDepthPercent",
      "inactivityThresholdInMillis", "bigDeviceThreshold", "timeSpent", "points")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "isActive")

  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter<Double>(Double::class.javaPrimitiveType, emptySet(), "scrollDepthPercent")

  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(),
      "inactivityThresholdInMillis")

  /**
   * The nested adapters are fetched once at construction and reused for every read and write.
   */
  private val bigDeviceThresholdAdapter: JsonAdapter<RemoteAppConfig.ReadVerbSpecs.BigDeviceThreshold>
      = moshi.adapter<RemoteAppConfig.ReadVerbSpecs.BigDeviceThreshold>(RemoteAppConfig.ReadVerbSpecs.BigDeviceThreshold::class.java,
      emptySet(), "bigDeviceThreshold")

  private val timeSpentAdapter: JsonAdapter<RemoteAppConfig.ReadVerbSpecs.TimeSpent> =
      moshi.adapter<RemoteAppConfig.ReadVerbSpecs.TimeSpent>(RemoteAppConfig.ReadVerbSpecs.TimeSpent::class.java,
      emptySet(), "timeSpent")

  private val pointsAdapter: JsonAdapter<RemoteAppConfig.ReadVerbSpecs.Points> =
      moshi.adapter<RemoteAppConfig.ReadVerbSpecs.Points>(RemoteAppConfig.ReadVerbSpecs.Points::class.java,
      emptySet(), "points")

  override fun fromJson(reader: JsonReader): RemoteAppConfig.ReadVerbSpecs {
    var isActive: Boolean? = null
    var scrollDepthPercent: Double? = null
    var inactivityThresholdInMillis: Long? = null
    var bigDeviceThreshold: RemoteAppConfig.ReadVerbSpecs.BigDeviceThreshold? = null
    var timeSpent: RemoteAppConfig.ReadVerbSpecs.TimeSpent? = null
    var points: RemoteAppConfig.ReadVerbSpecs.Points? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> isActive = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isActive", "isActive", reader)
        // A JSON integer such as 75 is accepted here and stored as 75.0.
        1 -> scrollDepthPercent = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("scrollDepthPercent", "scrollDepthPercent", reader)
        // The long adapter needs an integral value; a fraction such as 1.5 fails the parse instead
        // of being truncated.
        2 -> inactivityThresholdInMillis = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("inactivityThresholdInMillis", "inactivityThresholdInMillis",
                reader)
        // A null nested object throws here instead of being left for a default.
        3 -> bigDeviceThreshold = bigDeviceThresholdAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("bigDeviceThreshold", "bigDeviceThreshold", reader)
        4 -> timeSpent = timeSpentAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("timeSpent", "timeSpent", reader)
        5 -> points = pointsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("points", "points", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value discards a whole nested structure if the unknown key holds one, so
          // extra keys in the JSON do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with isActive, scrollDepthPercent, inactivityThresholdInMillis,
    // bigDeviceThreshold and timeSpent but no points reaches this point with points still null and
    // throws missingProperty for points.
    return RemoteAppConfig.ReadVerbSpecs(
        isActive = isActive ?: throw Util.missingProperty("isActive", "isActive", reader),
        scrollDepthPercent = scrollDepthPercent ?:
            throw Util.missingProperty("scrollDepthPercent", "scrollDepthPercent", reader),
        inactivityThresholdInMillis = inactivityThresholdInMillis ?:
            throw Util.missingProperty("inactivityThresholdInMillis",
            "inactivityThresholdInMillis", reader),
        bigDeviceThreshold = bigDeviceThreshold ?:
            throw Util.missingProperty("bigDeviceThreshold", "bigDeviceThreshold", reader),
        timeSpent = timeSpent ?: throw Util.missingProperty("timeSpent", "timeSpent", reader),
        points = points ?: throw Util.missingProperty("points", "points", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RemoteAppConfig.ReadVerbSpecs?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isActive")
    booleanAdapter.toJson(writer, value_.isActive)
    writer.name("scrollDepthPercent")
    doubleAdapter.toJson(writer, value_.scrollDepthPercent)
    writer.name("inactivityThresholdInMillis")
    longAdapter.toJson(writer, value_.inactivityThresholdInMillis)
    writer.name("bigDeviceThreshold")
    bigDeviceThresholdAdapter.toJson(writer, value_.bigDeviceThreshold)
    writer.name("timeSpent")
    timeSpentAdapter.toJson(writer, value_.timeSpent)
    writer.name("points")
    pointsAdapter.toJson(writer, value_.points)
    writer.endObject()
  }

  /**
   * Capacity 51 is the exact length: 21 for GeneratedJsonAdapter(, 29 for the type name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("RemoteAppConfig.ReadVerbSpecs").append(')')
    }
}
