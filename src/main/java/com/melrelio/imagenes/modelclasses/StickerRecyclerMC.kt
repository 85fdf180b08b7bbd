/*
 * Mutable holder of a title, an optional bitmap, a type, an ad flag and a category string.
 */
package com.melrelio.imagenes.modelclasses

import android.graphics.Bitmap

class StickerRecyclerMC {
    var title = "defaultValue"
    var image: Bitmap? = null

    var type = "defaultValue"
    var isAd = false
    var category = "sticker_category"
}
