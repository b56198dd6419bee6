/*
 * Data holder pairing a component type string with bullet text.
 */
package ca.cyletra.android.aggregate

data class BulletPoint(
  override val type: String,
  val text: String
) : Component()
