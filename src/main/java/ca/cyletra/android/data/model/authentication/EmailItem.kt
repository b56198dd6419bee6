/*
 * Holds one email entry as a nullable type and value.
 */
package ca.cyletra.android.data.model.authentication

data class EmailItem(val Type: String?, val Value: String?)
