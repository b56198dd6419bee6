/*
 * Generic wrapper whose data holds a GqlDataModel of the same type T, or null.
 */
package ca.cyletra.android.model.gqlstory

data class GqlBaseModel<T>(
    val data: GqlDataModel<T>?
)
