package ca.cyletra.android.data.handler

import android.content.ContentValues
import ca.cyletra.android.data.model.gql.BaseGqlModel

/**
 * Turns the models a GraphQL parser produced into provider rows.
 */
interface IGqlHandlerStrategy {
    fun handleContentValues(contentId: String?, models: ArrayList<BaseGqlModel>): ArrayList<ContentValues>?
}
