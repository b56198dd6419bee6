/*
 * Forwards remote app config lookups to the injected RemoteAppConfigRepository.
 */
package ca.cyletra.android.data.repository

class InAppUpdateRepositoryImp(
    private val remoteAppConfigRepository: RemoteAppConfigRepository
) : InAppUpdateRepository {

    override fun getRemoteAppConfig() = remoteAppConfigRepository.get()

}
