package ca.cyletra.android.data.di

import ca.cyletra.android.data.handler.GqlHandlerStoryStrategyImpl
import ca.cyletra.android.data.handler.GqlRepository
import ca.cyletra.android.data.parser.GqlStoryParserStrategyImpl
import ca.cyletra.android.data.service.GraphQlNewService
import ca.cyletra.logging.Logger
import org.koin.dsl.module

object DataModules {
    val data = module {
        // The arguments are positional, so their order must match the GqlRepository constructor.
        // One instance is shared by all consumers.
        single {
            GqlRepository(
                get<GqlStoryParserStrategyImpl>(),
                get<GqlHandlerStoryStrategyImpl>(),
                get<GraphQlNewService>(),
                get<Logger>(),
            )
        }
    }
}
