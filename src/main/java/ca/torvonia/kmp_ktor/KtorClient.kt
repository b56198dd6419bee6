/*
 * Wraps one Ktor HttpClient, set up with a user agent and JSON content negotiation, behind three
 * suspend helpers that send a GET, a JSON POST and a form POST. Each helper takes the same path:
 * it sends the request, checks isSuccessful(), decodes the body into the reified type T and wraps
 * the outcome in a Response. If decoding throws, the result is PARSING_ERROR. An unsuccessful
 * status gives SERVER_ERROR. Other exceptions thrown inside the outer try go through
 * getResponseError().
 */
package ca.torvonia.kmp_ktor

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.forms.submitForm
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.ParametersBuilder
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.KotlinxSerializationConverter

/** A client that leverages the Ktor HttpClient to perform API requests. */
class KtorClient(userAgent: String) {
    /**
     * This property is public because the public inline helpers below reference it, and Kotlin
     * forbids public inline functions from touching non-public members.
     */
    val client: HttpClient = HttpClient {
        install(UserAgent) {
            agent = userAgent
        }
        install(ContentNegotiation) {
            val converter = KotlinxSerializationConverter(jsonDeserializer)

            register(ContentType.Application.Json, converter)
            // The same converter instance serves both types, so a text/plain response still takes
            // the body<T>() branch in the helpers.
            register(ContentType.Text.Plain, converter) // Plain text responses are decoded as JSON as well
        }
    }

    /**
     * The type is reified so body<T>() and decodeFromString<T>() get the caller's concrete type. A
     * null authHeader sends no Authorization header.
     */
    suspend inline fun <reified T> getRequest(
        url: String,
        authHeader: String? = null,
        queryParams: Map<String, String> = emptyMap()
    ): Response<T> {
        return try {
            val response: HttpResponse = client.get {
                url(url)
                authHeader?.let { bearerAuth(it) }
                // This block runs after url(url) has set the base address, so each map entry is
                // appended to that URL's query, e.g. base "/items" with {"page" to "2"} becomes
                // "/items?page=2".
                url {
                    queryParams.forEach { (key, value) ->
                        parameters.append(key, value)
                    }
                }
            }
            if (response.isSuccessful()) {
                try {
                    // A response with no Content-Type header skips content negotiation. Its raw
                    // text is read and decoded directly with jsonDeserializer.
                    val result = if (response.contentType() != null) {
                        response.body<T>()
                    } else {
                        val body = response.body<String>()
                        jsonDeserializer.decodeFromString<T>(body)
                    }
                    // Besides the decoded value, the success carries the final request URL, the
                    // request headers rendered as a string and the body text.
                    Response.Success(result, response.request.url.toString(), response.request.headers.toString(), response.body<String>())
                } catch (error: Exception) {
                    // The status and body are kept even though decoding failed, so callers can
                    // still inspect what the server sent.
                    Response.Error(ErrorType.PARSING_ERROR, description = response.status.description, httpCode = response.status.value, httpBody = response.body())
                }
            } else {
                Response.Error(ErrorType.SERVER_ERROR, description = response.status.description, httpCode = response.status.value, httpBody = response.body())
            }
        } catch (error: Exception) {
            // This also catches exceptions thrown by the body reads in the two error branches
            // above, since they sit outside the inner try.
            error.getResponseError()
        }
    }

    /**
     * BodyType is reified so setBody records the body's type for the JSON converter selected by
     * the content type. This helper adds no auth header and no query parameters.
     */
    suspend inline fun <reified T, reified BodyType> postRequest(url: String, body: BodyType): Response<T> {
        return try {
            val response: HttpResponse = client.post() {
                url(url)
                contentType(ContentType.Application.Json)
                setBody(body)
            }
            if (response.isSuccessful()) {
                try {
                    val result = if (response.contentType() != null) {
                        response.body<T>()
                    } else {
                        val bodyString = response.body<String>()
                        jsonDeserializer.decodeFromString<T>(bodyString)
                    }
                    Response.Success(result, response.request.url.toString(), response.request.headers.toString(), response.body<String>())
                } catch (error: Exception) {
                    Response.Error(ErrorType.PARSING_ERROR, description = response.status.description, httpCode = response.status.value, httpBody = response.body())
                }
            } else {
                Response.Error(ErrorType.SERVER_ERROR, description = response.status.description, httpCode = response.status.value, httpBody = response.body())
            }
        } catch (error: Exception) {
            error.getResponseError()
        }
    }

    suspend inline fun <reified T> submitForm(url: String, parameters: Map<String, String>): Response<T> {
        return try {
            // Repeated appends under one key would keep every value, but a Map supplies each key
            // only once.
            val formParams = ParametersBuilder().apply {
                parameters.forEach { (key, value) ->
                    append(key, value)
                }
            }.build()

            // Ktor's submitForm sends these parameters URL-encoded in a POST body by default.
            val response: HttpResponse = client.submitForm(
                url = url,
                formParameters = formParams
            )

            if (response.isSuccessful()) {
                try {
                    val result = if (response.contentType() != null) {
                        response.body<T>()
                    } else {
                        val bodyString = response.body<String>()
                        jsonDeserializer.decodeFromString<T>(bodyString)
                    }
                    Response.Success(result, response.request.url.toString(), response.request.headers.toString(), response.body<String>())
                } catch (error: Exception) {
                    Response.Error(ErrorType.PARSING_ERROR, description = response.status.description, httpCode = response.status.value, httpBody = response.body())
                }
            } else {
                Response.Error(ErrorType.SERVER_ERROR, description = response.status.description, httpCode = response.status.value, httpBody = response.body())
            }
        } catch (error: Exception) {
            error.getResponseError()
        }
    }
}
