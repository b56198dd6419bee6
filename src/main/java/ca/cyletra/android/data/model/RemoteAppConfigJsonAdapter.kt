/*
 * Converts RemoteAppConfig to and from JSON with Moshi, handing each field to a sub-adapter that
 * is fetched from the Moshi instance once, at construction. fromJson accepts the object's names in
 * any order and matches each against a fixed options table by index. It keeps every decoded value
 * in a local and builds RemoteAppConfig only after the object ends, throwing for required fields
 * that are absent or explicitly null. toJson writes all sixteen names in one fixed order. Reading
 * and writing share the same adapters, so each field follows the same typing rules in both
 * directions.
 */
package ca.cyletra.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RemoteAppConfigJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteAppConfig>() {
    /**
     * The position of each name here is the index that selectName returns, so it must match the
     * branch numbers in fromJson. For example, "scheduleAds" is index 3 and lands in branch 3.
     * Inserting or reordering a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("version", "contextCards",
        "lineupAds", "scheduleAds", "readVerbSpecs", "continuousReading", "inAppReviewEnabled",
        "membershipEnabled", "inAppUpdateEnabled", "inAppUpdateNotifyUserDaysInterval", "mediaAssets",
        "isMandatoryAuthenticationEnabled", "isCmpRollbackOn", "isChromeCastAllowed",
        "isStronglySuggestedAuthenticationEnabled", "isFinalRelease")

    /**
     * The boxed Int type lets a JSON null decode to null. This adapter also serves
     * inAppUpdateNotifyUserDaysInterval in both directions.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "version")

    /**
     * The parameterized List type lets Moshi find the element adapter for ContextCard. A null list
     * is rejected in fromJson, not by this adapter.
     */
    private val listOfContextCardAdapter: JsonAdapter<List<RemoteAppConfig.ContextCard>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RemoteAppConfig.ContextCard::class.java),
      emptySet(), "contextCards")

    /**
     * This single adapter serves both lineupAds and scheduleAds, because both fields are typed
     * LineupAds.
     */
    private val nullableLineupAdsAdapter: JsonAdapter<RemoteAppConfig.LineupAds?> =
      moshi.adapter(RemoteAppConfig.LineupAds::class.java, emptySet(), "lineupAds")

    private val nullableReadVerbSpecsAdapter: JsonAdapter<RemoteAppConfig.ReadVerbSpecs?> =
      moshi.adapter(RemoteAppConfig.ReadVerbSpecs::class.java, emptySet(), "readVerbSpecs")

    private val nullableContinuousReadingAdapter: JsonAdapter<RemoteAppConfig.ContinuousReading?>
      = moshi.adapter(RemoteAppConfig.ContinuousReading::class.java, emptySet(),
        "continuousReading")

    /**
     * Serves the five required flags: inAppReviewEnabled, membershipEnabled, inAppUpdateEnabled,
     * isCmpRollbackOn and isChromeCastAllowed. fromJson still checks its result against null and
     * throws via Util.unexpectedNull.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "inAppReviewEnabled")

    private val nullableMediaAssetsAdapter: JsonAdapter<RemoteAppConfig.MediaAssets?> =
      moshi.adapter(RemoteAppConfig.MediaAssets::class.java, emptySet(), "mediaAssets")

    /**
     * The boxed Boolean accepts JSON null. It is shared by the three optional flags:
     * isMandatoryAuthenticationEnabled, isStronglySuggestedAuthenticationEnabled and
     * isFinalRelease.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isMandatoryAuthenticationEnabled")

    override fun toString(): String = "GeneratedJsonAdapter(RemoteAppConfig)"

    /**
     * Each local starts as null, meaning "not seen yet". If a name appears twice, the later value
     * overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): RemoteAppConfig {
      var version: Int? = null
      var contextCards: List<RemoteAppConfig.ContextCard>? = null
      var lineupAds: RemoteAppConfig.LineupAds? = null
      var scheduleAds: RemoteAppConfig.LineupAds? = null
      var readVerbSpecs: RemoteAppConfig.ReadVerbSpecs? = null
      var continuousReading: RemoteAppConfig.ContinuousReading? = null
      var inAppReviewEnabled: Boolean? = null
      var membershipEnabled: Boolean? = null
      var inAppUpdateEnabled: Boolean? = null
      var inAppUpdateNotifyUserDaysInterval: Int? = null
      var mediaAssets: RemoteAppConfig.MediaAssets? = null
      var isMandatoryAuthenticationEnabled: Boolean? = null
      var isCmpRollbackOn: Boolean? = null
      var isChromeCastAllowed: Boolean? = null
      var isStronglySuggestedAuthenticationEnabled: Boolean? = null
      var isFinalRelease: Boolean? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          // An explicit null and an absent "version" both leave version null, so the result cannot
          // tell them apart.
          0 -> version = nullableIntAdapter.fromJson(reader)
          1 -> {
            // An explicit null fails right here with an unexpected-null error. An absent key
            // instead fails after endObject with a missing-property error.
            contextCards = listOfContextCardAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contextCards",
              "contextCards", reader)
          }

          2 -> lineupAds = nullableLineupAdsAdapter.fromJson(reader)
          3 -> scheduleAds = nullableLineupAdsAdapter.fromJson(reader)
          4 -> readVerbSpecs = nullableReadVerbSpecsAdapter.fromJson(reader)
          5 -> continuousReading = nullableContinuousReadingAdapter.fromJson(reader)
          6 -> {
            // A required flag given as JSON null throws at once, naming both the property and the
            // JSON key.
            inAppReviewEnabled = booleanAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("inAppReviewEnabled", "inAppReviewEnabled", reader)
          }

          7 -> membershipEnabled = booleanAdapter.fromJson(reader) ?:
                  throw Util.unexpectedNull("membershipEnabled", "membershipEnabled", reader)

          8 -> inAppUpdateEnabled = booleanAdapter.fromJson(reader) ?:
                  throw Util.unexpectedNull("inAppUpdateEnabled", "inAppUpdateEnabled", reader)

          // Optional, so null or absence simply leaves the interval null.
          9 -> inAppUpdateNotifyUserDaysInterval = nullableIntAdapter.fromJson(reader)
          10 -> mediaAssets = nullableMediaAssetsAdapter.fromJson(reader)
          11 -> isMandatoryAuthenticationEnabled = nullableBooleanAdapter.fromJson(reader)
          12 -> isCmpRollbackOn = booleanAdapter.fromJson(reader) ?:
                  throw Util.unexpectedNull("isCmpRollbackOn", "isCmpRollbackOn", reader)

          13 -> isChromeCastAllowed = booleanAdapter.fromJson(reader) ?:
                  throw Util.unexpectedNull("isChromeCastAllowed", "isChromeCastAllowed", reader)

          // Optional, so unlike isCmpRollbackOn and isChromeCastAllowed, a null here is kept
          // rather than rejected.
          14 -> isStronglySuggestedAuthenticationEnabled = nullableBooleanAdapter.fromJson(reader)
          15 -> isFinalRelease = nullableBooleanAdapter.fromJson(reader)
          -1 -> {
// Unknown name, skip it.
            reader.skipName()
            // Both the name and its whole value, including any nested object or array, are
            // consumed so that the next hasNext sees the following key.
            reader.skipValue()
          }
        }
      }
      // Required checks run only after the whole object is consumed, so required keys may appear
      // in any position. For example, {"inAppReviewEnabled":true,...,"contextCards":[]} still
      // builds.
      reader.endObject()
      // Each elvis throw here fires only for a required key that never appeared. Fields without
      // one pass through as null.
      return RemoteAppConfig(
              version = version,
              contextCards = contextCards ?: throw Util.missingProperty("contextCards",
                "contextCards", reader),
              lineupAds = lineupAds,
              scheduleAds = scheduleAds,
              readVerbSpecs = readVerbSpecs,
              continuousReading = continuousReading,
              inAppReviewEnabled = inAppReviewEnabled ?: throw Util.missingProperty(
                "inAppReviewEnabled", "inAppReviewEnabled", reader),
              membershipEnabled = membershipEnabled ?: throw Util.missingProperty(
                "membershipEnabled", "membershipEnabled", reader),
              inAppUpdateEnabled = inAppUpdateEnabled ?: throw Util.missingProperty(
                "inAppUpdateEnabled", "inAppUpdateEnabled", reader),
              inAppUpdateNotifyUserDaysInterval = inAppUpdateNotifyUserDaysInterval,
              mediaAssets = mediaAssets,
              isMandatoryAuthenticationEnabled = isMandatoryAuthenticationEnabled,
              isCmpRollbackOn = isCmpRollbackOn ?: throw Util.missingProperty("isCmpRollbackOn",
                "isCmpRollbackOn", reader),
              isChromeCastAllowed = isChromeCastAllowed ?: throw Util.missingProperty(
                "isChromeCastAllowed", "isChromeCastAllowed", reader),
              isStronglySuggestedAuthenticationEnabled = isStronglySuggestedAuthenticationEnabled,
              isFinalRelease = isFinalRelease,
      )
    }

    /**
     * A null value is refused with an exception rather than written as JSON null. Callers that
     * need null output must wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: RemoteAppConfig?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Names are always written in this fixed order, whatever order the input JSON used.
      writer.beginObject()
      writer.name("version")
      // A null version is handed to the nullable adapter rather than skipped here. Whether the key
      // then appears in the output depends on the writer's null settings.
      nullableIntAdapter.toJson(writer, value_.version)

      writer.name("contextCards")
      listOfContextCardAdapter.toJson(writer, value_.contextCards)

      writer.name("lineupAds")
      nullableLineupAdsAdapter.toJson(writer, value_.lineupAds)

      writer.name("scheduleAds")
      // Reuses the LineupAds adapter, so scheduleAds is written with the same shape as lineupAds.
      nullableLineupAdsAdapter.toJson(writer, value_.scheduleAds)

      writer.name("readVerbSpecs")
      nullableReadVerbSpecsAdapter.toJson(writer, value_.readVerbSpecs)

      writer.name("continuousReading")
      nullableContinuousReadingAdapter.toJson(writer, value_.continuousReading)

      writer.name("inAppReviewEnabled")
      booleanAdapter.toJson(writer, value_.inAppReviewEnabled)

      writer.name("membershipEnabled")
      booleanAdapter.toJson(writer, value_.membershipEnabled)

      writer.name("inAppUpdateEnabled")
      booleanAdapter.toJson(writer, value_.inAppUpdateEnabled)

      writer.name("inAppUpdateNotifyUserDaysInterval")
      // Passed through the nullable Int adapter, the same one used on read, so null round-trips.
      nullableIntAdapter.toJson(writer, value_.inAppUpdateNotifyUserDaysInterval)

      writer.name("mediaAssets")
      nullableMediaAssetsAdapter.toJson(writer, value_.mediaAssets)

      writer.name("isMandatoryAuthenticationEnabled")
      nullableBooleanAdapter.toJson(writer, value_.isMandatoryAuthenticationEnabled)

      writer.name("isCmpRollbackOn")
      // The non-null Boolean property goes through the same adapter that fromJson requires
      // non-null.
      booleanAdapter.toJson(writer, value_.isCmpRollbackOn)

      writer.name("isChromeCastAllowed")
      booleanAdapter.toJson(writer, value_.isChromeCastAllowed)

      writer.name("isStronglySuggestedAuthenticationEnabled")
      nullableBooleanAdapter.toJson(writer, value_.isStronglySuggestedAuthenticationEnabled)

      writer.name("isFinalRelease")
      // Optional, like isStronglySuggestedAuthenticationEnabled, so a null value is passed to the
      // nullable adapter.
      nullableBooleanAdapter.toJson(writer, value_.isFinalRelease)

      // Closes the object opened by beginObject after all sixteen names are written.
      writer.endObject()
    }
}
