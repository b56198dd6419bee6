/*
 * Declares suspending fetches that return stream and program lists from the remote listening
 * service.
 */
package ca.torvonia.kmp_listen_data.remote

import ca.torvonia.kmp_listen_data.models.Program
import ca.torvonia.kmp_listen_data.models.Stream

internal interface IListenApi {
    suspend fun fetchStreams(): List<Stream>
    suspend fun fetchProgram(): List<Program>
}
