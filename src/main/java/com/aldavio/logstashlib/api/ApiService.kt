/*
 * Posts a string body as JSON to one fixed URL and turns the outcome into a Result. A 2xx status
 * gives Success, any other status gives NetworkError with the status description, and thrown
 * failures other than cancellation become NetworkException. One Ktor client, built per ApiService
 * and logging all traffic, serves every call.
 */
package com.aldavio.logstashlib.api

import com.aldavio.logstashlib.NetworkError
import com.aldavio.logstashlib.NetworkException
import com.aldavio.logstashlib.Result
import com.aldavio.logstashlib.Success

import io.ktor.client.HttpClient
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json

import kotlinx.serialization.json.Json
import kotlin.coroutines.cancellation.CancellationException

class ApiService(
    private val url: String
) {
    private val client = HttpClient {
        install(Logging) {
            logger = Logger.DEFAULT
            level = LogLevel.ALL
        }
        install(ContentNegotiation) {
            json(Json)
        }
    }

    suspend fun sendString(data: String?): Result {
        return try {
            val status = client.post(url) {
                contentType(ContentType.Application.Json)
                setBody(data)
            }

             // isSuccess covers 200 to 299, so 204 yields Success while 404 yields
             // NetworkError("Not Found").
             if (status.status.isSuccess()) {
                 println("sendMap ${status.status}")
                Success
            } else {
                 println("sendMap error ${status.status.description}")
                NetworkError(status.status.description)
            }
        } catch (e: CancellationException) {
            // Rethrowing lets coroutine cancellation propagate; otherwise the Throwable handler
            // below would turn it into a NetworkException result.
            throw e
        } catch (e: Throwable) {
            // Every other throwable from the request becomes a NetworkException result, so callers
            // get a Result instead of an exception; with no cause, the first argument is the text
            // "null".
            NetworkException(e.cause.toString(), e.message)
        }
    }
}
