/*
 * An onboarding step that shows the available alerts, lets the user check or uncheck them, and
 * stores the chosen tags when they continue. Observing the view model's alerts fills the adapter
 * through populateUI, which pre-checks alerts from saved preferences or from the two default tags.
 * Adapter callbacks move each alert between the selected and removed sets, and saveAlertsSet turns
 * those sets into tag lists for the preferences. The order matters: onCreate loads the
 * preferences, onCreateView inflates the binding, and onViewCreated builds the adapter, all before
 * onActivityCreated starts observing.
 */
package ca.cyletra.android.news.refresh.ui.onboarding.alerts

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import ca.cyletra.android.R
import ca.cyletra.android.data.viewmodel.AlertViewModel
import ca.cyletra.android.databinding.FragmentOnboardingAlertsBinding
import ca.cyletra.android.model.Alert
import ca.cyletra.android.news.refresh.ui.onboarding.OnboardingFragment
import ca.cyletra.android.ui.AlertsAdapter
import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.android.utils.TextUtils
import ca.cyletra.core.Resource
import org.koin.androidx.viewmodel.ext.android.viewModel

class ManageAlertsFragment : OnboardingFragment(), AlertsAdapter.AlertSelectedListener {

  private val alertViewModel: AlertViewModel by viewModel()
  private var adapter: AlertsAdapter? = null
  /**
   * select and unSelect always take an alert out of the opposite set, so user toggles leave it in
   * at most one of the two.
   */
  private val selectedAlerts: MutableSet<Alert> = HashSet()
  private val removedAlerts: MutableSet<Alert> = HashSet()

  private lateinit var loadingView: ProgressBar
  private lateinit var fragmentManageAlertsBinding: FragmentOnboardingAlertsBinding
  private lateinit var stepTextView: TextView
  private lateinit var errorView: TextView

  private var cbcSharedPreferences: CbcSharedPreferences? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    fragmentManageAlertsBinding = FragmentOnboardingAlertsBinding.inflate(inflater, container, false)
    return fragmentManageAlertsBinding.root
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    cbcSharedPreferences = CbcSharedPreferences.getInstance(requireContext())
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    loadingView = fragmentManageAlertsBinding.alertLoadingView
    errorView = fragmentManageAlertsBinding.errorTextView

    val toLocationBtn = fragmentManageAlertsBinding.saveAlertsButton
    toLocationBtn.setOnClickListener { forward() }

    val skipText = fragmentManageAlertsBinding.skipButton
    skipText.setOnClickListener { done() }

    val alertsRecyclerView = fragmentManageAlertsBinding.alertsRecyclerView

    adapter = AlertsAdapter(this)
    alertsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
    alertsRecyclerView.adapter = adapter

    stepTextView = fragmentManageAlertsBinding.stepTextView
    // onboardingFlowListener must already be set at this point, or the non-null assertion throws.
    stepTextView.text = getString(R.string.step_x_of_y, step, onboardingFlowListener!!.getSteps())

    //If it's the last card in the flow,
    // we must apply last card's design changes
    if (step == onboardingFlowListener!!.getSteps()) {
      toLocationBtn.setText(R.string.take_me_to_the_app)
      skipText.visibility = View.GONE
    }
    // mutate gives this bar its own drawable, so the red tint does not spread to other users of
    // the same drawable.
    val progressDrawable = loadingView.indeterminateDrawable.mutate()
    progressDrawable.setColorFilter(ContextCompat.getColor(requireContext(), R.color.cbcRed), PorterDuff.Mode.SRC_IN)
    loadingView.setProgressDrawable(progressDrawable)
  }

  /**
   * The first matching branch wins: a saved tag checks the alert, and otherwise the breaking news
   * and top stories tags are checked by default. Every alert is listed, checked or not.
   */
  private fun populateUI(databaseAlerts: MutableList<Alert>?) {
    val alerts = ArrayList<Alert>()
    val userSelectedAlerts = cbcSharedPreferences!!.selectedAlerts
    val breakingNewsTag = getString(R.string.breaking_news_alerts_ua_tag)
    val topStoriesTag = getString(R.string.top_stories_alerts_ua_tag)
    databaseAlerts?.forEach {
      when {
        userSelectedAlerts.contains(it.tag) -> {//Alert wants to keep true
          it.isChecked = true
          selectedAlerts.add(it)
        }
        breakingNewsTag == it.tag || topStoriesTag == it.tag -> {
          //Alert that hasn't user selection.
          it.isChecked = true
          selectedAlerts.add(it)
        }
      }
      alerts.add(it)
    }

    adapter!!.submitList(alerts)
  }

  /**
   * Holds the last list that was shown, and saveAlertsSet reads its tags from it.
   */
  private var allAlerts: MutableList<Alert>? = ArrayList()

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    val alertsLiveData = alertViewModel.alerts
    alertsLiveData.observe(viewLifecycleOwner, {
      // A null resource is ignored and the current views stay as they are.
      if (it == null) return@observe
      when (it.status) {
        Resource.Status.LOADING -> {
          loadingView.visibility = View.VISIBLE
          errorView.visibility = View.GONE
        }
        Resource.Status.SUCCESS -> {
          loadingView.visibility = View.GONE
          errorView.visibility = View.GONE
          allAlerts = it.data
          populateUI(it.data)
        }
        Resource.Status.ERROR -> {
          loadingView.visibility = View.GONE
          // On an error, any data that came with it is still shown, and the error text appears
          // only when there is nothing to list.
          if (it.data.orEmpty().isNotEmpty()) {
            populateUI(it.data)
            allAlerts = it.data
          } else {
            errorView.visibility = View.VISIBLE
          }
        }
        else -> {}
      }
    })
  }

  /**
   * A tag counts as chosen if its alert is in selectedAlerts and as removed only if it is in
   * removedAlerts alone. Alerts in neither set, and alerts with an empty tag, go into neither
   * list.
   */
  private fun saveAlertsSet() {
    val alerts = HashSet<String>()
    val removeAlerts = HashSet<String>()
    allAlerts!!.forEach { alert ->
      if (!TextUtils.isEmpty(alert.tag)) {
        if (selectedAlerts.contains(alert))
          alerts.add(alert.tag)
        else if (removedAlerts.contains(alert))
          removeAlerts.add(alert.tag)
      }
    }
    cbcSharedPreferences!!.putAlerts(alerts, removeAlerts)
  }

  fun forward() {
    saveAlertsSet()
    onboardingFlowListener!!.forward()
  }

  /**
   * Skipping moves forward without writing any alert choices.
   */
  fun done() {
    onboardingFlowListener!!.forward()
  }

  /**
   * Called by the adapter when a row is checked.
   */
  override fun select(alert: Alert) {
    alert.isChecked = true
    selectedAlerts.add(alert)
    removedAlerts.remove(alert)
  }

  /**
   * Called by the adapter when a row is unchecked, so the tag is recorded for removal on save.
   */
  override fun unSelect(alert: Alert) {
    alert.isChecked = false
    removedAlerts.add(alert)
    selectedAlerts.remove(alert)
  }
}
