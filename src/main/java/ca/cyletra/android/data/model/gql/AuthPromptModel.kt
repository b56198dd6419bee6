package ca.cyletra.android.data.model.gql

/**
 * Marks where the sign-in prompt goes in a story body.
 */
data class AuthPromptModel(val type: String) : BaseGqlModel()
