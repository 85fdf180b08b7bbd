/*
 * Builds the fixed menu lists the editor screens show (dashboard tiles, editing tools, crop
 * presets, adjustments, stickers, accessories, fonts, languages) and makes preview bitmaps for
 * filters and glitches by drawing the caller's bitmap through color matrices, Porter-Duff blends
 * and Glitcher. Every builder allocates a fresh ArrayList, stores it in one of the private
 * companion fields and returns that same list, so a later call replaces the field but never
 * changes a list handed out earlier. The image helpers share one pattern: get a bitmap the size of
 * the source, draw into it with a Paint carrying a color filter or transfer mode, and fall back to
 * the input when drawing throws. Sticker loading sends each decoded asset through reduce, which
 * hands its result back through the public bitmap field rather than a return value. The rest saves
 * a bitmap to MediaStore, builds blocking loading dialogs, checks connectivity, logs analytics
 * events and loads banner and interstitial ads.
 */
package com.melrelio.imagenes.utilit

import android.app.Activity
import android.app.Dialog
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.Window
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.melrelio.imagenes.R
import com.melrelio.imagenes.customviews.Glitcher
import com.melrelio.imagenes.modelclasses.DashBoardRecyclerMC
import com.melrelio.imagenes.modelclasses.EditingFeatureRecyclerMC
import com.melrelio.imagenes.modelclasses.FilterRecyclerMC
import com.melrelio.imagenes.modelclasses.GlitchMC
import com.melrelio.imagenes.modelclasses.LanguageRecyclerMC
import com.melrelio.imagenes.modelclasses.StickerRecyclerMC
import java.io.IOException
import java.io.OutputStream

/**
 * Holds no instance state; every member sits in the companion object and is reached as
 * Constants.member.
 */
class Constants {
    companion object {
        /**
         * Fixed key strings; only the text of a key ties a reader of a setting to its writer, so
         * both sides must use the same constant rather than a copied literal.
         */
        const val languageKey = "App_Language"
        const val languageByNameKey = "App_Language_By_Name"
        const val onBoardKey = "On_Boarding_Key"
        const val isLoadAd = "isLoadAd"

        const val isDetectDialog = "isDetectDialog"

        const val NotificationMsg = "NotificationMsg"
        const val NotificationSlot = "NotificationSlot"
        const val NotificationSlot1 = "NotificationSlot1"
        const val NotificationSlot2 = "NotificationSlot2"
        const val NotificationSlot3 = "NotificationSlot3"
        const val NotificationSlot4 = "NotificationSlot4"
        const val NotificationSlot5 = "NotificationSlot5"
        const val EditNotification = "EditNotification"
        const val Time = "Time"
        /**
         * Backing fields for the builders below; each builder assigns a new list before adding to
         * it, so none is read here before being set, and editingArrayList is shared by every
         * method that returns EditingFeatureRecyclerMC entries.
         */
        private lateinit var editingArrayList: ArrayList<EditingFeatureRecyclerMC>
        private lateinit var dashboardArrayList: ArrayList<DashBoardRecyclerMC>
        private lateinit var filterArrayList: ArrayList<FilterRecyclerMC>
        private lateinit var stickerArrayList: ArrayList<StickerRecyclerMC>
        private lateinit var glitchArrayList: ArrayList<GlitchMC>
        private lateinit var languageArrayList: ArrayList<LanguageRecyclerMC>
        /**
         * Public, mutable and shared: createStickerListByType and reduce overwrite it for every
         * sticker, so after that loop it holds the last sticker's reduced bitmap, and any bitmap
         * another caller stores here is replaced by the next sticker load.
         */
        var bitmap: Bitmap? = null

        /**
         * Eight dashboard tiles in fixed order; image holds an asset file name and title is read
         * from string resources through the given context, so titles follow that context's locale
         * at call time. isNew is true for Filter, Backgrounds, Glitch, Light Effects and Blur and
         * false for the rest.
         */
        fun createDashBoardList(context: Context): ArrayList<DashBoardRecyclerMC> {
            dashboardArrayList = ArrayList()

            // The variable is given a new instance before every tile, so each list entry is its
            // own object; adding without the new constructor call would put the same object in the
            // list several times, all showing the last values.
            var dashboardRecyclerMC = DashBoardRecyclerMC()
            dashboardRecyclerMC.image = "edit_image.png"
            dashboardRecyclerMC.title = context.getString(R.string.edit_image)
            dashboardRecyclerMC.isNew = false
            dashboardArrayList.add(dashboardRecyclerMC)

            dashboardRecyclerMC = DashBoardRecyclerMC()
            dashboardRecyclerMC.image = "filter_image.png"
            dashboardRecyclerMC.title = context.getString(R.string.Filter)
            dashboardRecyclerMC.isNew = true
            dashboardArrayList.add(dashboardRecyclerMC)

            dashboardRecyclerMC = DashBoardRecyclerMC()
            dashboardRecyclerMC.image = "backgrounds_image.png"
            dashboardRecyclerMC.title = context.getString(R.string.Backgrounds)
            dashboardRecyclerMC.isNew = true
            dashboardArrayList.add(dashboardRecyclerMC)

            dashboardRecyclerMC = DashBoardRecyclerMC()
            dashboardRecyclerMC.image = "glitch_image.png"
            dashboardRecyclerMC.title = context.getString(R.string.Glitch)
            dashboardRecyclerMC.isNew = true
            dashboardArrayList.add(dashboardRecyclerMC)

            dashboardRecyclerMC = DashBoardRecyclerMC()
            dashboardRecyclerMC.image = "text_image.png"
            dashboardRecyclerMC.title = context.getString(R.string.Text)
            dashboardRecyclerMC.isNew = false
            dashboardArrayList.add(dashboardRecyclerMC)

            dashboardRecyclerMC = DashBoardRecyclerMC()
            dashboardRecyclerMC.image = "light_image.png"
            dashboardRecyclerMC.title = context.getString(R.string.Light_Effects)
            dashboardRecyclerMC.isNew = true
            dashboardArrayList.add(dashboardRecyclerMC)

            dashboardRecyclerMC = DashBoardRecyclerMC()
            dashboardRecyclerMC.image = "blur_image.png"
            dashboardRecyclerMC.title = context.getString(R.string.Blur)
            dashboardRecyclerMC.isNew = true
            dashboardArrayList.add(dashboardRecyclerMC)

            dashboardRecyclerMC = DashBoardRecyclerMC()
            dashboardRecyclerMC.image = "stickers_image.png"
            dashboardRecyclerMC.title = context.getString(R.string.Stickers)
            dashboardRecyclerMC.isNew = false
            dashboardArrayList.add(dashboardRecyclerMC)

            return dashboardArrayList
        }

        /**
         * Ten tools for the main editor. title is localized, while type is a fixed lowercase
         * string that stays the same in every language; entries keep the order in which they are
         * added.
         */
        fun createEditingFeatureList(context: Context): ArrayList<EditingFeatureRecyclerMC> {
            editingArrayList = ArrayList()

            var editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = context.getString(R.string.crop)
            editingFeatureRecyclerMC.type = "crop"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = context.getString(R.string.Filter)
            editingFeatureRecyclerMC.type = "filter"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = context.getString(R.string.Glitch)
            editingFeatureRecyclerMC.type = "glitch"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = context.getString(R.string.adjust)
            editingFeatureRecyclerMC.type = "adjust"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = context.getString(R.string.Light_Effects)
            // type and title do not always share wording: Light Effects is paired with effect,
            // Remove Background with removal and Stickers with sticker, so compare against the
            // type string exactly as written.
            editingFeatureRecyclerMC.type = "effect"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = context.getString(R.string.Remove_Background)
            editingFeatureRecyclerMC.type = "removal"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = context.getString(R.string.accessories)
            editingFeatureRecyclerMC.type = "accessories"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = context.getString(R.string.Text)
            editingFeatureRecyclerMC.type = "text"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = context.getString(R.string.Blur)
            editingFeatureRecyclerMC.type = "blur"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = context.getString(R.string.Stickers)
            editingFeatureRecyclerMC.type = "sticker"
            editingArrayList.add(editingFeatureRecyclerMC)

            return editingArrayList
        }

        /**
         * Four crop-screen tools; the first type is crop_view rather than crop, which keeps it
         * distinct from the crop entry of createEditingFeatureList.
         */
        fun createCropEditingFeatureList(context: Context): ArrayList<EditingFeatureRecyclerMC> {
            editingArrayList = ArrayList()

            var editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = context.getString(R.string.crop)
            editingFeatureRecyclerMC.type = "crop_view"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = context.getString(R.string.Rotation)
            editingFeatureRecyclerMC.type = "rotation"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = context.getString(R.string.Vertical)
            editingFeatureRecyclerMC.type = "vertical"
            editingArrayList.add(editingFeatureRecyclerMC)


            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = context.getString(R.string.Horizontal)
            editingFeatureRecyclerMC.type = "horizontal"
            editingArrayList.add(editingFeatureRecyclerMC)

            return editingArrayList
        }

        /**
         * Replaces editingArrayList with a new empty list and returns it; the result has no link
         * to any list returned earlier.
         */
        fun createEmptyList(): ArrayList<EditingFeatureRecyclerMC> {
            editingArrayList = ArrayList()
            return editingArrayList
        }

        /**
         * Eleven crop presets identified only by type; title is never assigned here and no context
         * is needed.
         */
        fun createCropFeatureList(): ArrayList<EditingFeatureRecyclerMC> {
            editingArrayList = ArrayList()

            var editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.type = "custom_crop"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.type = "ig_11"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.type = "ig_45"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.type = "ig_story"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.type = "movie"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.type = "fb_post"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.type = "fb_cover"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.type = "pinterest"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.type = "youtube"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.type = "twitter_post"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.type = "twitter_header"
            editingArrayList.add(editingFeatureRecyclerMC)

            return editingArrayList
        }

        /**
         * Saves the bitmap as a new MediaStore image and returns its content Uri. The steps run in
         * a fixed order: insert a row, open an output stream on it, compress into it. Any
         * IOException in these steps deletes the inserted row before rethrowing, so a failed save
         * leaves no empty entry, and the finally block closes the stream on success and failure
         * alike.
         */
        @Throws(IOException::class)
        fun getImageUri(context: Context, bitmap: Bitmap): Uri? {
            // Every save uses this same display name.
            val name = "Image"
            var fos: OutputStream? = null
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                if (Build.VERSION.SDK_INT in Build.VERSION_CODES.Q..Build.VERSION_CODES.P) {
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/*")
                    put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_PICTURES
                    )
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // From API 30 (R) onward the row is filed under the shared Pictures directory
                    // through RELATIVE_PATH.
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                    put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_PICTURES
                    )
                } else {
                    // Other versions get only a display name and MIME type, so where the file
                    // lands is left to the media provider's default.
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                }
            }
            var imageUri: Uri? = null
            val contentResolver: ContentResolver = context.contentResolver
            try {
                // The row is created first; pixels are written only once it exists.
                imageUri = contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    contentValues
                )

                // insert can report failure by returning null instead of throwing; turning that
                // into an IOException sends both cases through the same catch.
                if (imageUri == null) throw IOException("Failed to create new MediaStore record.")
                fos = contentResolver.openOutputStream(imageUri) ?: throw IOException("Failed to get output stream.")

                // compress writes PNG, as the row's MIME type says, and reports failure through its
                // Boolean result, not an exception, so false is converted to IOException to reach
                // the cleanup in the catch.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos))
                    throw IOException("Failed to save bitmap.")
            } catch (e: IOException) {
                // imageUri is non-null only if insert succeeded, so this deletes exactly the row
                // this call created before the exception goes on to the caller.
                if (imageUri != null) contentResolver.delete(imageUri, null, null)
                throw e
            } finally {
                // Runs after success and after the rethrow; fos is null when the stream was never
                // opened, and then nothing is closed.
                fos?.close()
            }
            // Always non-null when this line is reached, since a null Uri throws above.
            return imageUri
        }

        /**
         * The three tabs of the filter screen; their type strings match the filter, glitch and
         * adjust entries of createEditingFeatureList.
         */
        fun createFilterMainFeatureList(context: Context): ArrayList<EditingFeatureRecyclerMC> {
            editingArrayList = ArrayList()

            var editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = context.getString(R.string.Filter)
            editingFeatureRecyclerMC.type = "filter"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = context.getString(R.string.Glitch)
            editingFeatureRecyclerMC.type = "glitch"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = context.getString(R.string.adjust)
            editingFeatureRecyclerMC.type = "adjust"
            editingArrayList.add(editingFeatureRecyclerMC)

            return editingArrayList
        }

        /**
         * Builds Original plus 36 previews. Filters 1 to 18 blend assets filters/Filter N.png over
         * the source with overlay, and Filters 19 to 36 pass the source through applyColorEffects
         * with three channel values. When bitmap is null every image stays null, but titles, types
         * and isAd are still set. Each non-null preview is its own full-size bitmap: a 1000x1000
         * source at 4 bytes per pixel costs about 4 MB per preview, roughly 144 MB for the 36
         * generated ones.
         */
        fun createFilterList(context: Context, bitmap: Bitmap?): ArrayList<FilterRecyclerMC> {
            filterArrayList = ArrayList()

            var filterRecyclerMC = FilterRecyclerMC()
            // Original holds a reference to the caller's bitmap, not a copy, so later changes to
            // that bitmap show in this entry too.
            filterRecyclerMC.image = bitmap
            filterRecyclerMC.title = "Original"
            // Original and Filters 1 to 5 have isAd false; from Filter 6 on every entry has isAd
            // true.
            filterRecyclerMC.isAd = false
            filterArrayList.add(filterRecyclerMC)

            filterRecyclerMC = FilterRecyclerMC()
            // use closes the asset stream once it is decoded; the asset name is built from the
            // folder and the entry number, so the files must keep the exact names Filter 1.png to
            // Filter 18.png.
            filterRecyclerMC.image =
                bitmap?.let { source ->
                    overlay(
                        source,
                        context.assets?.open("filters/" + "Filter 1.png").use { BitmapFactory.decodeStream(it) }
                    )
                }
            filterRecyclerMC.title = "Filter 1"
            filterRecyclerMC.isAd = false
            // overlay marks the asset blends; the color-matrix entries further down use matrix.
            filterRecyclerMC.type = "overlay"
            filterArrayList.add(filterRecyclerMC)


            filterRecyclerMC = FilterRecyclerMC()
            filterRecyclerMC.image =
                bitmap?.let { source ->
                    overlay(
                        source,
                        context.assets?.open("filters/" + "Filter 2.png").use { BitmapFactory.decodeStream(it) }
                    )
                }
            filterRecyclerMC.title = "Filter 2"
            filterRecyclerMC.isAd = false
            filterRecyclerMC.type = "overlay"
            filterArrayList.add(filterRecyclerMC)

            filterRecyclerMC = FilterRecyclerMC()
            filterRecyclerMC.image =
                bitmap?.let { source ->
                    overlay(
                        source,
                        context.assets?.open("filters/" + "Filter 3.png").use { BitmapFactory.decodeStream(it) }
                    )
                }
            filterRecyclerMC.title = "Filter 3"
            filterRecyclerMC.type = "overlay"
            filterArrayList.add(filterRecyclerMC)
            // isAd is set after add and still applies to this entry, because the list holds the
            // object itself.
            filterRecyclerMC.isAd = false

            filterRecyclerMC = FilterRecyclerMC()
            filterRecyclerMC.image =
                bitmap?.let { source ->
                    overlay(
                        source,
                        context.assets?.open("filters/" + "Filter 4.png").use { BitmapFactory.decodeStream(it) }
                    )
                }
            filterRecyclerMC.title = "Filter 4"
            filterRecyclerMC.isAd = false
            filterRecyclerMC.type = "overlay"
            filterArrayList.add(filterRecyclerMC)

            filterRecyclerMC = FilterRecyclerMC()
            filterRecyclerMC.image =
                bitmap?.let { source ->
                    overlay(
                        source,
                        context.assets?.open("filters/" + "Filter 5.png").use { BitmapFactory.decodeStream(it) }
                    )
                }
            filterRecyclerMC.title = "Filter 5"
            filterRecyclerMC.type = "overlay"
            filterArrayList.add(filterRecyclerMC)
            filterRecyclerMC.isAd = false

            filterRecyclerMC = FilterRecyclerMC()
            filterRecyclerMC.image =
                bitmap?.let { source ->
                    overlay(
                        source,
                        context.assets?.open("filters/" + "Filter 6.png").use { BitmapFactory.decodeStream(it) }
                    )
                }
            filterRecyclerMC.title = "Filter 6"
            filterRecyclerMC.isAd = true
            filterRecyclerMC.type = "overlay"
            filterArrayList.add(filterRecyclerMC)

            filterRecyclerMC = FilterRecyclerMC()
            filterRecyclerMC.image =
                bitmap?.let { source ->
                    overlay(
                        source,
                        context.assets?.open("filters/" + "Filter 7.png").use { BitmapFactory.decodeStream(it) }
                    )
                }
            filterRecyclerMC.title = "Filter 7"
            filterRecyclerMC.isAd = true
            filterRecyclerMC.type = "overlay"
            filterArrayList.add(filterRecyclerMC)

            filterRecyclerMC = FilterRecyclerMC()
            filterRecyclerMC.image =
                bitmap?.let { source ->
                    overlay(
                        source,
                        context.assets?.open("filters/" + "Filter 8.png").use { BitmapFactory.decodeStream(it) }
                    )
                }
            filterRecyclerMC.title = "Filter 8"
            filterRecyclerMC.isAd = true
            filterRecyclerMC.type = "overlay"
            filterArrayList.add(filterRecyclerMC)

            filterRecyclerMC = FilterRecyclerMC()
            filterRecyclerMC.image =
                bitmap?.let { source ->
                    overlay(
                        source,
                        context.assets?.open("filters/" + "Filter 9.png").use { BitmapFactory.decodeStream(it) }
                    )
                }
            filterRecyclerMC.title = "Filter 9"
            filterRecyclerMC.isAd = true
            filterRecyclerMC.type = "overlay"
            filterArrayList.add(filterRecyclerMC)

            filterRecyclerMC = FilterRecyclerMC()
            filterRecyclerMC.image =
                bitmap?.let { source ->
                    overlay(
                        source,
                        context.assets?.open("filters/" + "Filter 10.png").use { BitmapFactory.decodeStream(it) }
                    )
                }
            filterRecyclerMC.title = "Filter 10"
            filterRecyclerMC.isAd = true
            filterRecyclerMC.type = "overlay"
            filterArrayList.add(filterRecyclerMC)


            filterRecyclerMC = FilterRecyclerMC()
            filterRecyclerMC.image =
                bitmap?.let { source ->
                    overlay(
                        source,
                        context.assets?.open("filters/" + "Filter 11.png").use { BitmapFactory.decodeStream(it) }
                    )
                }
            filterRecyclerMC.title = "Filter 11"
            filterRecyclerMC.isAd = true
            filterRecyclerMC.type = "overlay"
            filterArrayList.add(filterRecyclerMC)


            filterRecyclerMC = FilterRecyclerMC()
            filterRecyclerMC.image =
                bitmap?.let { source ->
                    overlay(
                        source,
                        context.assets?.open("filters/" + "Filter 12.png").use { BitmapFactory.decodeStream(it) }
                    )
                }
            filterRecyclerMC.title = "Filter 12"
            filterRecyclerMC.isAd = true
            filterRecyclerMC.type = "overlay"
            filterArrayList.add(filterRecyclerMC)


            filterRecyclerMC = FilterRecyclerMC()
            filterRecyclerMC.image =
                bitmap?.let { source ->
                    overlay(
                        source,
                        context.assets?.open("filters/" + "Filter 13.png").use { BitmapFactory.decodeStream(it) }
                    )
                }
            filterRecyclerMC.title = "Filter 13"
            filterRecyclerMC.isAd = true
            filterRecyclerMC.type = "overlay"
            filterArrayList.add(filterRecyclerMC)


            filterRecyclerMC = FilterRecyclerMC()
            filterRecyclerMC.image =
                bitmap?.let { source ->
                    overlay(
                        source,
                        context.assets?.open("filters/" + "Filter 14.png").use { BitmapFactory.decodeStream(it) }
                    )
                }
            filterRecyclerMC.title = "Filter 14"
            filterRecyclerMC.isAd = true
            filterRecyclerMC.type = "overlay"
            filterArrayList.add(filterRecyclerMC)


            filterRecyclerMC = FilterRecyclerMC()
            filterRecyclerMC.image =
                bitmap?.let { source ->
                    overlay(
                        source,
                        context.assets?.open("filters/" + "Filter 15.png").use { BitmapFactory.decodeStream(it) }
                    )
                }
            filterRecyclerMC.title = "Filter 15"
            filterRecyclerMC.isAd = true
            filterRecyclerMC.type = "overlay"
            filterArrayList.add(filterRecyclerMC)


            filterRecyclerMC = FilterRecyclerMC()
            filterRecyclerMC.image =
                bitmap?.let { source ->
                    overlay(
                        source,
                        context.assets?.open("filters/" + "Filter 16.png").use { BitmapFactory.decodeStream(it) }
                    )
                }
            filterRecyclerMC.title = "Filter 16"
            filterRecyclerMC.isAd = true
            filterRecyclerMC.type = "overlay"
            filterArrayList.add(filterRecyclerMC)


            filterRecyclerMC = FilterRecyclerMC()
            filterRecyclerMC.image =
                bitmap?.let { source ->
                    overlay(
                        source,
                        context.assets?.open("filters/" + "Filter 17.png").use { BitmapFactory.decodeStream(it) }
                    )
                }
            filterRecyclerMC.title = "Filter 17"
            filterRecyclerMC.isAd = true
            filterArrayList.add(filterRecyclerMC)
            filterRecyclerMC.type = "overlay"


            filterRecyclerMC = FilterRecyclerMC()
            filterRecyclerMC.image =
                bitmap?.let { source ->
                    overlay(
                        source,
                        context.assets?.open("filters/" + "Filter 18.png").use { BitmapFactory.decodeStream(it) }
                    )
                }
            filterRecyclerMC.title = "Filter 18"
            filterRecyclerMC.isAd = true
            filterRecyclerMC.type = "overlay"
            filterArrayList.add(filterRecyclerMC)

            //----------------------Filter color effects----------------------//
            filterRecyclerMC = FilterRecyclerMC()
            // From here the previews are color-matrix filters; each triple is the red, green and
            // blue value given to applyColorEffects, where 127.5 leaves a channel unchanged.
            filterRecyclerMC.title = "Filter 19"
            filterRecyclerMC.image =
                bitmap?.let { applyColorEffects(150f, 90f, 80f, it) }
            filterRecyclerMC.isAd = true
            filterRecyclerMC.type = "matrix"
            filterArrayList.add(filterRecyclerMC)

            filterRecyclerMC = FilterRecyclerMC()
            filterRecyclerMC.title = "Filter 20"
            filterRecyclerMC.image =
                bitmap?.let { applyColorEffects(100f, 150f, 90f, it) }
            filterRecyclerMC.isAd = true
            filterRecyclerMC.type = "matrix"
            filterArrayList.add(filterRecyclerMC)

            filterRecyclerMC = FilterRecyclerMC()
            filterRecyclerMC.title = "Filter 21"
            filterRecyclerMC.image =
                bitmap?.let { applyColorEffects(120f, 80f, 90f, it) }
            filterRecyclerMC.isAd = true
            filterRecyclerMC.type = "matrix"
            filterArrayList.add(filterRecyclerMC)

            filterRecyclerMC = FilterRecyclerMC()
            filterRecyclerMC.title = "Filter 22"
            filterRecyclerMC.image =
                bitmap?.let { applyColorEffects(110f, 20f, 160f, it) }
            filterRecyclerMC.isAd = true
            filterRecyclerMC.type = "matrix"
            filterArrayList.add(filterRecyclerMC)

            filterRecyclerMC = FilterRecyclerMC()
            filterRecyclerMC.title = "Filter 23"
            filterRecyclerMC.image =
                bitmap?.let { applyColorEffects(160f, 110f, 20f, it) }
            filterRecyclerMC.isAd = true
            filterRecyclerMC.type = "matrix"
            filterArrayList.add(filterRecyclerMC)

            filterRecyclerMC = FilterRecyclerMC()
            filterRecyclerMC.title = "Filter 24"
            filterRecyclerMC.image =
                bitmap?.let { applyColorEffects(20f, 110f, 120f, it) }
            filterRecyclerMC.isAd = true
            filterRecyclerMC.type = "matrix"
            filterArrayList.add(filterRecyclerMC)

            filterRecyclerMC = FilterRecyclerMC()
            filterRecyclerMC.title = "Filter 25"
            // Equal values give equal scales, about 0.63 for 80, so every channel is dimmed by the
            // same factor and hue is kept while the image darkens.
            filterRecyclerMC.image =
                bitmap?.let { applyColorEffects(80f, 80f, 80f, it) }
            filterRecyclerMC.isAd = true
            filterRecyclerMC.type = "matrix"
            filterArrayList.add(filterRecyclerMC)

            filterRecyclerMC = FilterRecyclerMC()
            filterRecyclerMC.title = "Filter 26"
            filterRecyclerMC.image =
                bitmap?.let { applyColorEffects(80f, 95f, 130f, it) }
            filterRecyclerMC.isAd = true
            filterRecyclerMC.type = "matrix"
            filterArrayList.add(filterRecyclerMC)

            filterRecyclerMC = FilterRecyclerMC()
            filterRecyclerMC.title = "Filter 27"
            filterRecyclerMC.image =
                bitmap?.let { applyColorEffects(80f, 120f, 70f, it) }
            filterRecyclerMC.isAd = true
            filterRecyclerMC.type = "matrix"
            filterArrayList.add(filterRecyclerMC)

            filterRecyclerMC = FilterRecyclerMC()
            filterRecyclerMC.title = "Filter 28"
            filterRecyclerMC.image =
                bitmap?.let { applyColorEffects(33f, 133f, 153f, it) }
            filterRecyclerMC.isAd = true
            filterRecyclerMC.type = "matrix"
            filterArrayList.add(filterRecyclerMC)

            filterRecyclerMC = FilterRecyclerMC()
            filterRecyclerMC.title = "Filter 29"
            filterRecyclerMC.image =
                bitmap?.let { applyColorEffects(133f, 133f, 153f, it) }
            filterRecyclerMC.isAd = true
            filterRecyclerMC.type = "matrix"
            filterArrayList.add(filterRecyclerMC)

            filterRecyclerMC = FilterRecyclerMC()
            filterRecyclerMC.title = "Filter 30"
            // A value above 127.5 can push bright pixels past 255, where the matrix result is
            // clamped: with 180 the scale is about 1.41, so red and green inputs above about 180
            // all end at 255.
            filterRecyclerMC.image =
                bitmap?.let { applyColorEffects(180f, 180f, 53f, it) }
            filterRecyclerMC.isAd = true
            filterRecyclerMC.type = "matrix"
            filterArrayList.add(filterRecyclerMC)

            filterRecyclerMC = FilterRecyclerMC()
            filterRecyclerMC.title = "Filter 31"
            filterRecyclerMC.image =
                bitmap?.let { applyColorEffects(140f, 175f, 98f, it) }
            filterRecyclerMC.isAd = true
            filterRecyclerMC.type = "matrix"
            filterArrayList.add(filterRecyclerMC)

            filterRecyclerMC = FilterRecyclerMC()
            filterRecyclerMC.title = "Filter 32"
            filterRecyclerMC.image =
                bitmap?.let { applyColorEffects(190f, 85f, 20f, it) }
            filterRecyclerMC.isAd = true
            filterRecyclerMC.type = "matrix"
            filterArrayList.add(filterRecyclerMC)

            filterRecyclerMC = FilterRecyclerMC()
            filterRecyclerMC.title = "Filter 33"
            filterRecyclerMC.image =
                bitmap?.let { applyColorEffects(20f, 85f, 160f, it) }
            filterRecyclerMC.isAd = true
            filterRecyclerMC.type = "matrix"
            filterArrayList.add(filterRecyclerMC)

            filterRecyclerMC = FilterRecyclerMC()
            filterRecyclerMC.title = "Filter 34"
            filterRecyclerMC.image =
                bitmap?.let { applyColorEffects(20f, 160f, 82f, it) }
            filterRecyclerMC.isAd = true
            filterRecyclerMC.type = "matrix"
            filterArrayList.add(filterRecyclerMC)

            filterRecyclerMC = FilterRecyclerMC()
            filterRecyclerMC.title = "Filter 35"
            filterRecyclerMC.image =
                bitmap?.let { applyColorEffects(120f, 160f, 182f, it) }
            filterRecyclerMC.isAd = true
            filterRecyclerMC.type = "matrix"
            filterArrayList.add(filterRecyclerMC)


            filterRecyclerMC = FilterRecyclerMC()
            filterRecyclerMC.title = "Filter 36"
            filterRecyclerMC.image =
                bitmap?.let { applyColorEffects(150f, 100f, 100f, it) }
            filterRecyclerMC.isAd = true
            filterRecyclerMC.type = "matrix"
            filterArrayList.add(filterRecyclerMC)

            return filterArrayList
        }

        // Returns the source bitmap unchanged if blending fails
        private fun overlay(bmp1: Bitmap, bmp2: Bitmap): Bitmap {
            // The target is a mutable copy of bmp1, since a Canvas draws only into a mutable bitmap.
            // bmp1 is painted onto it, then a rectangle over the whole area is filled with bmp2 as
            // a shader in OVERLAY mode. That mode combines the shader with what is already on the
            // canvas when drawRect runs, so the order of the two draw calls matters.
            var bitmap: Bitmap = bmp1
            try {
                val blended = bmp1.copy(Bitmap.Config.ARGB_8888, true)
                val paint = Paint()
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.OVERLAY)
                // REPEAT tiles bmp2 across the width when it is narrower than bmp1; CLAMP repeats
                // its edge row down the height, so a 500 px tall asset over an 800 px tall base
                // stretches its bottom row across the last 300 px.
                paint.shader = BitmapShader(
                    bmp2, Shader.TileMode.REPEAT,
                    Shader.TileMode.CLAMP
                )
                val canvas = Canvas()
                canvas.setBitmap(blended)
                canvas.drawBitmap(bmp1, 0f, 0f, null)
                canvas.drawRect(0f, 0f, bmp1.width.toFloat(), bmp1.height.toFloat(), paint)
                bitmap = blended
            } catch (e: Exception) {
                println(e.message.toString())
            }
            return bitmap
        }

        /**
         * Inverts each color channel into a new ARGB_8888 bitmap of the same size: the matrix maps
         * a channel c to 255 - c and keeps alpha, so (200, 30, 255) becomes (55, 225, 0). If any
         * step throws, the input bitmap is returned as it is.
         */
        private fun applyNegativeEffect(bitmap: Bitmap): Bitmap {
            var negativeBitmap: Bitmap = bitmap
            try {
                val negativeMatrix = ColorMatrix(
                    floatArrayOf(
                        -1f, 0f, 0f, 0f, 255f,
                        0f, -1f, 0f, 0f, 255f,
                        0f, 0f, -1f, 0f, 255f,
                        0f, 0f, 0f, 1f, 0f
                    )
                )

                val paint = Paint()
                paint.colorFilter = ColorMatrixColorFilter(negativeMatrix)

                val finalBitmap = Bitmap.createBitmap(
                    bitmap.width,
                    bitmap.height,
                    Bitmap.Config.ARGB_8888
                )

                val canvas = Canvas(finalBitmap)
                canvas.drawBitmap(bitmap, 0f, 0f, paint)
                negativeBitmap = finalBitmap
            } catch (e: Exception) {
                println(e.message.toString())
            }
            return negativeBitmap
        }

        /**
         * Scales each channel by twice its argument over 255, adds half of that scale as an
         * offset, then draws the source through the matrix into a new ARGB_8888 bitmap. An
         * argument of 127.5 gives a scale of 1; larger values brighten that channel and smaller
         * ones dim it, while alpha passes through unchanged. On any exception the input bitmap is
         * returned.
         */
        private fun applyColorEffects(
            red: Float,
            green: Float,
            blue: Float,
            bitmap: Bitmap
        ): Bitmap {
            var filteredBitmap: Bitmap = bitmap
            try {
                // Example: red 150 gives 150 / 255 * 2, about 1.176, and an offset of about 0.588;
                // the offset column of a ColorMatrix is on the 0 to 255 scale, so an offset that
                // small moves a channel by less than one level.
                val redColor = red / 255 * 2
                val greenColor = green / 255 * 2
                val blueColor = blue / 255 * 2

                val colorMatrix = ColorMatrix(
                    floatArrayOf(
                        redColor, 0f, 0f, 0f, redColor / 2,
                        0f, greenColor, 0f, 0f, greenColor / 2,
                        0f, 0f, blueColor, 0f, blueColor / 2,
                        0f, 0f, 0f, 1f, 0f
                    )
                )
                val paint = Paint()
                paint.colorFilter = ColorMatrixColorFilter(colorMatrix)

                val finalBitmap = Bitmap.createBitmap(
                    bitmap.width,
                    bitmap.height,
                    Bitmap.Config.ARGB_8888
                )

                val canvas = Canvas(finalBitmap)
                canvas.drawBitmap(bitmap, 0f, 0f, paint)
                filteredBitmap = finalBitmap
            } catch (e: Exception) {
                println(e.message.toString())
            }
            return filteredBitmap
        }

        /**
         * Builds the dialog but does not show it: the caller calls show(), and because
         * setCancelable(false) blocks dismissal by back press or outside touch, the caller must
         * also dismiss it. The transparent window background leaves only the progress layout
         * visible.
         */
        fun showLoadingDialog(context: Context): Dialog {
            val dialog = Dialog(context)
            // requestWindowFeature must run before setContentView; the order here keeps that rule.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            dialog.setCancelable(false)

            dialog.setContentView(R.layout.progress)
            val animation: LottieAnimationView = dialog.findViewById(R.id.lottie_animation)
            // The String overload loads loading.json by name from the assets folder before
            // playback starts.
            animation.setAnimation("loading.json")
            animation.playAnimation()
            return dialog
        }

        /**
         * Same window setup as showLoadingDialog with the text_progress layout and no animation
         * started; it is also returned unshown and cannot be cancelled by the user.
         */
        fun showTextLoadingDialog(context: Context): Dialog {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            dialog.setCancelable(false)

            dialog.setContentView(R.layout.text_progress)
            return dialog
        }

        /**
         * Six adjustment tools; each type is the fixed lowercase name of the feature, independent
         * of the locale used for title.
         */
        fun createAdjustFeatureList(context: Context): ArrayList<EditingFeatureRecyclerMC> {
            editingArrayList = ArrayList()

            var editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = context.getString(R.string.Exposure)
            editingFeatureRecyclerMC.type = "exposure"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = context.getString(R.string.Highlights)
            editingFeatureRecyclerMC.type = "highlights"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = context.getString(R.string.Contrast)
            editingFeatureRecyclerMC.type = "contrast"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = context.getString(R.string.Brightness)
            editingFeatureRecyclerMC.type = "brightness"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = context.getString(R.string.Warmth)
            editingFeatureRecyclerMC.type = "warmth"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = context.getString(R.string.Saturation)
            editingFeatureRecyclerMC.type = "saturation"
            editingArrayList.add(editingFeatureRecyclerMC)

            return editingArrayList
        }

        /**
         * Three background options. The first title comes from R.string.remove_background, a
         * different resource from R.string.Remove_Background used in createEditingFeatureList.
         */
        fun createRemovalFeatureList(context: Context): ArrayList<EditingFeatureRecyclerMC> {
            editingArrayList = ArrayList()

            var editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = context.getString(R.string.remove_background)
            editingFeatureRecyclerMC.type = "removal"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = context.getString(R.string.plain_background)
            editingFeatureRecyclerMC.type = "plain"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = context.getString(R.string.image_background)
            editingFeatureRecyclerMC.type = "image"
            editingArrayList.add(editingFeatureRecyclerMC)

            return editingArrayList
        }

        /**
         * Eight sticker categories; only Birthday has isAd false. title is a literal English
         * string, not a resource, so it is not translated.
         */
        fun createStickerMainFeatureList(): ArrayList<StickerRecyclerMC> {
            stickerArrayList = ArrayList()

            var stickerRecyclerMC = StickerRecyclerMC()
            stickerRecyclerMC.title = "Birthday"
            stickerRecyclerMC.type = "birthday"
            stickerRecyclerMC.isAd = false
            stickerArrayList.add(stickerRecyclerMC)

            stickerRecyclerMC = StickerRecyclerMC()
            stickerRecyclerMC.title = "Christmas"
            stickerRecyclerMC.type = "christmas"
            stickerRecyclerMC.isAd = true
            stickerArrayList.add(stickerRecyclerMC)

            stickerRecyclerMC = StickerRecyclerMC()
            stickerRecyclerMC.title = "Good Vibes"
            stickerRecyclerMC.type = "good_vibes"
            stickerRecyclerMC.isAd = true
            stickerArrayList.add(stickerRecyclerMC)

            stickerRecyclerMC = StickerRecyclerMC()
            stickerRecyclerMC.title = "New Year"
            stickerRecyclerMC.type = "new_year"
            stickerRecyclerMC.isAd = true
            stickerArrayList.add(stickerRecyclerMC)

            stickerRecyclerMC = StickerRecyclerMC()
            stickerRecyclerMC.title = "Social Media"
            stickerRecyclerMC.type = "social_media"
            stickerRecyclerMC.isAd = true
            stickerArrayList.add(stickerRecyclerMC)

            stickerRecyclerMC = StickerRecyclerMC()
            stickerRecyclerMC.title = "Expressions"
            stickerRecyclerMC.type = "expressions"
            stickerRecyclerMC.isAd = true
            stickerArrayList.add(stickerRecyclerMC)

            stickerRecyclerMC = StickerRecyclerMC()
            stickerRecyclerMC.title = "Food"
            stickerRecyclerMC.type = "food"
            stickerRecyclerMC.isAd = true
            stickerArrayList.add(stickerRecyclerMC)

            stickerRecyclerMC = StickerRecyclerMC()
            stickerRecyclerMC.title = "Summer"
            stickerRecyclerMC.type = "summer"
            stickerRecyclerMC.isAd = true
            stickerArrayList.add(stickerRecyclerMC)

            return stickerArrayList
        }

        /**
         * Fourteen accessory categories in the same StickerRecyclerMC form as the stickers,
         * reusing stickerArrayList; only Beard has isAd false.
         */
        fun createAccessoriesMainFeatureList(): ArrayList<StickerRecyclerMC> {
            stickerArrayList = ArrayList()

            var stickerRecyclerMC = StickerRecyclerMC()
            stickerRecyclerMC.title = "Beard"
            stickerRecyclerMC.type = "beard"
            stickerRecyclerMC.isAd = false
            stickerArrayList.add(stickerRecyclerMC)

            stickerRecyclerMC = StickerRecyclerMC()
            stickerRecyclerMC.title = "Bow Tie"
            stickerRecyclerMC.type = "bow_tie"
            stickerRecyclerMC.isAd = true
            stickerArrayList.add(stickerRecyclerMC)

            stickerRecyclerMC = StickerRecyclerMC()
            stickerRecyclerMC.title = "Cigarette"
            stickerRecyclerMC.type = "cigarette"
            stickerRecyclerMC.isAd = true
            stickerArrayList.add(stickerRecyclerMC)

            stickerRecyclerMC = StickerRecyclerMC()
            stickerRecyclerMC.title = "Eye Mask"
            stickerRecyclerMC.type = "eye_mask"
            stickerRecyclerMC.isAd = true
            stickerArrayList.add(stickerRecyclerMC)

            stickerRecyclerMC = StickerRecyclerMC()
            stickerRecyclerMC.title = "Face Mask"
            stickerRecyclerMC.type = "face_mask"
            stickerRecyclerMC.isAd = true
            stickerArrayList.add(stickerRecyclerMC)

            stickerRecyclerMC = StickerRecyclerMC()
            stickerRecyclerMC.title = "Face Full Mask"
            stickerRecyclerMC.type = "facefull_mask"
            stickerRecyclerMC.isAd = true
            stickerArrayList.add(stickerRecyclerMC)

            stickerRecyclerMC = StickerRecyclerMC()
            stickerRecyclerMC.title = "Funny Faces"
            stickerRecyclerMC.type = "funny_faces"
            stickerRecyclerMC.isAd = true
            stickerArrayList.add(stickerRecyclerMC)

            stickerRecyclerMC = StickerRecyclerMC()
            stickerRecyclerMC.title = "Goggles"
            stickerRecyclerMC.type = "goggles"
            stickerRecyclerMC.isAd = true
            stickerArrayList.add(stickerRecyclerMC)

            stickerRecyclerMC = StickerRecyclerMC()
            stickerRecyclerMC.title = "Hair Styles"
            stickerRecyclerMC.type = "hair_styles"
            stickerRecyclerMC.isAd = true
            stickerArrayList.add(stickerRecyclerMC)

            stickerRecyclerMC = StickerRecyclerMC()
            stickerRecyclerMC.title = "Hairbands"
            stickerRecyclerMC.type = "hairbands"
            stickerRecyclerMC.isAd = true
            stickerArrayList.add(stickerRecyclerMC)

            stickerRecyclerMC = StickerRecyclerMC()
            stickerRecyclerMC.title = "Hat"
            stickerRecyclerMC.type = "hat"
            stickerRecyclerMC.isAd = true
            stickerArrayList.add(stickerRecyclerMC)

            stickerRecyclerMC = StickerRecyclerMC()
            stickerRecyclerMC.title = "Moustache"
            stickerRecyclerMC.type = "moustache"
            stickerRecyclerMC.isAd = true
            stickerArrayList.add(stickerRecyclerMC)

            stickerRecyclerMC = StickerRecyclerMC()
            stickerRecyclerMC.title = "Necktie"
            stickerRecyclerMC.type = "necktie"
            stickerRecyclerMC.isAd = true
            stickerArrayList.add(stickerRecyclerMC)

            stickerRecyclerMC = StickerRecyclerMC()
            stickerRecyclerMC.title = "Other Mask"
            stickerRecyclerMC.type = "other_mask"
            stickerRecyclerMC.isAd = true
            stickerArrayList.add(stickerRecyclerMC)
            return stickerArrayList
        }

        /**
         * Builds Original plus nine glitch previews from one source bitmap. Glitch 1, 3, 5 and 7
         * keep single channels with applyGlitchColor and merge them back with overlayGlitch at
         * offsets; Glitch 2 is the negative; Glitch 4, 6, 8 and 9 come from Glitcher. Every
         * preview is computed at once, at full size. The Glitcher entries are typed Bitmap?
         * because applyGlitchEffect returns that type. Original, 1, 4 and 6 have isAd false.
         */
        fun createGlitchList(bitmap: Bitmap): ArrayList<GlitchMC> {
            glitchArrayList = ArrayList()

            var glitchMC = GlitchMC()
            // Original stores the caller's bitmap itself, not a copy.
            glitchMC.image = bitmap
            glitchMC.title = "Original"
            glitchMC.isAd = false
            glitchArrayList.add(glitchMC)

            glitchMC = GlitchMC()
            glitchMC.title = "Glitch 1"
            // Glitch 1 splits the source into red-only, green-only and blue-only copies; each
            // overlayGlitch pass shifts the running result and lightens the next channel copy over
            // it.
            val filterRed = applyGlitchColor(255f, 0f, 0f, bitmap)
            val filterGreen = applyGlitchColor(0f, 255f, 0f, bitmap)
            val filterBlue = applyGlitchColor(0f, 0f, 255f, bitmap)
            // Each pass shifts the whole running image, so earlier layers move again: the base
            // ends 20 px left and 10 px down, the red layer 40 px left and 10 px down, the green
            // layer 10 px down and the blue layer at the origin.
            val glitchRed = overlayGlitch(
                bitmap,
                filterRed,
                20f,
                0f
            )
            val glitchGreen = overlayGlitch(
                glitchRed,
                filterGreen,
                -40f,
                0f
            )
            glitchMC.image = overlayGlitch(
                glitchGreen,
                filterBlue,
                0f,
                10f
            )
            glitchMC.isAd = false
            glitchArrayList.add(glitchMC)

            glitchMC = GlitchMC()
            glitchMC.title = "Glitch 2"
            // The source bitmap is read, not modified.
            glitchMC.image = applyNegativeEffect(bitmap)
            glitchMC.isAd = true
            glitchArrayList.add(glitchMC)

            glitchMC = GlitchMC()
            glitchMC.title = "Glitch 3"
            // Glitch 3 uses two passes with red and blue copies and a 30 px first shift: the base
            // ends 10 px left, the red layer 40 px left and the blue layer at the origin.
            val filterRed3 = applyGlitchColor(255f, 0f, 0f, bitmap)
            val filterBlue3 = applyGlitchColor(0f, 0f, 255f, bitmap)
            val glitchRed3 = overlayGlitch(
                bitmap,
                filterRed3,
                30f,
                0f
            )
            glitchMC.image = overlayGlitch(
                glitchRed3,
                filterBlue3,
                -40f,
                0f
            )
            glitchMC.isAd = true
            glitchArrayList.add(glitchMC)

            glitchMC = GlitchMC()
            glitchMC.title = "Glitch 4"
            // The four numbers go straight to Glitcher.glitch; nothing in this file interprets
            // them.
            glitchMC.image = applyGlitchEffect(bitmap, 0, 0, 10, 100)
            glitchMC.isAd = false
            glitchArrayList.add(glitchMC)

            glitchMC = GlitchMC()
            glitchMC.title = "Glitch 5"
            // Same two-pass offsets as Glitch 3, with green and blue copies instead of red and
            // blue.
            val filterGreen5 = applyGlitchColor(0f, 255f, 0f, bitmap)
            val filterBlue5 = applyGlitchColor(0f, 0f, 255f, bitmap)
            val glitchGreen5 = overlayGlitch(
                bitmap,
                filterGreen5,
                30f,
                0f
            )
            glitchMC.image = overlayGlitch(
                glitchGreen5,
                filterBlue5,
                -40f,
                0f
            )
            glitchMC.isAd = true
            glitchArrayList.add(glitchMC)

            glitchMC = GlitchMC()
            glitchMC.title = "Glitch 6"
            // Glitch 6, 8 and 9 differ only in amount, seed and iterations; quality is 100 for all
            // four Glitcher previews.
            glitchMC.image = applyGlitchEffect(bitmap, 27, 10, 7, 100)
            glitchMC.isAd = false
            glitchArrayList.add(glitchMC)

            glitchMC = GlitchMC()
            glitchMC.title = "Glitch 7"
            // Same two-pass offsets as Glitch 3, with red and green copies.
            val filterRed7 = applyGlitchColor(255f, 0f, 0f, bitmap)
            val filterGreen7 = applyGlitchColor(0f, 255f, 0f, bitmap)
            val glitchRed7 = overlayGlitch(
                bitmap,
                filterRed7,
                30f,
                0f
            )
            glitchMC.image = overlayGlitch(
                glitchRed7,
                filterGreen7,
                -40f,
                0f
            )
            glitchMC.isAd = true
            glitchArrayList.add(glitchMC)

            glitchMC = GlitchMC()
            glitchMC.title = "Glitch 8"
            glitchMC.image = applyGlitchEffect(bitmap, 24, 9, 11, 100)
            glitchMC.isAd = true
            glitchArrayList.add(glitchMC)

            glitchMC = GlitchMC()
            glitchMC.title = "Glitch 9"
            glitchMC.image = applyGlitchEffect(bitmap, 23, 0, 16, 100)
            glitchMC.isAd = true
            glitchArrayList.add(glitchMC)

            return glitchArrayList
        }

        /**
         * Works on a mutable copy of bmp1, draws bmp1 onto it shifted by left and top, then fills
         * the whole area with bmp2 at the origin in LIGHTEN mode. Because the target already holds
         * bmp1 unshifted, the strip the shift uncovers keeps the original pixels: with left 20,
         * columns 0 to 19 show unshifted content. CLAMP on both axes extends bmp2's edge pixels
         * outward when it is smaller. On any exception bmp1 is returned.
         */
        private fun overlayGlitch(bmp1: Bitmap, bmp2: Bitmap, left: Float, top: Float): Bitmap {
            var bitmap: Bitmap = bmp1
            try {
                val blended = bmp1.copy(Bitmap.Config.ARGB_8888, true)
                val paint = Paint()
                // For opaque pixels LIGHTEN keeps the larger value of each channel: a base pixel
                // (100, 50, 30) under a red-only pixel (120, 0, 0) becomes (120, 50, 30).
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.LIGHTEN)
                paint.shader = BitmapShader(
                    bmp2, Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP
                )
                val canvas = Canvas()
                canvas.setBitmap(blended)
                canvas.drawBitmap(bmp1, left, top, null)
                canvas.drawRect(0f, 0f, bmp1.width.toFloat(), bmp1.height.toFloat(), paint)
                bitmap = blended
            } catch (e: Exception) {
                println(e.message.toString())
            }
            return bitmap
        }

        /**
         * Multiplies each channel by its argument over 255, with no offset, into a new ARGB_8888
         * bitmap: 255 keeps a channel and 0 removes it, so (255, 0, 0) leaves only red. Alpha is
         * unchanged, and any exception returns the input.
         */
        private fun applyGlitchColor(
            red: Float,
            green: Float,
            blue: Float,
            bitmap: Bitmap
        ): Bitmap {
            var filteredBitmap: Bitmap = bitmap
            try {
                val redColor = red / 255
                val greenColor = green / 255
                val blueColor = blue / 255

                val colorMatrix = ColorMatrix(
                    floatArrayOf(
                        redColor, 0f, 0f, 0f, 0f,
                        0f, greenColor, 0f, 0f, 0f,
                        0f, 0f, blueColor, 0f, 0f,
                        0f, 0f, 0f, 1f, 0f
                    )
                )
                val paint = Paint()
                paint.colorFilter = ColorMatrixColorFilter(colorMatrix)

                val finalBitmap = Bitmap.createBitmap(
                    bitmap.width,
                    bitmap.height,
                    Bitmap.Config.ARGB_8888
                )

                val canvas = Canvas(finalBitmap)
                canvas.drawBitmap(bitmap, 0f, 0f, paint)
                filteredBitmap = finalBitmap
            } catch (e: Exception) {
                println(e.message.toString())
            }
            return filteredBitmap
        }

        /**
         * A new Glitcher is made on every call, so no Glitcher state carries over between
         * previews; the arguments pass through unchanged in the order amount, seed, iterations,
         * quality.
         */
        private fun applyGlitchEffect(
            bitmap: Bitmap,
            amount: Int,
            seed: Int,
            iterations: Int,
            quality: Int
        ): Bitmap? {
            return Glitcher().glitch(bitmap, amount, seed, iterations, quality)
        }

        /**
         * Loads every sticker in the asset folder named by type. The listing supplies only the
         * count: files are opened as type/0.png, type/1.png and so on, so a folder of n files must
         * name them 0.png to n-1.png, or open throws for the first absent index. title and isAd
         * are not set here.
         */
        fun createStickerListByType(type: String, context: Context): ArrayList<StickerRecyclerMC> {
            val list = context.assets.list(type)!!
            stickerArrayList = ArrayList()

            for (i in list.indices) {
                val stickerRecyclerMC = StickerRecyclerMC()
                // The decode goes into the companion field rather than a local, because reduce
                // reports its result by writing that same field, which the entry then reads.
                bitmap =
                    context.assets?.open("${type}/$i.png").use { BitmapFactory.decodeStream(it) }

                // byteCount / 1024 / 1024 gives megabytes: a 2000x2000 bitmap at 4 bytes per pixel
                // is 16,000,000 bytes, about 15.26 MB. If decoding yields null, the !! here
                // throws.
                val output = bitmap!!.byteCount
                val sizeInKB = output / 1024.0
                val sizeInMb = sizeInKB / 1024.0
                reduce(sizeInMb, bitmap!!)

                stickerRecyclerMC.image = bitmap
                stickerArrayList.add(stickerRecyclerMC)
            }
            return stickerArrayList
        }

        /**
         * Halves both sides with integer division and no filtering, quartering the pixel count:
         * 1001x600 becomes 500x300.
         */
        private fun compressLargeImage(bitmap: Bitmap): Bitmap? {
            return Bitmap.createScaledBitmap(
                bitmap,
                bitmap.width / 2,
                bitmap.height / 2,
                false
            )
        }

        // Halves the bitmap until it is at most 10 MB, then stores it in bitmap
        private fun reduce(size: Double, mbitmap: Bitmap) {
            // The bound is strict, so exactly 10.0 MB is kept. Example at 4 bytes per pixel:
            // 4000x3000 is about 45.78 MB, halved to 2000x1500 about 11.44 MB, halved again to
            // 1000x750 about 2.86 MB, and that last bitmap is stored. Each step recurses on the
            // smaller bitmap, so the depth grows with the base-4 logarithm of the size over 10 MB.
            if (size > 10.0) {
                val tempBitmap = compressLargeImage(mbitmap)
                // If the scaled bitmap is null nothing is written, so bitmap keeps the full-size
                // decode the caller stored before calling reduce.
                if (tempBitmap != null) {
                    val output = tempBitmap.byteCount
                    val sizeInKB = output / 1024.0
                    val sizeInMb = sizeInKB / 1024.0
                    reduce(sizeInMb, tempBitmap)
                }
            } else bitmap = mbitmap
        }

        /**
         * Only counts the files under light_effects: each entry gets its index as title, so a
         * folder of 5 files gives titles 0 to 4, and no image is loaded.
         */
        fun createLightEffect(context: Context): ArrayList<StickerRecyclerMC> {
            val list = context.assets.list("light_effects")!!
            stickerArrayList = ArrayList()

            for (i in list.indices) {
                val stickerRecyclerMC = StickerRecyclerMC()
                stickerRecyclerMC.title = i.toString()
                stickerArrayList.add(stickerRecyclerMC)
            }
            return stickerArrayList
        }

        /**
         * Four text tools; titles come from resources and types are fixed strings.
         */
        fun createTextFeatureList(context: Context): ArrayList<EditingFeatureRecyclerMC> {
            editingArrayList = ArrayList()

            var editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = context.getString(R.string.Keyboard)
            editingFeatureRecyclerMC.type = "keyboard"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = context.getString(R.string.Font)
            editingFeatureRecyclerMC.type = "font"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = context.getString(R.string.Edit)
            editingFeatureRecyclerMC.type = "edit"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = context.getString(R.string.Color)
            editingFeatureRecyclerMC.type = "color"
            editingArrayList.add(editingFeatureRecyclerMC)

            return editingArrayList
        }

        /**
         * type holds a font file name with its .ttf or .otf extension and title its display name;
         * the extension differs between entries, so it must be kept exactly as written.
         */
        fun createFontsList(): ArrayList<EditingFeatureRecyclerMC> {
            editingArrayList = ArrayList()

            var editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = "Bassy"
            editingFeatureRecyclerMC.type = "bassy.ttf"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = "Beatrix Antiqua"
            editingFeatureRecyclerMC.type = "beatrix_antiqua.ttf"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = "BlackBoard"
            editingFeatureRecyclerMC.type = "blackboard.ttf"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = "Blitz"
            editingFeatureRecyclerMC.type = "blitz.ttf"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = "Caviar Dreams"
            editingFeatureRecyclerMC.type = "caviar_dreams.ttf"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = "Codec"
            editingFeatureRecyclerMC.type = "codec.ttf"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = "Florentia"
            editingFeatureRecyclerMC.type = "florentia.ttf"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = "Frostine"
            editingFeatureRecyclerMC.type = "frostine.ttf"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = "Gaby"
            editingFeatureRecyclerMC.type = "gaby.ttf"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = "Gravitational Pull"
            editingFeatureRecyclerMC.type = "gravitational_pull.otf"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = "Gravity Well"
            editingFeatureRecyclerMC.type = "gravity_well.otf"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = "Hangout"
            editingFeatureRecyclerMC.type = "hangout.ttf"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = "HeatherGreen"
            editingFeatureRecyclerMC.type = "heathergreen.otf"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = "Hibagon"
            editingFeatureRecyclerMC.type = "hibagon.otf"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = "Lemon Milk"
            editingFeatureRecyclerMC.type = "lemon_milk.otf"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = "Magista Brush"
            editingFeatureRecyclerMC.type = "magista_brush.ttf"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = "My Handwriting"
            editingFeatureRecyclerMC.type = "my_handwriting.ttf"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = "Rabitta"
            editingFeatureRecyclerMC.type = "rabitta.ttf"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = "Sanford"
            editingFeatureRecyclerMC.type = "sanford.ttf"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = "Selyna Avelyn"
            editingFeatureRecyclerMC.type = "selyna_avelyn.otf"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = "Slouchy Brush"
            editingFeatureRecyclerMC.type = "slouchy_brush.ttf"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = "Speeday"
            editingFeatureRecyclerMC.type = "speeday.ttf"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = "The Bold Font"
            editingFeatureRecyclerMC.type = "the_bold_font.ttf"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = "Third Grade Handwriting"
            editingFeatureRecyclerMC.type = "third_grade_handwriting.otf"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = "Tropical Blooming"
            editingFeatureRecyclerMC.type = "tropical_blooming.otf"
            editingArrayList.add(editingFeatureRecyclerMC)

            editingFeatureRecyclerMC = EditingFeatureRecyclerMC()
            editingFeatureRecyclerMC.title = "Unround"
            editingFeatureRecyclerMC.type = "unround.ttf"
            editingArrayList.add(editingFeatureRecyclerMC)

            return editingArrayList
        }

        /**
         * Language choices as a native-script name plus a two-letter code with no region part.
         * English comes first and the rest follow a fixed order that is sorted neither by name nor
         * by code. One variable is reused with a new instance for each entry.
         */
        fun createLanguage(): ArrayList<LanguageRecyclerMC> {
            languageArrayList = ArrayList()

            var languageRecyclerMC = LanguageRecyclerMC()
            languageRecyclerMC.name = "English"
            languageRecyclerMC.code = "en"
            languageArrayList.add(languageRecyclerMC)

            languageRecyclerMC = LanguageRecyclerMC()
            languageRecyclerMC.name = "Español"
            languageRecyclerMC.code = "es"
            languageArrayList.add(languageRecyclerMC)

            languageRecyclerMC = LanguageRecyclerMC()
            languageRecyclerMC.name = "Português"
            languageRecyclerMC.code = "pt"
            languageArrayList.add(languageRecyclerMC)

            languageRecyclerMC = LanguageRecyclerMC()
            languageRecyclerMC.name = "P\u0443\u0441\u0441\u043a\u0438\u0439"
            languageRecyclerMC.code = "ru"
            languageArrayList.add(languageRecyclerMC)

            languageRecyclerMC = LanguageRecyclerMC()
            languageRecyclerMC.name = "Deutsch"
            languageRecyclerMC.code = "de"
            languageArrayList.add(languageRecyclerMC)

            languageRecyclerMC = LanguageRecyclerMC()
            languageRecyclerMC.name = "Bahasa Indonesia"
            languageRecyclerMC.code = "in"
            languageArrayList.add(languageRecyclerMC)

            languageRecyclerMC = LanguageRecyclerMC()
            languageRecyclerMC.name = "Polski"
            languageRecyclerMC.code = "pl"
            languageArrayList.add(languageRecyclerMC)

            languageRecyclerMC = LanguageRecyclerMC()
            languageRecyclerMC.name = "Türkçe"
            languageRecyclerMC.code = "tr"
            languageArrayList.add(languageRecyclerMC)

            languageRecyclerMC = LanguageRecyclerMC()
            languageRecyclerMC.name = "فارسی"
            languageRecyclerMC.code = "fa"
            languageArrayList.add(languageRecyclerMC)

            languageRecyclerMC = LanguageRecyclerMC()
            languageRecyclerMC.name = "العربية"
            languageRecyclerMC.code = "ar"
            languageArrayList.add(languageRecyclerMC)

            languageRecyclerMC = LanguageRecyclerMC()
            languageRecyclerMC.name = "Français"
            languageRecyclerMC.code = "fr"
            languageArrayList.add(languageRecyclerMC)

            languageRecyclerMC = LanguageRecyclerMC()
            languageRecyclerMC.name = "Magyar"
            languageRecyclerMC.code = "hu"
            languageArrayList.add(languageRecyclerMC)

            languageRecyclerMC = LanguageRecyclerMC()
            languageRecyclerMC.name = "Dansk"
            languageRecyclerMC.code = "da"
            languageArrayList.add(languageRecyclerMC)

            languageRecyclerMC = LanguageRecyclerMC()
            languageRecyclerMC.name = "Україна"
            languageRecyclerMC.code = "uk"
            languageArrayList.add(languageRecyclerMC)

            languageRecyclerMC = LanguageRecyclerMC()
            languageRecyclerMC.name = "हिन्दी"
            languageRecyclerMC.code = "hi"
            languageArrayList.add(languageRecyclerMC)

            languageRecyclerMC = LanguageRecyclerMC()
            languageRecyclerMC.name = "日本語"
            languageRecyclerMC.code = "ja"
            languageArrayList.add(languageRecyclerMC)

            languageRecyclerMC = LanguageRecyclerMC()
            languageRecyclerMC.name = "한국어"
            languageRecyclerMC.code = "ko"
            languageArrayList.add(languageRecyclerMC)

            languageRecyclerMC = LanguageRecyclerMC()
            languageRecyclerMC.name = "Bahasa Melayu"
            languageRecyclerMC.code = "ms"
            languageArrayList.add(languageRecyclerMC)

            languageRecyclerMC = LanguageRecyclerMC()
            languageRecyclerMC.name = "Nederlands"
            languageRecyclerMC.code = "nl"
            languageArrayList.add(languageRecyclerMC)

            languageRecyclerMC = LanguageRecyclerMC()
            languageRecyclerMC.name = "Română"
            languageRecyclerMC.code = "ro"
            languageArrayList.add(languageRecyclerMC)

            languageRecyclerMC = LanguageRecyclerMC()
            languageRecyclerMC.name = "Slovenčina"
            languageRecyclerMC.code = "sk"
            languageArrayList.add(languageRecyclerMC)

            languageRecyclerMC = LanguageRecyclerMC()
            languageRecyclerMC.name = "Svenska"
            languageRecyclerMC.code = "sv"
            languageArrayList.add(languageRecyclerMC)

            languageRecyclerMC = LanguageRecyclerMC()
            languageRecyclerMC.name = "中文"
            languageRecyclerMC.code = "zh"
            languageArrayList.add(languageRecyclerMC)

            languageRecyclerMC = LanguageRecyclerMC()
            languageRecyclerMC.name = "ไทย"
            languageRecyclerMC.code = "th"
            languageArrayList.add(languageRecyclerMC)

            languageRecyclerMC = LanguageRecyclerMC()
            languageRecyclerMC.name = "Tiếng Việt"
            languageRecyclerMC.code = "vi"
            languageArrayList.add(languageRecyclerMC)

            languageRecyclerMC = LanguageRecyclerMC()
            languageRecyclerMC.name = "Čeština"
            languageRecyclerMC.code = "cs"
            languageArrayList.add(languageRecyclerMC)

            languageRecyclerMC = LanguageRecyclerMC()
            languageRecyclerMC.name = "বাংলা"
            languageRecyclerMC.code = "bn"
            languageArrayList.add(languageRecyclerMC)

            return languageArrayList
        }

        /**
         * Returns true only when the active network has a cellular, Wi-Fi or Ethernet transport;
         * any other transport, or no active network, gives false. Having a transport is enough;
         * whether the network has validated internet access is not checked.
         */
        fun isOnline(context: Context): Boolean {
            val manager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val capabilities =
                manager.getNetworkCapabilities(manager.activeNetwork)
            if (capabilities != null) {
                when {
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                        return true
                    }
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                        return true
                    }
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Logs the event under the given name through Firebase Analytics with a bundle holding one
         * SCREEN_NAME parameter; the event name is passed on unchanged.
         */
        fun sendEvent(event: String) {
            val analytics: FirebaseAnalytics = Firebase.analytics
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "")
            analytics.logEvent(event, bundle)
        }

        /**
         * Adds a new BANNER AdView to layout and requests an ad at once, without waiting for
         * MobileAds.initialize, which runs on every call with an empty completion callback.
         * Calling this twice for the same layout stacks two banners.
         */
        fun bannerAdView(context: Context, layout: FrameLayout) {
            MobileAds.initialize(context) {}
            val bannerAd = AdView(context)
            bannerAd.adSize = AdSize.BANNER
            bannerAd.adUnitId = context.getString(R.string.ReleaseBannerId)
            layout.addView(bannerAd)

            val adRequest = AdRequest.Builder().build()
            bannerAd.loadAd(adRequest)
        }

        /**
         * Loads one interstitial and shows it on activity as soon as it arrives, so there is no
         * separate show step and no handle is returned. context is required despite its nullable
         * type: a null context makes the !! throw before any request. ad is local to this call, so
         * a failed load only clears it; nothing is shown and nothing is retried.
         */
        fun loadInterstitialAd(context: Context?, activity: Activity) {
            var ad: InterstitialAd? = null
            val adRequest = AdRequest.Builder().build()
            val adUnitId = context?.getString(R.string.ReleaseInterstitialId)
            InterstitialAd.load(
                context!!,
                adUnitId!!,
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        ad = interstitialAd
                        // show runs inside the load callback, so the ad appears whenever loading
                        // completes, which can be well after this method has returned.
                        ad?.show(activity)
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        ad = null
                    }
                }
            )
        }
    }
}
