package com.aldavio.logstashlib

/**
 * Failure result of a non-2xx response; description is the status text.
 */
data class NetworkError(val description: String) : Error
