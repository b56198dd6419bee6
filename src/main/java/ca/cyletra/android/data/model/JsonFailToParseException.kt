package ca.cyletra.android.data.model

/**
 * Exception to be thrown when json fails to parse
 */
class JsonFailToParseException: Exception()
