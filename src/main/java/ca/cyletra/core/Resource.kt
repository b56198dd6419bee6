package ca.cyletra.core

/**
 * A value with its loading state: loading (possibly with stale data), success, or error with the
 * cause and whatever data is still at hand.
 */
data class Resource<out T>(val status: Status, val data: T?, val throwable: Throwable?) {

    enum class Status {
        SUCCESS,
        ERROR,
        LOADING
    }

    companion object {
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        fun <T> error(throwable: Throwable?, data: T?): Resource<T> = Resource(Status.ERROR, data, throwable)

        fun <T> loading(data: T?): Resource<T> = Resource(Status.LOADING, data, null)
    }
}
