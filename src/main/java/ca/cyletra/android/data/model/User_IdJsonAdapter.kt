/*
 * Converts a User.Id to and from a JSON object with "cbc", "lr" and "cbcplus" string fields. While
 * reading, a bit mask tracks which fields appeared. With all three present, the normal constructor
 * runs; otherwise the Kotlin defaults constructor, found once by reflection and cached, supplies
 * values for the missing ones. Writing always emits all three names.
 */
package ca.cyletra.android.data.model

import ca.cyletra.android.data.model.User.Id
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class User_IdJsonAdapter(moshi: Moshi) : JsonAdapter<Id>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cbc", "lr", "cbcplus")

    /**
     * One nullable String adapter serves all three fields.
     */
    private val nullableAnyAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "cbc")

    override fun fromJson(reader: JsonReader): Id {
        // Bits 0, 1 and 2 stand for cbc, lr and cbcplus; a set bit means the field has not been
        // seen.
        var mask = -1;
        var cbc: String? = null;
        var lr: String? = null;
        var cbcplus: String? = null;

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cbc = nullableAnyAdapter.fromJson(reader);
                    mask = mask and 1.inv()
                }
                1 -> {
                    lr = nullableAnyAdapter.fromJson(reader);
                    mask = mask and 2.inv()
                }
                2 -> {
                    cbcplus = nullableAnyAdapter.fromJson(reader);
                    // A present field clears its bit even when its JSON value is null, so null is
                    // passed on rather than the default.
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName();
                    reader.skipValue();
                }
            }
        }

        reader.endObject()

        // Every property was read, so no default values are needed
        if (mask == -8) {
            // -8 is -1 with bits 0, 1 and 2 cleared, meaning every field was read.
            return Id(cbc, lr, cbcplus);
        } else {
           // For example, JSON with only "cbc" and "lr" leaves mask -1 and not 1 and not 2 = -4.
           // Bit 2 is still set, so the defaults constructor supplies cbcplus.
           val localConstructor = this.constructorRef
           ?: arrayOf(
               String::class.java,
               String::class.java,
               String::class.java,
               Int::class.javaPrimitiveType,
               Util.DEFAULT_CONSTRUCTOR_MARKER)
               .let { Id::class.java.getDeclaredConstructor(*it).also {
                   this.constructorRef = it } }

           return localConstructor.newInstance(
                   cbc,
                   lr,
                   cbcplus,
                   mask,
                  /* DefaultConstructorMarker=*/null
           )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Id?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject();
            writer.name("cbc");
            nullableAnyAdapter.toJson(writer, value_.cbc);
            writer.name("lr");
            nullableAnyAdapter.toJson(writer, value_.lr);
            writer.name("cbcplus");
            nullableAnyAdapter.toJson(writer, value_.cbcplus);
            writer.endObject();
        }
    }

    override fun toString(): String {
        return StringBuilder(29).append("GeneratedJsonAdapter(").append("User.Id").append(')').toString()
    }

    /**
     * Volatile so a constructor cached by one thread is visible to others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Id>? = null
}
