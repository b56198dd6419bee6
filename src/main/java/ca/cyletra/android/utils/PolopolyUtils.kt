/*
 * Looks up a content id through a GraphQL repository built with the router parser strategy and
 * returns the result as a four-entry string array. Callers read the entries by the INDEX_
 * constants: type, url, source id and embed types. Any result other than a RouterGqlModel yields
 * four empty strings.
 */
package ca.cyletra.android.utils

import ca.cyletra.android.core.CbcApplication
import ca.cyletra.android.data.handler.GqlRepository
import ca.cyletra.android.data.helper.RetrofitHelper
import ca.cyletra.android.data.model.gql.BaseGqlModel
import ca.cyletra.android.data.model.gql.RouterGqlModel
import ca.cyletra.android.data.parser.GqlParserRouterStrategyImpl
import ca.cyletra.android.data.parser.IGqlParserStrategy
import ca.cyletra.logging.Logger
import org.koin.java.KoinJavaComponent.get

class PolopolyUtils private constructor() {

	companion object {
		val TAG = PolopolyUtils::class.java.simpleName
		private val logger: Logger = get(Logger::class.java)

		/**
		 * These are the positions in the array returned by fetchGQLData, so the order in the
		 * arrayOf at the return must match these indices.
		 */
		const val INDEX_TYPE = 0
		const val INDEX_URL = 1
		const val INDEX_MEDIA_GUID = 2
		const val INDEX_EMBED_TYPES = 3

		suspend fun fetchGQLData(contentId: String): Array<String> {
			var type = ""
			var url = ""
			var sourceId = ""
			var embedType = ""

			val gqlParserStrategy: IGqlParserStrategy = GqlParserRouterStrategyImpl()
			val graphQlServiceNew = RetrofitHelper.getGraphQlServiceNew(CbcApplication.context)
			// A new parser, service and repository are built on each call, with no handler
			// strategy passed.
			val repository = GqlRepository(gqlParserStrategy, gqlHandlerStrategy = null, graphQlServiceNew, logger)

			val model: BaseGqlModel? = repository.parseGql(inputModel = null, contentId)
			// A null model or any other model type leaves all four entries as empty strings.
			if (model is RouterGqlModel) {
				type = model.type.toString()
				url = model.url.toString()
				sourceId = model.sourceId.toString()
				embedType = model.embedTypes.toString()
			}

			return arrayOf(type, url, sourceId, embedType)
		}
	}
}
