/*
 * Holds optional link, local title, caption, caption visibility and size values, each defaulting
 * to null.
 */
package ca.cyletra.android.model.gqlstory

data class AttribData(
    var href: String? = null,
    var localTitle: String? = null,
    var localCaption: String? = null,
    var captionVisible: Boolean? = null,
    var size:String? = null
)
