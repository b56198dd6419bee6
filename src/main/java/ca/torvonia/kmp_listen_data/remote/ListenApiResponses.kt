/*
 * Serializable envelopes pair a status string with a list of networks or programs, and their
 * defaults let payloads that omit either field still decode.
 */
package ca.torvonia.kmp_listen_data.remote

import ca.torvonia.kmp_listen_data.models.Network
import kotlinx.serialization.Serializable

interface ListenApiResponses {
    @Serializable
    data class Streams(
        var status: String = "",
        var data: List<Network> = listOf()
    )

    /**
     * The element type is fully qualified because this nested class shadows the model Program.
     */
    @Serializable
    data class Program(
        var status: String = "",
        var data: List<ca.torvonia.kmp_listen_data.models.Program> = listOf()
    )
}
