package ca.cyletra.android.news.refresh.local

// Debounce timeout applied to tracking requests.
private const val TRACKING_REQUEST_DEBOUNCE_TIMEOUT = 100L
