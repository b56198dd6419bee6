package com.aldavio.logstashlib

/**
 * Result of a send the server accepted with a 2xx status.
 */
object Success : Result
