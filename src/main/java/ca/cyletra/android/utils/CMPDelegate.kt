/*
 * Wires a consent management service into the app and exposes it through the ICMPDelegate
 * interface. initCMP must run first: it reads a rollback flag, builds the Logstash event sender,
 * starts or skips CMP setup, and launches collectors for consent and monitoring events. The
 * callback methods later observe either the application's CMP-initialized flow or a shared counter
 * and hand results to caller-supplied callbacks. The query methods ask the service directly,
 * returning null or false instead when the sports flag is set.
 */
package ca.cyletra.android.utils

import android.os.Build
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.FragmentActivity
import ca.cyletra.android.R
import ca.cyletra.android.core.CbcApplication
import ca.cyletra.android.ui.getDeviceType
import ca.cyletra.core.UserAgentProvider
import ca.cyletra.logging.Logger
import com.aldavio.cmplib.ConsentManagementService
import com.aldavio.cmplib.queryStringForWebView
import com.aldavio.cmplib.event.Event
import com.aldavio.logstashlib.LogstashEventService
import com.aldavio.logstashlib.event.StandardEventProperties
import io.didomi.sdk.exceptions.DidomiNotReadyException
import java.time.Instant
import java.util.UUID
import java.util.concurrent.CompletableFuture
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.future.future
import org.koin.java.KoinJavaComponent

class CMPDelegate(
    val logger: Logger,
    internal val _cmp: ConsentManagementService = ConsentManagementService()
) :
    ICMPDelegate {
    /**
     * Nothing shown sets this to true; while it is true, most query methods return null or false
     * and initCMP marks the CMP ready without starting it.
     */
    private var _isSportsApp: Boolean = false
    /**
     * Assigned by initializeLogstashLib, so it must be set before the monitoring collector sends
     * its first event.
     */
    internal lateinit var logstashInstance: LogstashEventService
    /**
     * The notNull delegate throws if this is read before initCMP assigns it, for example from
     * isUserSubjectToConsent.
     */
    private var _isRollbackOn by Delegates.notNull<Boolean>()

    @VisibleForTesting
    internal val counterModel = CounterModel()

    override fun initCMP(isCMPInitialized: MutableStateFlow<CmpState>) {
        val prefs =
            CbcSharedPreferences.getInstance(CbcApplication.context.applicationContext).legacyPrefs
        // The flag defaults to false, so the CMP is initialized unless the preference has been set
        // to true.
        _isRollbackOn = prefs.getBoolean("cmp_roll_back_flag_on", false)

        // Runs before the collectors below are launched, because the monitoring collector reads
        // logstashInstance.
        initializeLogstashLib()
        if (_isSportsApp) {
            // The sports path reports Ready with a zero timestamp and no exception.
            isCMPInitialized.value = CmpState.Ready(0L, null)
            counterModel.inc()
        } else if (!_isRollbackOn) {
            // kickoff the CMP initialization in a runCatching Coroutine
            val e = runCatching {
                CoroutineScope(Dispatchers.IO).launch {
                    isCMPInitialized.initCmpAsync(this@CMPDelegate)
                }
            }.exceptionOrNull()
            // Only a failure thrown while launching is caught here; in that case the flow still
            // becomes Ready, carrying the exception, so waiting callers are not left hanging.
            if (e != null) {
                isCMPInitialized.value =
                    CmpState.Ready(Instant.now().toEpochMilli(), exception = e)
                val message = "CMP initialization failed: ${e.message}"
                logger.e(TAG, message, Throwable(message, CMPFailToInitializeException()))
            }
        } else {
            logger.i(TAG, "CMP initialization not required, rollback flag is on")
            // With rollback on, the flow reports Ready at once with the current time and no
            // exception.
            isCMPInitialized.value = CmpState.Ready(Instant.now().toEpochMilli())
        }

        CoroutineScope(Dispatchers.Default).launch {
            // Consent events go to a collector built from the legacy preferences.
            _cmp.eventFlow.collect(prefs.eventCollector(this@CMPDelegate))
        }
        CoroutineScope(Dispatchers.Default).launch {
            // Each monitoring event is serialized to JSON, sent to Logstash, and logged at debug
            // level.
            _cmp.monitoringEventFlow.collect(object : FlowCollector<Event> {
                override suspend fun emit(value: Event) {
                    logstashInstance.sendEvent(value.toJsonString())
                    logger.d(this@CMPDelegate.TAG, "Monitoring event from CMP: ${value.toJsonString()}")
                }
            })
        }
    }

    override fun showCMPConsentIfNeeded(activity: FragmentActivity) {
        // show the CMP consent flow
        CoroutineScope(Dispatchers.Main).launch { activity.showCmpConsentNeeded(this@CMPDelegate) }
    }

    override fun getCallbackAfterCmpInitializationFinished(callback: Callback) {
        GlobalScope.launch {
            try {
                // If the context is not a CbcApplication, the cast throws and the catch below logs
                // the error.
                val cbcApplication = CbcApplication.context as CbcApplication
                val cmpFlow = cbcApplication.isCMPInitialized()
                cmpFlow.collect(initCallbackCollector(callback))
            } catch (e: Exception) {
                logger.e(this@CMPDelegate.TAG, "Error during CMP initialization callback: ${e.message}")
            }
        }
    }

    /**
     * The Java variant does the same collection inside a future, which completes when collection
     * ends or an error is caught and logged.
     */
    override fun getJavaCallbackAfterCmpInitializationFinished(callback: Callback): CompletableFuture<Unit> =
        GlobalScope.future {
            try {
                val cbcApplication = CbcApplication.context as CbcApplication
                val cmpFlow = cbcApplication.isCMPInitialized()
                cmpFlow.collect(initJavaCallbackCollector(callback))
            } catch (e: Exception) {
                logger.e(this@CMPDelegate.TAG, "Error during CMP initialization callback: ${e.message}")
            }
        }

    override fun getCallbackAfterCmpConsentChanged(callback: Callback) {
        GlobalScope.launch {
            try {
                // Consent-change callbacks are driven by counterModel's counter rather than by the
                // CMP's own event flow.
                counterModel.counter.collect(consentCallbackCollector(callback))
            } catch (e: Exception) {
                logger.e(this@CMPDelegate.TAG, "Error during CMP consent changed callback: ${e.message}")
            }
        }
    }

    override fun getJavaCallbackAfterCmpConsentChanged(callback: Callback): CompletableFuture<Unit> =
        GlobalScope.future {
            try {
                counterModel.counter.collect(consentJavaCallbackCollector(callback))
            } catch (e: Exception) {
                logger.e(this@CMPDelegate.TAG, "Error during CMP consent changed callback: ${e.message}")
            }
        }

    override fun showUpdateConsentNotice(activity: FragmentActivity) {
        CoroutineScope(Dispatchers.Main).launch { activity.showUpdateConsent(this@CMPDelegate) }
    }

    override fun getJavaScriptForWebView(): String? {
        return if (_isSportsApp) null else _cmp.javascriptForWebview
    }

    override fun isUserOptedInToPersonalizedContent(): Boolean {
        return if (_isSportsApp) false else _cmp.userOptedInToPersonalizedContent()
    }

    override fun isUserSubjectToConsent(): Boolean {
        // Rollback also makes the user count as not subject to consent.
        if (_isSportsApp || _isRollbackOn) return false
        return _cmp.isSubjectToConsent
    }

    /**
     * Declared so Java callers see the readiness exception the service can throw.
     */
    @Throws(DidomiNotReadyException::class)
    override fun queryStringForWebView(): String? {
        return if (_isSportsApp) null else _cmp.queryStringForWebView()
    }

    override fun isPublisherPrivacyTreatmentActive(): Boolean {
        // Unlike the other queries, this one ignores the sports flag.
        return _cmp.isPublisherPrivacyTreatmentActive()
    }

    override fun getConsentString(): String? {
        return if (_isSportsApp) null else _cmp.consentString
    }

    private fun initializeLogstashLib() {
        val userAgentProvider = KoinJavaComponent.get<UserAgentProvider>(UserAgentProvider::class.java)
        val deviceId = CbcUtils.getDeviceId(CbcApplication.context)
        val deviceType = CbcApplication.context.getDeviceType()
        // A fresh session id is generated on every call, so each initCMP starts a new Logstash
        // session.
        val eventProperties = StandardEventProperties(
            userAgent = userAgentProvider.userAgent,
            osVersion = Build.VERSION.SDK_INT.toString(),
            appName = CbcApplication.context.getString(R.string.app_name),
            appEnvironment = "release",
            appVersion = "4.11.6",
            deviceHardwareName = getDeviceHardwareName(),
            deviceId = deviceId,
            deviceType = deviceType,
            devicePlatform = "Android",
            sessionId = UUID.randomUUID().toString()
        )
        val logstashUrl = "https://logstash.example/LOGSTASH_TOKEN"
        logstashInstance = LogstashEventService(
            url = logstashUrl,
            baseEventParameters = eventProperties
        )
    }

    companion object {

        private const val CMP_EVENT_TYPE_CONSENT_CHANGED = "onConsentChanged"
    }
}
