/*
 * Sealed base for parsed components, each reporting its type string.
 */
package ca.cyletra.aggregate

sealed class Component {
  abstract val type: String
}
