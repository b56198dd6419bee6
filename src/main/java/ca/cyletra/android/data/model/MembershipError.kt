/*
 * Closed set of membership failures, with NotFound as its only case.
 */
package ca.cyletra.android.data.model

sealed class MembershipError {
    object NotFound: MembershipError()
}
