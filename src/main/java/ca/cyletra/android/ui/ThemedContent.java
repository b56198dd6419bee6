package ca.cyletra.android.ui;

/**
 * The app's theme and placeholder resources; an app subclass picks them from its settings.
 */
public abstract class ThemedContent {

    public abstract int getCurrentTheme(Boolean isOlympicsSchedule);

    public abstract int getCurrentThemePlaceholderImage();

    public abstract int getCurrentThemeSquarePlaceholderImage();

    public abstract boolean isDarkTheme();

    public abstract int getDarkPlaceholderImage();

    public abstract int getDarkTheme();

    public abstract int getLightPlaceholderImage();

    public abstract int getLightTheme();

    public abstract int getSquareDarkLightPlaceholderImage();

    public abstract int getSquareLightPlaceholderImage();
}
