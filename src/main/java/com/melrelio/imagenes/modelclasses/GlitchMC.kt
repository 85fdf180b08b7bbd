/*
 * Mutable holder of a glitch preview's title, its optional bitmap and an ad flag, like
 * FilterRecyclerMC.
 */
package com.melrelio.imagenes.modelclasses

import android.graphics.Bitmap

class GlitchMC {
    var title = "defaultValue"
    var image: Bitmap? = null
    var isAd = false
}
