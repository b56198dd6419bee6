package ca.cyletra.android.experiments.data

/**
 * Source of the experiments configuration; fetchAndPersist refreshes the stored copy.
 */
interface ExperimentsConfigRepository {
    suspend fun fetchAndPersist()
}
