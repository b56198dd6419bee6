/*
 * Failure categories carried by Response.Error: network, server, parsing, other exception.
 */
package ca.torvonia.kmp_ktor

enum class ErrorType {
    NETWORK_ERROR,
    SERVER_ERROR,
    PARSING_ERROR,
    EXCEPTION
}
