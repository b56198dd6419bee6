/*
 * Declares the parse entry points shared by GraphQL parser strategies: a blocking notification
 * parse, a suspend story parse by content id into ContentValues rows, and a suspend generic parse.
 */
package ca.cyletra.android.data.parser

import android.content.ContentValues
import ca.cyletra.android.data.model.gql.BaseGqlModel
import ca.cyletra.android.model.gqlstory.GqlBaseModel
import ca.cyletra.android.model.gqlstory.StoryContentItem

interface IBaseGqlParser {
    fun parseNotification(
        inputModel: GqlBaseModel<StoryContentItem>?,
        contentId: String?
    ): BaseGqlModel?
   suspend fun parseStory(contentId:String?): ArrayList<ContentValues>?
   suspend fun parseGql(
        inputModel: GqlBaseModel<StoryContentItem>?,
        contentId: String?
    ): BaseGqlModel?
}
