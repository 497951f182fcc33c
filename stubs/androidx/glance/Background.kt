// Stand-in for Jetpack Glance's background modifiers (androidx.glance).
package androidx.glance

import androidx.glance.unit.ColorProvider

class BackgroundModifier(val colorProvider: ColorProvider?, val imageProvider: ImageProvider?, val colorFilter: ColorFilter?) :
    GlanceModifier.Element

fun GlanceModifier.background(colorProvider: ColorProvider): GlanceModifier =
    then(BackgroundModifier(colorProvider, null, null))

fun GlanceModifier.background(imageProvider: ImageProvider, colorFilter: ColorFilter? = null): GlanceModifier =
    then(BackgroundModifier(null, imageProvider, colorFilter))
