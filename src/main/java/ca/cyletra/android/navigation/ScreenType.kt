package ca.cyletra.android.navigation

/**
 * The names are the JSON values of a graph description's type.
 */
enum class ScreenType {
    Local,
    MultiLayout,
    Saved,
    Schedule,
    Sections,
    SingleLayout,
    SubNavigation
}
