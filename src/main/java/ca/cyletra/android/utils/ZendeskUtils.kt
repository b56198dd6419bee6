/*
 * Assembles a Zendesk feedback configuration that carries app and device details, and opens either
 * the support screen or the contact screen with it. Each call to getZendeskFeedbackConfiguration
 * builds a fresh configuration object through property getters. The additional-info text is
 * rebuilt every time the configuration is asked for it, so the memory and disk figures reflect the
 * moment of that call. Byte counts pass through formatBytes before they are added to the text.
 */
package ca.cyletra.android.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs

import ca.cyletra.core.AppConfig

import com.zendesk.sdk.feedback.ZendeskFeedbackConfiguration
import com.zendesk.sdk.feedback.ui.ContactZendeskActivity
import com.zendesk.sdk.support.SupportActivity

/**
 * Provides helper utility methods to configure and open Zendesk Feedback Form within the app
 */
class ZendeskUtils(
    private val context: Context,
    private val appConfig: AppConfig
) {

    /**
     * Retrieves the current zendesk feedback configuration
     */
    fun getZendeskFeedbackConfiguration(): ZendeskFeedbackConfiguration =
        defaultZendeskFeedbackConfig

    /**
     * Builds a feedback configuration without tags or subject that carries
     * the app and device details as additional info.
     */
    private val defaultZendeskFeedbackConfig
        get() = object : ZendeskFeedbackConfiguration {
            override fun getTags(): List<String> = emptyList()

            // Built again on every call, because zendeskConfigAdditionalInfo is a getter and not a
            // stored value.
            override fun getAdditionalInfo(): String = zendeskConfigAdditionalInfo

            override fun getRequestSubject(): String = ""
        }

    /**
     * Builds the app and device details attached to a feedback request.
     */
    private val zendeskConfigAdditionalInfo
        get() = buildString {
            // Each of the five details is followed by a line break, so the text ends with a
            // trailing newline.
            append("App version: ${appConfig.versionName} (${appConfig.versionCode})")
            appendLine()
            append("OS version: ${Build.VERSION.RELEASE}")
            appendLine()
            append("Model: ${Build.MODEL}")
            appendLine()
            append("Total device memory: $deviceTotalMemory")
            appendLine()
            append("Free disk space: $availableInternalStorageSize")
            appendLine()
        }

    private val deviceTotalMemory: String
        get() {
            val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            // getMemoryInfo fills the passed MemoryInfo in place, so totalMem can only be read
            // after this call.
            activityManager.getMemoryInfo(memoryInfo)
            return memoryInfo.totalMem.formatBytes()
        }

    /**
     * Free bytes are the available blocks times the block size on the data directory's file
     * system. Both are Longs, so the product does not overflow an Int on large volumes.
     */
    private val availableInternalStorageSize: String
        get() = StatFs(Environment.getDataDirectory().path).run {
            (availableBlocksLong * blockSizeLong).formatBytes()
        }

    /**
     * Divides by 1024 at most three times with integer division, which drops remainders. For
     * example, 1536 gives "1 KB" and 3221225472 gives "3 GB", and anything of 1024 GB or more
     * stays in GB.
     */
    private fun Long.formatBytes(): String {
        var bytes = this
        val i = 1024

        // Pick suitable suffix: B, KB, MB or GB.
        var suffix = " B"

        if (bytes >= i) {
            bytes /= i.toLong()
            if (bytes >= i) {
                bytes /= i.toLong()
                if (bytes >= i) {
                    bytes /= i.toLong()
                    suffix = " GB"
                } else {
                    suffix = " MB"
                }
            } else {
                suffix = " KB"
            }
        }

        return bytes.toString() + suffix
    }

    /**
     * Opens the SDK support screen with the same contact configuration that launchZendesk passes
     * to the contact screen.
     */
    fun launchZendeskSupportActivity() = SupportActivity.Builder()
        .withContactConfiguration(getZendeskFeedbackConfiguration())
        .show(context)

    fun launchZendesk() = ContactZendeskActivity.startActivity(context, getZendeskFeedbackConfiguration())
}
