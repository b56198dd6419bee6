/*
 * Turns a material TabLayout into a segmented control: segments are tabs with a custom label view,
 * selection goes by index, and tab callbacks are reported as a position plus one of three state
 * constants.
 */
@file:JvmName("SegmentedControlKt")

package ca.cyletra.android.news.refresh.local.util

import android.widget.TextView

import ca.cyletra.android.R

import com.google.android.material.tabs.TabLayout

const val SEGEMENT_UNSELECTED = 0
const val SEGEMENT_SELECTED = 1
const val SEGEMENT_RESELECTED = 2

fun TabLayout.addSegment(label: String) {
    val tab = newTab().setCustomView(R.layout.segmented_control_segment)
    // The inflated layout must contain segment_label, or setting the text fails.
    tab.customView!!.findViewById<TextView>(R.id.segment_label).text = label
    addTab(tab)
}

fun TabLayout.selectSegment(index: Int) {
    // An index outside the tabs does nothing, since getTabAt returns null.
    getTabAt(index)?.select()
}

/**
 * Each call adds another listener; earlier ones keep receiving events.
 */
fun TabLayout.onSegmentStateChange(onSegmentStateChange: (index: Int, state: Int) -> Unit) {
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {
            onSegmentStateChange(tab.position, SEGEMENT_RESELECTED)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            onSegmentStateChange(tab.position, SEGEMENT_UNSELECTED)
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            onSegmentStateChange(tab.position, SEGEMENT_SELECTED)
        }
    })
}
