/*
 * Maps the stored dark-theme preference to a style and to placeholder drawables for the news app.
 * Each getCurrent method asks isDarkTheme, which reads the preferences on every call. A changed
 * setting therefore shows up on the next lookup without building a new instance. The fixed getters
 * return resource IDs for the light and dark variants.
 */
package ca.cyletra.android.news.refresh.ui;

import ca.cyletra.android.R;
import ca.cyletra.android.ui.ThemedContent;
import ca.cyletra.android.utils.CbcSharedPreferences;

public class NewsThemedContent extends ThemedContent {

    /**
     * The single source of the theme choice; this class keeps no cached flag.
     */
    private final CbcSharedPreferences prefs;

    public NewsThemedContent(CbcSharedPreferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public int getCurrentTheme(Boolean isOlympicsSchedule) {
        return isDarkTheme() ? getDarkTheme() : getLightTheme();
    }

    @Override
    public int getCurrentThemePlaceholderImage() {
        return isDarkTheme() ? getDarkPlaceholderImage() : getLightPlaceholderImage();
    }

    @Override
    public int getCurrentThemeSquarePlaceholderImage() {
        // The square variant follows the same flag as the regular placeholder.
        return isDarkTheme() ? getSquareDarkLightPlaceholderImage() : getSquareLightPlaceholderImage();
    }

    @Override
    public boolean isDarkTheme() {
        return prefs.isDarkTheme();
    }

    @Override
    public int getDarkPlaceholderImage() {
        return R.drawable.loader_noimage_dark;
    }

    @Override
    public int getDarkTheme() {
        return R.style.AppTheme_Dark;
    }

    @Override
    public int getLightPlaceholderImage() {
        return R.drawable.loader_noimage;
    }

    @Override
    public int getLightTheme() {
        return R.style.AppTheme_Light;
    }

    @Override
    public int getSquareDarkLightPlaceholderImage() {
        return R.drawable.loader_noimage_square_dark;
    }

    @Override
    public int getSquareLightPlaceholderImage() {
        return R.drawable.loader_noimage_square;
    }
}
