/*
 * Stateless marker object that the nav action handler matches by type.
 */
package ca.cyletra.android.news.refresh.inapprating

import ca.cyletra.android.navigation.NavDetails

object InAppRatingNavDetails : NavDetails
