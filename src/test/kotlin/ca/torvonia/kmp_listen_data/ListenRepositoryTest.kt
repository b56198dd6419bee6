/*
 * Covers the listen data layer in two ways. One test checks KtorClient's parsing of a networks
 * response, and its error for a missing path, against a local HttpServer. The other checks which
 * live show is chosen for a given city and time. The server answers one exact path with a fixed
 * JSON body and every other request with 404, so the second request must come back as an error.
 */
package ca.torvonia.kmp_listen_data

import ca.torvonia.kmp_ktor.ErrorType
import ca.torvonia.kmp_ktor.KtorClient
import ca.torvonia.kmp_ktor.Response
import ca.torvonia.kmp_listen_data.models.LiveShow
import ca.torvonia.kmp_listen_data.remote.ListenApiResponses
import ca.torvonia.kmp_listen_data.util.getCurrentLiveShow
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import java.net.InetSocketAddress

/**
 * ListenApi's base URL is fixed and ListenRepository builds its own ListenApi, so the listen
 * response is read here through the same KtorClient call against a local server.
 */
class ListenRepositoryTest {
    /**
     * The second stream has no programGuideLocationKey or streamURL, and the network has an extra
     * field, so parsing must cope with both missing and unknown keys.
     */
    private val streams = """{"status":"ok","data":[{"id":1,"name":"One","extra":true,"streams":[
        {"id":5,"streamID":105,"title":"Toronto","programGuideLocationKey":"tor","streamURL":"https://s/tor"},
        {"id":6,"streamID":106,"title":"Ottawa","province":"ON"}]}]}"""

    @Test
    fun fetchesStreamsWithTheKtorClient() = runBlocking {
        // Port 0 lets the system pick a free port, which is read back from server.address when the
        // base URL is built.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val found = exchange.requestURI.toString() == "/listen/api/v1/networks?inline=streams"
            val body = (if (found) streams else "missing").toByteArray()
            exchange.sendResponseHeaders(if (found) 200 else 404, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val base = "http://127.0.0.1:${server.address.port}/listen/api/v1/"
            val client = KtorClient("test-agent")

            val ok = client.getRequest<ListenApiResponses.Streams>(base + "networks?inline=streams")
            val parsed = (ok as Response.Success).parsedResponse.data.flatMap { it.streams }
            // Streams from every network are flattened; newId is expected to follow streamID, and
            // a missing location key is expected to come out as "".
            assertEquals(listOf(105 to "tor", 106 to ""), parsed.map { it.newId to it.locationKey })
            assertEquals("https://s/tor", parsed[0].streamUrl)

            val missing = client.getRequest<ListenApiResponses.Program>(base + "program-queue")
            // The 404 must be reported as SERVER_ERROR, with the HTTP code kept.
            assertEquals(ErrorType.SERVER_ERROR to 404, (missing as Response.Error).let { it.type to it.httpCode })
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun currentShowIsTheCityShowCoveringNow() {
        // Only city, showId (city followed by start) and the start and end times vary; every other
        // argument is a fixed value.
        fun show(city: String, start: Long, end: Long) = LiveShow(0, 0, city, city, "", "", "", "", 0.0, 0.0, 0, "$city$start", "", "", "", start, end)
        val shows = listOf(show("Toronto", 0, 999), show("Ottawa", 1000, 2000), show("Toronto", 1000, 2000))

        // At time 1000 the Toronto shows run 0–999 and 1000–2000, so only the second covers it;
        // the lower-case city still matches, giving Toronto1000.
        assertEquals("Toronto1000", shows.getCurrentLiveShow("toronto", currentTime = 1000)?.showId)
        // At time 2001 no show covers the time, so the result is null.
        assertEquals(null, shows.getCurrentLiveShow("Toronto", currentTime = 2001))
    }
}
