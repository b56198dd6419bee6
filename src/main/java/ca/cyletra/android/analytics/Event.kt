package ca.cyletra.android.analytics

import ca.cyletra.android.data.entities.DalRequest

/**
 * One analytics event: its name, its parameters and the request of the content it is about.
 */
class Event(
    val name: String,
    val params: Map<String, Any?>?,
    val dalRequest: DalRequest?
)
