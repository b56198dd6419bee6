/*
 * Supplies one fixed file name for the remote app config.
 */
package ca.cyletra.android.data.repository

class DefaultRemoteAppConfigFilename: RemoteAppConfigFilename {
    override val remoteAppConfigFilename: String = "app_config_13.json"
}
