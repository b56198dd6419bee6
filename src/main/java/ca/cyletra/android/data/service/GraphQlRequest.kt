/*
 * Builds a GraphQL query string from a map of aliases to argument objects and wraps it as a JSON
 * request body. query is a computed property, rebuilt from the constructor values on every read,
 * and toRequestBody reads it once. Each map value is serialized with Gson and only its non-null
 * top-level entries become arguments. isEnum decides which keys are written without quotes.
 */
package ca.cyletra.android.data.service

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * A GraphQL query with one aliased call of [queryName] per entry of [functions]; each entry's
 * value gives that call's arguments (its non-null properties), and every call selects
 * [fields] through one fragment on [fragmentType].
 */
open class GraphQlRequest(
    private val operationName: String,
    private val functions: Map<String, Any?>,
    private val queryName: String,
    private val isEnum: (String) -> Boolean,
    private val fragmentName: String,
    private val fragmentType: String,
    private val fields: String,
) {

    val query: String
        get() = buildString {
            append("query ").append(operationName).append(" { ")
            // For example, functions {a: X(id=1)} with operationName Op, queryName lineup,
            // fragment F on T and fields "id" gives: query Op { a: lineup(id: 1) { ...F } }
            // fragment F on T { id }.
            functions.forEach { (alias, arguments) ->
                append(alias).append(": ").append(queryName)
                val args = toArguments(arguments)
                if (args.isNotEmpty()) append("(").append(args).append(")")
                append(" { ...").append(fragmentName).append(" } ")
            }
            append("} fragment ").append(fragmentName).append(" on ").append(fragmentType)
            append(" { ").append(fields).append(" }")
        }

    private fun toArguments(arguments: Any?): String {
        // A null value, or one that does not serialize to a JSON object such as a bare string,
        // gives no arguments and so no parentheses.
        val tree = arguments?.let { gson.toJsonTree(it) } as? JsonObject ?: return ""
        return tree.entrySet()
            .filterNot { it.value.isJsonNull }
            .joinToString(", ") { (key, value) -> "$key: ${toValue(key, value)}" }
    }

    private fun toValue(key: String, value: JsonElement): String =
        if (isEnum(key) && value.isJsonPrimitive) value.asString else value.toString()

    /**
     * The query as the body {"operationName", "query"}.
     */
    fun toRequestBody(): RequestBody = JsonObject().apply {
        addProperty("operationName", operationName)
        addProperty("query", query)
    }.toString().toRequestBody(JSON)

    companion object {
        private val gson = Gson()
        @JvmStatic
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
