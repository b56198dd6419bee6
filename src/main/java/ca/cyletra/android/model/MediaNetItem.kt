/*
 * Gson-mapped record of a url, message and error code, which are all null by default, plus params
 * and bitrates lists that start empty rather than null.
 */
package ca.cyletra.android.model

import com.google.gson.annotations.SerializedName

data class MediaNetItem (

  @SerializedName("url"       ) var url       : String?              = null,
  @SerializedName("message"   ) var message   : String?              = null,
  @SerializedName("errorCode" ) var errorCode : Int?                 = null,
  @SerializedName("params"    ) var params    : ArrayList<Params>    = arrayListOf(),
  @SerializedName("bitrates"  ) var bitrates  : ArrayList<Bitrates>  = arrayListOf()

)
