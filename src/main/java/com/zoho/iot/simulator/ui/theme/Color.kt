/*
 * Defines ARGB color constants for the Compose UI as 0xAARRGGBB literals, so the first byte is
 * alpha and ff means fully opaque. A few brand colors come first. Complete Material 3 role sets
 * for a light scheme and a dark scheme follow, then a seed color and two custom color groups.
 * Several scheme roles reuse the brand values instead of adding new ones.
 */
package com.zoho.iot.simulator.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * These are the brand colors. md_theme_light_primary, secondary, onSecondary and tertiary repeat
 * the values of primaryColor, buttonPrimary, textdark and insideViewer, so changing only a brand
 * val leaves the matching scheme role as it was.
 */
val primaryColor = Color(0xff01012c)
val buttonPrimary = Color(0xff017ddb)
val swipeButtonColor = Color(0xff23b899)
val insideTrackcolor = Color(0xffbac293862)
val textdark = Color(0xffa5a5a5)
val insideViewer = Color(0xff3b3d6c)
val md_theme_light_primary = Color(0xFF01012C)
val md_theme_light_onPrimary = Color(0xFFFFFFFF)
val md_theme_light_primaryContainer = Color(0xFFE9DDFF)
val md_theme_light_onPrimaryContainer = Color(0xFF22005D)
val md_theme_light_secondary = Color(0xFF017DDB)
val md_theme_light_onSecondary = Color(0xFFA5A5A5)
val md_theme_light_secondaryContainer = Color(0xFFBAC293862)
val md_theme_light_onSecondaryContainer = Color(0xFF1E192B)
val md_theme_light_tertiary = Color(0xFF3B3D6C)
/**
 * In the light scheme, onTertiary, background, surface, surfaceVariant and inverseOnSurface are
 * fully transparent, so anything drawn in these roles shows whatever lies beneath it.
 */
val md_theme_light_onTertiary = Color.Transparent
val md_theme_light_tertiaryContainer = Color(0xFFFFD9E3)
val md_theme_light_onTertiaryContainer = Color(0xFF31101D)
val md_theme_light_error = Color(0xFFBA1A1A)
val md_theme_light_errorContainer = Color(0xFFFFDAD6)
val md_theme_light_onError = Color(0xFFFFFFFF)
val md_theme_light_onErrorContainer = Color(0xFF410002)
val md_theme_light_background = Color.Transparent
val md_theme_light_onBackground = Color(0xFF1C1B1E)
val md_theme_light_surface = Color.Transparent
val md_theme_light_onSurface = Color(0xFF1C1B1E)
val md_theme_light_surfaceVariant = Color.Transparent
val md_theme_light_onSurfaceVariant = Color(0xFF49454E)
val md_theme_light_outline = Color(0xFF7A757F)
val md_theme_light_inverseOnSurface = Color.Transparent
val md_theme_light_inverseSurface = Color(0xFF313033)
val md_theme_light_inversePrimary = Color(0xFFCFBCFF)
val md_theme_light_shadow = Color(0xFF000000)
val md_theme_light_surfaceTint = Color(0xFF6750A4)
val md_theme_light_outlineVariant = Color(0xFFCAC4CF)
val md_theme_light_scrim = Color(0xFF000000)

/**
 * In the dark scheme, primary differs from the light value. secondary, onSecondary,
 * secondaryContainer and tertiary repeat the light values, so those roles look the same in both
 * modes.
 */
val md_theme_dark_primary = Color(0xFF04153D)
val md_theme_dark_onPrimary = Color(0xFF381E72)
val md_theme_dark_primaryContainer = Color(0xFF4F378A)
val md_theme_dark_onPrimaryContainer = Color(0xFFE9DDFF)
val md_theme_dark_secondary = Color(0xFF017DDB)
val md_theme_dark_onSecondary = Color(0xFFA5A5A5)
val md_theme_dark_secondaryContainer = Color(0xFFBAC293862)
val md_theme_dark_onSecondaryContainer = Color(0xFFE8DEF8)
val md_theme_dark_tertiary = Color(0xFF3B3D6C)
val md_theme_dark_onTertiary = Color(0xFF4A2532)
val md_theme_dark_tertiaryContainer = Color(0xFF633B48)
val md_theme_dark_onTertiaryContainer = Color(0xFFFFD9E3)
val md_theme_dark_error = Color(0xFFFFB4AB)
val md_theme_dark_errorContainer = Color(0xFF93000A)
val md_theme_dark_onError = Color(0xFF690005)
val md_theme_dark_onErrorContainer = Color(0xFFFFDAD6)
val md_theme_dark_background = Color(0xFF1C1B1E)
val md_theme_dark_onBackground = Color(0xFFE6E1E6)
val md_theme_dark_surface = Color(0xFF1C1B1E)
val md_theme_dark_onSurface = Color(0xFFE6E1E6)
val md_theme_dark_surfaceVariant = Color(0xFF49454E)
val md_theme_dark_onSurfaceVariant = Color(0xFFCAC4CF)
val md_theme_dark_outline = Color(0xFF948F99)
val md_theme_dark_inverseOnSurface = Color(0xFF1C1B1E)
val md_theme_dark_inverseSurface = Color(0xFFE6E1E6)
val md_theme_dark_inversePrimary = Color(0xFF6750A4)
val md_theme_dark_shadow = Color(0xFF000000)
val md_theme_dark_surfaceTint = Color(0xFFCFBCFF)
val md_theme_dark_outlineVariant = Color(0xFF49454E)
val md_theme_dark_scrim = Color(0xFF000000)

/**
 * seed has the same value as md_theme_light_surfaceTint and md_theme_dark_inversePrimary.
 * CustomColor2 is a separate value from the light_CustomColor2 and dark_CustomColor2 roles below
 * it.
 */
val seed = Color(0xFF6750A4)
val CustomColor2 = Color(0xFF325599)
/**
 * Each custom group has eight values: the color, the color drawn on it, its container and the
 * color drawn on that container, given once for light and once for dark.
 */
val light_0xFF2A2A5C1 = Color(0xff1d6c30)
val light_on0xFF2A2A5C1 = Color(0xffffffff)
val light_0xFF2A2A5C1Container = Color(0xffa5f5a9)
val light_on0xFF2A2A5C1Container = Color(0xff002107)
val dark_0xFF2A2A5C1 = Color(0xff89d88f)
val dark_on0xFF2A2A5C1 = Color(0xff003912)
val dark_0xFF2A2A5C1Container = Color(0xff00531d)
val dark_on0xFF2A2A5C1Container = Color(0xffa5f5a9)
val light_CustomColor2 = Color(0xff345ca8)
val light_onCustomColor2 = Color(0xffffffff)
val light_CustomColor2Container = Color(0xffd9e2ff)
val light_onCustomColor2Container = Color(0xff001a43)
val dark_CustomColor2 = Color(0xffafc6ff)
val dark_onCustomColor2 = Color(0xff002d6c)
val dark_CustomColor2Container = Color(0xff15448f)
val dark_onCustomColor2Container = Color(0xffd9e2ff)
