/*
 * Groups image aspect-ratio labels such as "16x9" with fixed pixel widths from 165 to 850.
 */
package ca.torvonia.kmp_listen_data.util

object ImageDimens {
    enum class ImageRatio(val value: String) {
        Ratio1x1("1x1"),
        Ratio16x9("16x9"),
        Ratio2x3("2x3");
    }

    enum class ImageWidth(val pixels: Int) {
        SMALL(165),
        MEDIUM(435),
        BIG(780),
        HERO(850);
    }
}
