/*
 * Defines four app variants, each with an app name, a user-agent string and a deeplink value;
 * Android and iOS variants share the deeplink.
 */
package ca.torvonia.kmp_listen_data.models

@Suppress("MagicNumber")
enum class CbcApp (val appName: String, val userAgent: String, val deeplink: String) {
    LISTEN_ANDROID("listen-android-app", "CBCListen/Android", "cbclisten"),
    LISTEN_IOS("listen-ios-app", "CBCListen/iOS", "cbclisten"),
    NEWS_ANDROID("news-android-app", "CBCNews/Android", "cbcnews"),
    NEWS_IOS("news-ios-app", "CBCNews/iOS", "cbcnews")
}
