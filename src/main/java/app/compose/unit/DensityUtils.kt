/*
 * Reads a DpSize's width and height as plain dp floats and packs both into one long.
 */
@file:JvmName("DensityUtils")
package app.compose.unit

import androidx.compose.ui.unit.DpSize

/** A DpSize as compiled-form code passes it: a long with the width's float bits high and the height's low. */
@JvmName("width")
fun width(size: DpSize): Float = size.width.value

@JvmName("height")
fun height(size: DpSize): Float = size.height.value

/**
 * The height is masked so its sign bit cannot fill the width's half: 1.0 by -1.0 packs to
 * 0x3F800000BF800000.
 */
fun packed(size: DpSize): Long =
    (java.lang.Float.floatToRawIntBits(size.width.value).toLong() shl 32) or
        (java.lang.Float.floatToRawIntBits(size.height.value).toLong() and 0xFFFFFFFFL)
