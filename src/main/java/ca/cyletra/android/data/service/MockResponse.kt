package ca.cyletra.android.data.service

import android.content.Context

/**
 * The GraphQL response body GqlServiceInterceptor serves, read from the asset of that name.
 */
fun loadMockResponse(context: Context): String =
    context.assets.open("mock_graphql_response.json").bufferedReader().use { it.readText() }
