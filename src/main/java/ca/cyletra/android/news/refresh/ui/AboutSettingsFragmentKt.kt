/*
 * Provides the Compose pieces used by the About screen. colorAttribute turns a theme attribute
 * into a Color, and DisplayTheAppVersion draws a centered, full-width line of text in that color.
 * The JvmName annotation fixes the Java class name for these top-level functions. The preview
 * passes fixed sample text and a color resource, so it renders without a fragment or theme
 * attribute.
 */
@file:JvmName("AboutSettingsFragmentKt")

package ca.cyletra.android.news.refresh.ui

import android.util.TypedValue
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.cyletra.android.R

// Resolves a theme attribute to the color resource it points at.
@Composable
fun colorAttribute(attr: Int): Color {
    val value = TypedValue()
    val context = LocalContext.current
    // With resolveRefs true, references are followed so resourceId names the final resource; if
    // the theme lacks the attribute or holds a literal color, resourceId stays 0 and colorResource
    // cannot load it.
    context.theme.resolveAttribute(attr, value, true)
    return colorResource(value.resourceId)
}

@Preview
@Composable
fun DisplayTheAppVersionPreview() {
    DisplayTheAppVersion("X4.00.00 (60441)",
                        colorResource(R.color.cbcTextColorPrimaryBlackRefresh))
}

@Composable
fun DisplayTheAppVersion(info: String, color: Color) {
    // fillMaxWidth together with TextAlign.Center centers the text across the parent's width
    // rather than within the text's own measured width.
    Text(
        text = info,
        modifier = Modifier.fillMaxWidth()
            .background(Color.Transparent)
            .padding(1.dp),
        color = color,
        fontSize = 18.sp,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center
    )

}
