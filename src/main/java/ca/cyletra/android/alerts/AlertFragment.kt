/*
 * Shows the alert settings screen and keeps it in step with two repositories. One collector
 * mirrors the allowed flag into the switch and into whether list rows can be checked. Another
 * combines the alert list with the enabled tags, marks each alert checked when its tag is enabled,
 * and shows a loading, error or list state. Taps write back to the settings repository, whose
 * flows then emit the new values to these same collectors.
 */
package ca.cyletra.android.alerts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.android.R
import ca.cyletra.android.utils.CbcUtils
import ca.cyletra.android.utils.subscribeToAlerts
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

/**
 * The alert settings screen: a switch that allows or blocks push alerts, and the list of alerts
 * to subscribe to (checkable only while alerts are allowed).
 */
class AlertFragment : Fragment() {

    private val alertRepository: AlertRepository = get()
    private val alertSettingsRepository: AlertSettingsRepository = get()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_alert, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val allowedSwitch = view.findViewById<SwitchCompat>(R.id.alerts_allowed_switch)
        val loadingView = view.findViewById<ProgressBar>(R.id.alert_loading_view)
        val errorView = view.findViewById<TextView>(R.id.alert_error_view)
        val adapter = AlertAdapter { alert, isEnabled ->
            lifecycleScope.launch {
                // setAlertEnabled is awaited before subscribeToAlerts runs, so that call comes
                // after the new setting is stored.
                alertSettingsRepository.setAlertEnabled(alert, isEnabled)
                subscribeToAlerts(get())
            }
        }
        view.findViewById<RecyclerView>(R.id.alert_recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        view.findViewById<ImageView>(R.id.alert_close).setOnClickListener {
            requireActivity().onBackPressed()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The listener is detached while isChecked is set, so a value arriving from the
            // repository is not written straight back through setAlertsAllowed; it is reattached
            // afterwards.
            alertSettingsRepository.areAlertsAllowed().collect { isAllowed ->
                allowedSwitch.setOnCheckedChangeListener(null)
                allowedSwitch.isChecked = isAllowed
                adapter.isAlertCheckable = isAllowed
                allowedSwitch.setOnCheckedChangeListener { _, isChecked ->
                    lifecycleScope.launch { alertSettingsRepository.setAlertsAllowed(isChecked) }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // combine emits only once both flows have emitted, then again whenever either changes.
            // onStart shows the loading state before that. After catch emits an error state the
            // flow ends, so no later updates reach the screen.
            alertRepository.getAlerts(true, CbcUtils.CURRENT_THEME_OLYMPICS)
                .combine(alertSettingsRepository.getEnabledAlertTags()) { alerts, enabledTags ->
                    ViewState(alerts = alerts.onEach { it.isChecked = it.tag in enabledTags })
                }
                .onStart { emit(ViewState(loading = true)) }
                .catch { emit(ViewState(error = it.message ?: it.javaClass.simpleName)) }
                .collect { state ->
                    loadingView.visibility = if (state.loading) View.VISIBLE else View.GONE
                    errorView.visibility = if (state.error != null) View.VISIBLE else View.GONE
                    errorView.text = state.error
                    adapter.submitList(state.alerts)
                }
        }
    }
}
