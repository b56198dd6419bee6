package com.aldavio.logstashlib

/**
 * Error result holding optional cause and message text, both nullable.
 */
data class NetworkException(val cause: String?, val message: String?) : Error
