/*
 * Marker interface grouping aggregate content under BaseContent, adding no members.
 */
package ca.cyletra.aggregate

import ca.cyletra.core.BaseContent

interface AggregateContent : BaseContent
