/*
 * Gson-mapped holder of one optional derivative, defaulting to a new Derivative.
 */
package ca.cyletra.android.model

import com.google.gson.annotations.SerializedName

data class Image(@SerializedName("derivative") var derivative: Derivative? = Derivative())
