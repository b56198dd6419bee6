package ca.cyletra.android.core

import ca.cyletra.android.utils.Initializer

/**
 * An [Initializer] that requires [ca.cyletra.android.data.model.RemoteAppConfig]
 * to be fetched from the server.
 */
interface RemoteAppConfigDependentInitializer : Initializer
