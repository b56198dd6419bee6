/*
 * Turns Ktor HttpResponse objects and thrown exceptions into the sealed Response type.
 * toApiResponse checks for a 2xx status before parsing, while getParsedResponse parses whatever
 * status arrived. Both decode with Ktor's body when a content type is present, and otherwise run
 * the raw text through the shared jsonDeserializer. Coroutine cancellation is rethrown, and any
 * other parse failure becomes a PARSING_ERROR that keeps the status code and body text.
 */
package ca.torvonia.kmp_ktor

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.request
import io.ktor.http.contentType
import kotlinx.serialization.serializer
import kotlin.coroutines.cancellation.CancellationException

/**
 * The exception is classified only by its string text: any mention of UnknownHostException gives
 * NETWORK_ERROR, and everything else gives EXCEPTION. No response exists here, so httpCode and
 * httpBody are null.
 */
@PublishedApi
internal fun Exception.getResponseError(): Response.Error {
    val type =
        if (this.toString().contains("UnknownHostException")) ErrorType.NETWORK_ERROR
        else ErrorType.EXCEPTION
    return Response.Error(
        type = type,
        description = this.toString(),
        httpCode = null,
        httpBody = null
    )
}

/**
 * The range is inclusive, so 200 and 299 count as success, while 199, 300 and 304 do not.
 */
@PublishedApi
internal fun HttpResponse.isSuccessful() =
    this.status.value in 200..299

@OptIn(ExperimentalStdlibApi::class)
@PublishedApi
@Suppress("TooGenericExceptionCaught")
internal suspend inline fun <reified T> HttpResponse.toApiResponse(): Response<T> {
    return if (this.isSuccessful()) {
        try {
            val data =
                if (this.contentType() != null) {
                    this.body<T>()
                } else {
                    // no content type: decode the raw body text with the shared Json instance
                    jsonDeserializer.decodeFromString(
                        jsonDeserializer.serializersModule.serializer<T>(),
                        this.body()
                    )
                }
            Response.Success(
                parsedResponse = data,
                requestedUrl = this.request.url.toString(),
                requestedHeaders = this.request.headers.toString(),
                rawResponse = this.body()
            )
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the calling coroutine is not turned into a PARSING_ERROR
            // by the generic catch below.
            throw e
        } catch (e: Exception) {
            Response.Error(
                type = ErrorType.PARSING_ERROR,
                description = this.status.description,
                httpCode = this.status.value,
                httpBody = this.body<String>()
            )
        }
    } else {
        // A non-2xx body is kept as plain text without parsing. For example, a 404 gives
        // SERVER_ERROR with httpCode 404.
        Response.Error(
            type = ErrorType.SERVER_ERROR,
            description = this.status.description,
            httpCode = this.status.value,
            httpBody = this.body<String>()
        )

    }
}

/**
 * There is no status check here, so a 500 whose body parses as T yields Success rather than
 * SERVER_ERROR.
 */
@Suppress("TooGenericExceptionCaught")
internal suspend inline fun <reified T> HttpResponse.getParsedResponse(): Response<T> {
    return try {
        val data =
            if (this.contentType() != null) {
                this.body<T>()
            } else {
                // no content type: decode the raw body text with the shared Json instance
                jsonDeserializer.decodeFromString(
                    jsonDeserializer.serializersModule.serializer<T>(),
                    this.body()
                )
            }
        Response.Success(
            parsedResponse = data,
            requestedUrl = this.request.url.toString(),
            requestedHeaders = this.request.headers.toString(),
            rawResponse = this.body()
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Response.Error(
            type = ErrorType.PARSING_ERROR,
            description = this.status.description,
            httpCode = this.status.value,
            httpBody = this.body<String>()
        )
    }
}
