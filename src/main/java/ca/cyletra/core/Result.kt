package ca.cyletra.core

/**
 * Outcome of a flow of values: each emission is either a [Success] with the value or a [Failure]
 * with the error that ended the flow.
 */
sealed class Result<out T>

data class Success<out T>(val value: T) : Result<T>()

data class Failure(val error: Throwable) : Result<Nothing>()
