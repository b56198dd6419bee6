/*
 * Gson-mapped name and value string pair; either may be null.
 */
package ca.cyletra.android.model

import com.google.gson.annotations.SerializedName

data class Params (

  @SerializedName("name"  ) var name  : String? = null,
  @SerializedName("value" ) var value : String? = null

)
