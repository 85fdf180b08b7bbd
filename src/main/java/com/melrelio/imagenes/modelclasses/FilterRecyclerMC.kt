/*
 * Mutable holder of a title, a type, an optional bitmap and an ad flag.
 */
package com.melrelio.imagenes.modelclasses

import android.graphics.Bitmap

class FilterRecyclerMC {
    var title = "defaultValue"
    var type = "defaultValue"
    var image: Bitmap? = null
    var isAd = false
}
