/*
 * Reads and writes a Membership as a JSON object with two optional keys, error and
 * authenticatedUser. fromJson records which keys appeared in a bit mask. When both keys appear, it
 * calls the plain constructor. Otherwise it calls the constructor that Kotlin adds for default
 * arguments, passing the mask so that each absent field receives its declared default. That
 * constructor is found by reflection once and then cached in a volatile field shared across calls.
 */
package ca.cyletra.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MembershipJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Membership>() {
  private val options: JsonReader.Options = JsonReader.Options.of("error", "authenticatedUser")

  private val nullableMembershipErrorAdapter: JsonAdapter<MembershipError?> =
      moshi.adapter(MembershipError::class.java, emptySet(), "error")

  private val nullableAuthenticatedUserAdapter: JsonAdapter<AuthenticatedUser?> =
      moshi.adapter(AuthenticatedUser::class.java, emptySet(), "authenticatedUser")

  /**
   * Volatile lets a constructor found on one thread be seen on others, so a race at worst repeats
   * the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Membership>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Membership").append(')')
  }

  override fun fromJson(reader: JsonReader): Membership {
    var errorValue: MembershipError? = null
    var authenticatedUserValue: AuthenticatedUser? = null
    // Bit i stays set while property i is absent, so the default constructor fills it in
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          errorValue = nullableMembershipErrorAdapter.fromJson(reader)
          // Starting from -1, which has every bit set, this clears bit 0, and it does so even when
          // the value is JSON null.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          authenticatedUserValue = nullableAuthenticatedUserAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means bits 0 and 1 are both cleared, so both keys were present. If only error
    // appeared, the mask stays 0xfffffffe and the else branch defaults authenticatedUser.
    if (mask == 0xfffffffc.toInt()) {
      return Membership(
          error = errorValue,
          authenticatedUser = authenticatedUserValue
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val ctor = constructorRef
          ?: Membership::class.java.getDeclaredConstructor(MembershipError::class.java,
              AuthenticatedUser::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // The trailing null fills the marker parameter that sets this constructor apart from the
      // plain one.
      return ctor.newInstance(errorValue, authenticatedUserValue, mask, null)
    }
  }

  /**
   * Both keys are always named, and whether a null value is actually emitted depends on the
   * writer's null settings.
   */
  override fun toJson(writer: JsonWriter, value_: Membership?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    nullableMembershipErrorAdapter.toJson(writer, value_.error)
    writer.name("authenticatedUser")
    nullableAuthenticatedUserAdapter.toJson(writer, value_.authenticatedUser)
    writer.endObject()
  }}
