/*
 * Fetches streams and the program queue over HTTP through a KtorClient built from the given user
 * agent, and turns each response into a plain list. Both suspend calls branch on the Response: on
 * success they cast the parsed body to the matching response type, and on error they log the error
 * type and description and return an empty list, so an empty result covers both a failure and no
 * data.
 */
package ca.torvonia.kmp_listen_data.remote

import ca.torvonia.kmp_ktor.KtorClient
import ca.torvonia.kmp_ktor.Response
import ca.torvonia.kmp_listen_data.models.Program
import ca.torvonia.kmp_listen_data.models.Stream
import ca.torvonia.kmp_listen_data.util.Logger

class ListenApi(userAgent: String, private val logger: Logger) : IListenApi {
    private val tag = ListenApi::class.simpleName
    /**
     * One client per instance, shared by both fetch calls.
     */
    private val httpClient: KtorClient = KtorClient(userAgent)

    override suspend fun fetchStreams(): List<Stream> {
        val response =
            httpClient.getRequest<ListenApiResponses.Streams>("https://cyletra.ca/listen/api/v1/networks?inline=streams")
        return when (response) {
            is Response.Success -> {
                val res: ListenApiResponses.Streams =
                    response.parsedResponse as ListenApiResponses.Streams
                // Collect the streams of every network into one list
                res.data.flatMap { it.streams }
            }

            is Response.Error -> {
                // simpleName can be null, in which case the template prints "null" as the tag.
                logger.print("$tag.${response.type}: ${response.description}")
                emptyList()
            }
        }
    }

    override suspend fun fetchProgram(): List<Program> {
        val response =
            httpClient.getRequest<ListenApiResponses.Program>("https://cyletra.ca/listen/api/v1/program-queue")
        return when (response) {
            is Response.Success -> {
                val res: ListenApiResponses.Program =
                    response.parsedResponse as ListenApiResponses.Program
                // Unlike fetchStreams, the data list is returned as-is with no flattening.
                res.data
            }

            is Response.Error -> {
                logger.print("$tag.${response.type}: ${response.description}")
                emptyList()
            }
        }
    }
}
