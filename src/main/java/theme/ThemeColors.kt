package theme

import androidx.glance.unit.ColorProvider

/** The widget's look: its theme name (receipt, bear or a card theme) and its day/night colours. */
class ThemeColors(
    @JvmField val kind: String,
    @JvmField val background: ColorProvider,
    @JvmField val text: ColorProvider,
    @JvmField val subText: ColorProvider,
    @JvmField val accent: ColorProvider,
    @JvmField val decor: ColorProvider,
    @JvmField val action: ColorProvider,
    @JvmField val screen: ColorProvider,
    @JvmField val temp: ColorProvider,
)
