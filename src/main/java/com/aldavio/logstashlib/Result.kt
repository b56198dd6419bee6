package com.aldavio.logstashlib

/**
 * Marker type for what sendEvent returns; Error extends it.
 */
interface Result
