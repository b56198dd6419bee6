/*
 * Reads and writes User as a JSON object with the keys "id", "tier", "experiment" and "consent",
 * each through a nullable adapter from the Moshi instance, with tier and consent sharing one
 * String adapter. fromJson skips unknown keys and clears one bit of mask0 for each key it reads,
 * in option order. When all four keys appeared, it calls the primary constructor. Otherwise it
 * calls the Kotlin defaults constructor, looked up once and cached in constructorRef, so absent
 * fields get their declared defaults. toJson writes all four keys.
 */
package ca.cyletra.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {

    private val options: JsonReader.Options
        = JsonReader.Options.of("id",
        "tier",
        "experiment",
        "consent")

    private val nullableIdAdapter: JsonAdapter<User.Id?>
        = moshi.adapter(User.Id::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?>
        = moshi.adapter(String::class.java, emptySet(), "tier")
    private val nullableExperimentAdapter: JsonAdapter<User.Experiment?> = moshi.adapter(User.Experiment::class.java, emptySet(),
        "experiment")

    /**
     * Volatile so a constructor cached by one thread is visible to readers on other threads.
     */
    @Volatile
    private var constructorRef: Constructor<User>? = null

    override fun toString(): String {
        return buildString(26) {
            append("GeneratedJsonAdapter(").append("User").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): User? {
        var id: User.Id? = null
        var tier: String? = null
        var experiment: User.Experiment? = null
        var consent: String? = null
        // Bit n stands for option n; a set bit means that property was absent and needs its
        // default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableIdAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    tier = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    experiment = nullableExperimentAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    consent = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // The right side is -16, so this holds only when bits 0 to 3 are all cleared: every key
        // was present, even if its value was null.
        if (mask0 == (-1 and 1.inv() and 2.inv() and 4.inv() and 8.inv())) {
            return User(
                id = id,
                tier = tier,
                experiment = experiment,
                consent = consent,
            )
        } else {
            val localConstructor: Constructor<User> = this.constructorRef ?:
            User::class.java.getDeclaredConstructor(User.Id::class.java, String::class.java, User.Experiment::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // For input {"id":{}}, mask0 is -2, so tier, experiment and consent, passed as null,
            // are replaced with their null defaults.
            return localConstructor.newInstance(
                id,
                tier,
                experiment,
                consent,
                mask0,
                null
            )
        }
    }

    /**
     * Null fields are still written under their key; a null User throws unless the adapter is
     * wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: User?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIdAdapter.toJson(writer, value_.id)
        writer.name("tier")
        nullableStringAdapter.toJson(writer, value_.tier)
        writer.name("experiment")
        nullableExperimentAdapter.toJson(writer, value_.experiment)
        writer.name("consent")
        nullableStringAdapter.toJson(writer, value_.consent)
        writer.endObject()
    }
}
