/*
 * Shows a swipe-refreshable list of schedule rows, or a no-results view when the list is empty,
 * and lets the user set or cancel reminders through callbacks that the adapter forwards to
 * ScheduleViewModel. The fragment reads its Tracking and FeatureName from arguments built by
 * createArgs and sends a LOADED state event on every resume. It renders whatever
 * scheduleListLiveData emits. View-model events go to eventCollector, which is handed this
 * fragment, so the internal members here (snackbar, dialogs, story routing) can be reached from
 * it. A reminder waiting on exact-alarm permission is held in schedule and
 * isPendingSavedAlarmAlert until onResume finishes or drops it.
 */
package ca.cyletra.android.schedule.ui

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ca.cyletra.aggregate.Tracking
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.R
import ca.cyletra.android.ads.AdProvider
import ca.cyletra.android.ads.AdsLifecycleManager
import ca.cyletra.android.databinding.ScheduleFragmentBinding
import ca.cyletra.android.schedule.data.ScheduleUiItem
import ca.cyletra.android.ui.PolopolyRouterFragment
import ca.cyletra.android.ui.StoryActivity
import ca.cyletra.android.utils.CbcTracking
import ca.cyletra.android.utils.TAG
import ca.cyletra.android.utils.gone
import ca.cyletra.android.utils.visible
import ca.cyletra.logging.Logger
import com.google.android.material.snackbar.Snackbar
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel

class ScheduleFragment :
    Fragment(R.layout.schedule_fragment),
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter further down
     * asserts non-null, so touching it outside that window throws.
     */
    private var _binding: ScheduleFragmentBinding? = null
    private lateinit var alarmManager: AlarmManager
    private lateinit var adapter: ScheduleListAdapter

    // Used to complete a pending reminder when returning to Schedule from the alarm settings screen
    var schedule: ScheduleUiItem.ScheduleRow? = null
    private val adProvider: AdProvider = getKoin().get()
    private val viewModel: ScheduleViewModel by viewModel()
    private lateinit var tracking: Tracking
    private lateinit var featureName: FeatureName

    private val logger: Logger = getKoin().get()
    /**
     * Nothing in this class sets this to true; here it is only read and cleared, always together
     * with schedule.
     */
    var isPendingSavedAlarmAlert = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment must be created with the bundle from createArgs: missing arguments or a
        // missing key throws here.
        val args = requireNotNull(arguments)
        tracking = args.getParcelable(TRACKING)!!
        featureName = args.getParcelable(FEATURE_NAME)!!
        alarmManager = requireActivity().getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A new adapter is built on each onCreateView, so a recreated view gets a fresh one; the
        // ads manager is given the fragment's lifecycle, not the view's.
        adapter =
            ScheduleListAdapter(
                AdsLifecycleManager(lifecycle),
                adProvider,
                viewModel::onScheduleSelected,
                viewModel::onReminderSet,
                viewModel::onReminderCancel
            )
        setHasOptionsMenu(true)

        _binding = ScheduleFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        track()
        // canScheduleExactAlarms exists only from API 31, so below that the pending state is left
        // untouched. On 31 and above, a granted permission replays onReminderSet with the stored
        // row, while a still-denied one drops the pending reminder without retrying, e.g. a user
        // who backs out of settings without allowing alarms loses that reminder.
        if (isPendingScheduleSaveAlarmAlert() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) {
                schedule?.let {
                    viewModel.onReminderSet(it)
                    clearPendingSaveAlarmAlert()
                }
            } else {
                clearPendingSaveAlarmAlert()
            }
        }
    }

    private fun track() {
        CbcTracking.trackState(
            requireActivity(),
            bundleOf(
                "event" to "LOADED",
                "contentarea" to tracking.contentarea,
                "contenttype" to tracking.contenttype,
                "subsection1" to tracking.subsection1,
                "subsection2" to tracking.subsection2,
                "subsection3" to tracking.subsection3,
                "subsection4" to tracking.subsection4,
                "feature_name_serialized" to featureName.toString()
            )
        )
    }

    /**
     * Both parts must hold: a raised flag with no stored row counts as nothing pending.
     */
    private fun isPendingScheduleSaveAlarmAlert() = isPendingSavedAlarmAlert && schedule != null

    private fun clearPendingSaveAlarmAlert() {
        isPendingSavedAlarmAlert = false
        schedule = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding
        with(binding.scheduleListRv) {
            adapter = this@ScheduleFragment.adapter
        }

        binding.scheduleRefresh.setOnRefreshListener(this)
        observeEvents()
        observeStreamingSchedule()
    }

    private fun observeEvents() {
        // Collection pauses while the view is below STARTED, so events that need UI are not
        // handled while it is stopped.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.events.collect(
                eventCollector(this@ScheduleFragment)
            )
        }
    }

    /**
     * The id is wrapped in a router URI, built with a null second argument, and handed to
     * StoryActivity under the "key_data_uri" extra.
     */
    internal fun routePolopolyItem(id: String) {
        val uri = PolopolyRouterFragment.buildRouterUri(id, null).toString()
        val intent = Intent(context, StoryActivity::class.java)
        intent.putExtras(Bundle().apply { putString("key_data_uri", uri) })
        startActivity(intent)
    }

    private fun observeStreamingSchedule() {
        viewModel.scheduleListLiveData.observe(viewLifecycleOwner) {
            // On an empty list only the views are swapped; the adapter is not given the empty list
            // and keeps its previous items behind the hidden RecyclerView.
            if (it.isNotEmpty()) {
                renderScheduleList(it)
            } else {
                renderNoResultsView()
            }
        }
    }

    private fun renderScheduleList(schedules: List<ScheduleUiItem>) {
        binding.apply {
            noResultsView.noResultsContainer.gone()
            scheduleListRv.visible()
        }
        adapter.submitList(schedules)
    }

    private fun renderNoResultsView() {
        binding.apply {
            scheduleListRv.gone()
            noResultsView.noResultsContainer.visible()
        }
    }

    /**
     * The message depends on setAlertAction, and only the set case gets an Undo action. Undo casts
     * schedule to ScheduleRow, so a caller passing true must supply a ScheduleRow; null or another
     * subtype throws when Undo is tapped, not when the snackbar is shown.
     */
    internal fun showSnackBar(
        schedule: ScheduleUiItem? = null,
        setAlertAction: Boolean
    ) {
        val outputMessage =
            if (setAlertAction) {
                getString(R.string.event_reminder_description)
            } else {
                getString(R.string.cancel_reminder_description)
            }
        // Anchored on the activity's content view rather than this fragment's view.
        val snackBar = Snackbar.make(requireActivity().findViewById(android.R.id.content), outputMessage, Snackbar.LENGTH_LONG)

        if (setAlertAction) {
            snackBar.setActionTextColor(ContextCompat.getColor(requireContext(), R.color.cbcGrey))
            snackBar.setAction(
                R.string.undo
            ) {
                viewModel.onReminderCancel(schedule as ScheduleUiItem.ScheduleRow)
            }
        }
        snackBar.show()
    }

    /**
     * The spinner is switched off right after asking the view model, without waiting for new data;
     * the toolbar refresh item takes this same path.
     */
    override fun onRefresh() {
        viewModel.onRefresh()
        binding.scheduleRefresh.isRefreshing = false
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.refresh, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        return if (id == R.id.refresh) {
            onRefresh()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // itself may live on.
        _binding = null
        logger.d(TAG, "ScheduleFragment onDestroyView")
    }

    override fun onDestroy() {
        super.onDestroy()
        logger.d(TAG, "ScheduleFragment onDestroy")
    }

    private val binding: ScheduleFragmentBinding get() = _binding!!

    /**
     * The positive button opens this app's notification settings on API 26 and above, or the app
     * details screen below that; the negative button only dismisses.
     */
    internal fun showAlertDialog() {
        AlertDialog.Builder(requireContext(), R.style.CbcAlertDialog)
            .setMessage(requireContext().getString(R.string.allowNotificationSettings))
            .setNegativeButton(requireContext().getString(R.string.allowAlertsDialogNegativeButtonText)) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(requireContext().getText(R.string.allowAlertsDialogPositiveButtonText)) { _, _ ->
                val intent =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                            putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                        }
                    } else {
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:${requireContext().packageName}")
                        )
                    }
                startActivity(intent)
            }
            .create()
            .show()
    }

    /**
     * Both branches open the exact-alarm request screen, differing only in whether the package
     * goes as an extra or as a package: URI. When the user comes back, onResume decides whether a
     * pending reminder is completed or dropped.
     */
    internal fun showAlertDialogForAlarmsAndRemindersPermission() {
        AlertDialog.Builder(requireContext(), R.style.CbcAlertDialog)
            .setMessage(requireContext().getString(R.string.allowAlarmsRemindersSettings))
            .setNegativeButton(requireContext().getString(R.string.allowAlertsDialogNegativeButtonText)) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(requireContext().getText(R.string.allowAlertsDialogPositiveButtonText)) { _, _ ->
                val intent =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM).apply {
                            putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                        }
                    } else {
                        Intent(
                            Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                            Uri.parse("package:${requireContext().packageName}")
                        )
                    }
                startActivity(intent)
            }
            .create()
            .show()
    }

    companion object {
        private const val FEATURE_NAME = "feature_name"
        private const val TRACKING = "tracking_object"

        /**
         * onCreate reads both values back with getParcelable and non-null assertions under these
         * same keys, so this bundle is the expected way to build the fragment's arguments.
         */
        fun createArgs(
            featureName: FeatureName,
            tracking: Tracking
        ) = bundleOf(
            FEATURE_NAME to featureName,
            TRACKING to tracking
        )
    }
}
