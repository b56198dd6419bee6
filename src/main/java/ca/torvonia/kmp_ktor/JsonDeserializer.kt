package ca.torvonia.kmp_ktor

import kotlinx.serialization.json.Json

/**
 * Shared by KtorClient and the public inline helpers, hence @PublishedApi. Unknown keys are skipped
 * because the response models declare only the keys they read.
 */
@PublishedApi
internal val jsonDeserializer = Json { ignoreUnknownKeys = true }
