package ca.cyletra.aggregate

/**
 *  Marker for a not yet supported component type
 */
data class Unknown(override val type: String) : Component()
