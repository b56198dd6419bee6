/*
 * Supplies the file name under which the remote app config is fetched.
 */
package ca.cyletra.android.data.repository

interface RemoteAppConfigFilename {
    val remoteAppConfigFilename: String
}
