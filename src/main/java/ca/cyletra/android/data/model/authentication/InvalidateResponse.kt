/*
 * Wraps a single nullable Boolean field named IsPosted.
 */
package ca.cyletra.android.data.model.authentication

data class InvalidateResponse(val IsPosted: Boolean?)
