package ca.cyletra.android.cast

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * The cast context can only be created where Google Play services are present.
 */
object CbcCastUtils {

    @JvmStatic
    fun isCastApiAvailable(context: Context): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
}
