/*
 * Supplies the Cast framework's options: the receiver application id comes from a string resource.
 */
package ca.cyletra.android.cast

import android.content.Context
import ca.cyletra.android.R
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider

/**
 * Named in the manifest's meta-data: CastContext.getSharedInstance reads the receiver from here.
 */
class CastOptionsProvider : OptionsProvider {

    override fun getCastOptions(context: Context): CastOptions =
        CastOptions.Builder()
            .setReceiverApplicationId(context.getString(R.string.cast_receiver_app_id))
            .build()

    /**
     * Null adds no session providers beyond the framework's own Cast provider.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? = null
}
