/*
 * Picks light or dark layout resource ids for the widget, its items and its loading view from the
 * current night mode.
 */
package ca.cyletra.android.appwidget

import android.content.Context
import android.content.res.Configuration

import ca.cyletra.android.R

internal class ThemedWidgetLayouts(private val context: Context) {

    fun widget() = lightOrDark(R.layout.widget_light, R.layout.widget_dark)

    fun widgetItem() = lightOrDark(R.layout.widget_item_light, R.layout.widget_item_dark)

    fun loadingView() = lightOrDark(R.layout.widget_loading_light, R.layout.widget_loading_dark)

    /**
     * Checked on every call, so a day/night change is seen without recreating this object,
     * provided context reflects the new configuration.
     */
    private fun lightOrDark(light: Int, dark: Int) = if(isSystemDarkMode(context)) dark else light

    private fun isSystemDarkMode(ctx: Context): Boolean =
        (ctx.getResources().configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

}
