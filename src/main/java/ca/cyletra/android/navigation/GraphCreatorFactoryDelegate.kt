package ca.cyletra.android.navigation

import android.content.Intent

/**
 * Delegates to a number of [GraphCreator.Factory] and returns the first [GraphCreator] that can be
 * created.
 *
 * @param factories a list of factories to use.
 */
class GraphCreatorFactoryDelegate(
        private val factories: List<GraphCreator.Factory>
) : GraphCreator.Factory {

    /**
     * Factories are tried in list order, so an earlier factory wins when several could build a
     * creator.
     */
    override fun create(graphDescription: GraphDescription, intent: Intent?): GraphCreator? {
        return factories.firstNotNullOfOrNull { it.create(graphDescription, intent) }
    }
}
