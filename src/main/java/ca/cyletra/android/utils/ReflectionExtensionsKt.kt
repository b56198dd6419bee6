/*
 * Calls block with each non-null field declared directly on the runtime class, superclass fields
 * excluded, after making the field accessible.
 */
package ca.cyletra.android.utils

@Throws(IllegalAccessException::class)
inline fun Any.forEachClassFieldNonNull(block: (name: String, value: Any) -> Unit) {
    val fields = this::class.java.declaredFields
    fields.forEach { field ->
        field.isAccessible = true
        val value = field.get(this) ?: return@forEach
        block(field.name, value)
    }
}
