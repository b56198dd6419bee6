/*
 * Builds the full streams and program-queue URLs as compile-time constants from one shared base
 * URL.
 */
package ca.torvonia.kmp_listen_data.remote

object ListenEndpoints {
    private const val BASE_URL = "https://radio.example/listen/api/v1/"
    const val STREAMS = BASE_URL + "networks?inline=streams"
    const val PROGRAM = BASE_URL + "program-queue"
}
