/*
 * Marker for Result values that represent failures; declares no members.
 */
package com.aldavio.logstashlib

interface Error : Result
