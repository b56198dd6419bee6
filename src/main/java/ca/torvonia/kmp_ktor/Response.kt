package ca.torvonia.kmp_ktor

/**
 * Properties
 * @param Success.parsedResponse HttpResponse data parsed into the provided template Generic Class
 * @param Success.requestedUrl URI of the requested http call (for debug)
 * @param Success.requestedHeaders Headers used for the requested http call (for debug)
 * @param Success.rawResponse Un-parsed response data String as retrieved from http response (for debug)
 */
sealed class Response<out T> {
    data class Success<T>(
        val parsedResponse: T,
        val requestedUrl: String,
        val requestedHeaders: String,
        val rawResponse: String,
    ) : Response<T>()

    /**
     * Error extends Response<Nothing>, so it fits any Response<T>; httpCode and httpBody stay null
     * when no HTTP response exists.
     */
    data class Error(
        val type: ErrorType,
        val description: String,
        val httpCode: Int?,
        val httpBody: String?,
    ) : Response<Nothing>()
}
