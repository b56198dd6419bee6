package ca.cyletra.android.data.service

/**
 * Built by RetrofitHelper; nothing in the app calls an endpoint on it.
 */
interface ScheduleService
