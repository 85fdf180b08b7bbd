/*
 * Hosts the main photo-editing screen. It shows the image, moves back and forth through a shared
 * edit history, and opens tool screens. The history is the list `BitmapCompanion.bitmapArray`, and
 * `BitmapCompanion.current` is the position in it. Rotate and flip add entries, undo and redo move
 * the position, and each tool screen is built from the bitmap at the position. Saving goes through
 * a dialog with two paths. If a rewarded ad plays, the current entry is written to the gallery as
 * it is. If the device is offline, a copy with a logo in the corner is added to the history and
 * saved. Both save paths end in a success dialog that clears the history and returns to the
 * dashboard, or in a message when the picture could not be written.
 */
package com.melrelio.imagenes.fragments

import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.melrelio.imagenes.R
import com.melrelio.imagenes.adapters.EditingFeatureRecyclerAdapter
import com.melrelio.imagenes.adapters.SubFeatureRecyclerAdapter
import com.melrelio.imagenes.databinding.FragmentEditingMainBinding
import com.melrelio.imagenes.modelclasses.EditingFeatureRecyclerMC
import com.melrelio.imagenes.utilit.BitmapCompanion
import com.melrelio.imagenes.utilit.Constants
import com.melrelio.imagenes.views.DashBoardActivity
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * The no-argument primary constructor leaves `imageBitmap` null, so only the secondary constructor
 * gives the screen a starting picture.
 */
class EditingMainFragment() : Fragment() {

    private lateinit var viewBinding: FragmentEditingMainBinding

    private lateinit var arrayList: ArrayList<EditingFeatureRecyclerMC>

    private lateinit var subFeatureArrayList: ArrayList<EditingFeatureRecyclerMC>

    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Local copy of the shared history list. It is reloaded from `BitmapCompanion` before each
     * read, so changes made elsewhere are picked up.
     */
    internal var bitmapArray: ArrayList<Bitmap>? = arrayListOf()

    /**
     * Starting picture. `rotateImage` replaces it.
     */
    private var imageBitmap: Bitmap? = null

    /**
     * Holds the most recently loaded ad, and is set back to null when a load fails.
     */
    internal var rewardedInterstitialAd: RewardedInterstitialAd? = null

    /**
     * Loading dialog created by `loadAd`. The ad callbacks dismiss it, so it must be assigned
     * before any callback runs.
     */
    internal lateinit var dialog: Dialog

    constructor(imageBitmap: Bitmap?) : this() {
        this.imageBitmap = imageBitmap
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Constants.sendEvent("EditingMain_Screen")
        val context = requireContext()
        // Fetches the hosting context once, failing if the fragment is detached, and passes it to
        // the banner setup.
        Constants.bannerAdView(context, viewBinding.banner)
        initFeatureRecycler()
        var bitmapArray = BitmapCompanion.bitmapArray
        // Points the position at the last history entry. For example, a list of 4 gives position
        // 3.
        BitmapCompanion.current = bitmapArray?.size?.minus(1) ?: 0
        viewBinding.Imageview.setImageBitmap(imageBitmap)


        // Redo moves one step forward only while a later entry exists. With size 3 and position 2,
        // next is 3, which is more than 2, so nothing changes. A null list is treated as the bound
        // 0.
        viewBinding.options.redo.setOnClickListener {
            val current = BitmapCompanion.current
            bitmapArray = BitmapCompanion.bitmapArray
            val next = current + 1
            if (next <= (bitmapArray?.size?.minus(1) ?: 0)) {
                BitmapCompanion.current = next
                viewBinding.Imageview.setImageBitmap(bitmapArray!![next])
            }
        }

        // Undo moves one step back and stops at index 0, so the oldest entry is never passed.
        viewBinding.options.undo.setOnClickListener {
            val current = BitmapCompanion.current
            bitmapArray = BitmapCompanion.bitmapArray
            val previous = current - 1
            if (previous >= 0) {
                BitmapCompanion.current = previous
                viewBinding.Imageview.setImageBitmap(bitmapArray!![previous])
            }
        }

        viewBinding.crossBtn.setOnClickListener {
            showDiscardDialog()
        }

        viewBinding.checkBtn.setOnClickListener {
            showSaveDialog()
        }


    }

    /**
     * Builds a save dialog that cannot be cancelled. It can only close through "watch ad" or the
     * back card, and both dismiss it.
     */
    private fun showSaveDialog() {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.save_action_dialog)

        val backBtn = dialog.findViewById<CardView>(R.id.backBtn)
        val watchAd = dialog.findViewById<Button>(R.id.watchAd)

        watchAd.setOnClickListener {
            val context = requireContext()
            // Online, saving waits for the ad reward in `loadAd`. Offline, the save happens here
            // at once.
            if (Constants.isOnline(context)) {
                loadAd()
            } else {
                // Without a connection the image is saved with the watermark
                val array = BitmapCompanion.bitmapArray
                // Adds the watermarked copy to the end of the history, then moves the position
                // to it and saves the entry at that position.
                array!!.add(addWaterMark())
                BitmapCompanion.bitmapArray = array
                BitmapCompanion.current = array.size - 1
                bitmapArray = BitmapCompanion.bitmapArray
                getContext()?.let { context2 ->
                    saveImage(
                        bitmapArray!![BitmapCompanion.current],
                        context2
                    )
                }

            }

            dialog.dismiss()
        }
        backBtn.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Discard confirmation that cannot be cancelled. "Yes" leaves through `moveBack`, which also
     * clears the shared history, and "no" only closes the dialog.
     */
    private fun showDiscardDialog() {
        val dialog = context?.let { Dialog(it) }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(false)
        dialog?.setContentView(R.layout.discard_action_dialog)

        val yesBtn = dialog?.findViewById<Button>(R.id.yesBtn) as Button
        val noBtn = dialog!!.findViewById<Button>(R.id.noBtn)

        yesBtn.setOnClickListener {
            moveBack()
            dialog.dismiss()
        }
        noBtn.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Shown when an ad fails to load. "Retry" calls `loadAd` again, so failures can repeat this
     * dialog as many times as the user retries. Tapping outside or the cross closes it without
     * saving.
     */
    internal fun showAdWarningDialog() {
        val dialog = context?.let { Dialog(it) }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(true)
        dialog?.setContentView(R.layout.ad_warning_dialog)
        val retry = dialog?.findViewById<Button>(R.id.retry) as Button
        val crossButton = dialog!!.findViewById<CardView>(R.id.crossBtn)

        dialog.show()

        crossButton.setOnClickListener {
            dialog.dismiss()
        }

        retry.setOnClickListener {
            loadAd()
            dialog.dismiss()
        }
    }

    /**
     * Final step of both save paths. Tapping the button dismisses the dialog before `moveBack`, so
     * the dialog is closed before the activity finishes.
     */
    private fun showSuccessfulDialog() {
        val dialog = context?.let { Dialog(it) }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(true)
        dialog?.setContentView(R.layout.successful_dialog)
        val yeay = dialog?.findViewById<Button>(R.id.Yayy) as Button

        yeay.setOnClickListener {
            dialog!!.dismiss()
            moveBack()
        }
        dialog!!.show()
    }

    private fun initFeatureRecycler() {
        val context = requireContext()
        // Horizontal, non-reversed layout for the strip of main tools. The adapter is given this
        // fragment, which lets it call the public `moveTo*` and `initSubFeatureList` methods.
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        viewBinding.featureRecycler.layoutManager = layoutManager

        arrayList = arrayListOf()
        arrayList = Constants.createEditingFeatureList(context)
        val adapter = EditingFeatureRecyclerAdapter(this, arrayList)
        viewBinding.featureRecycler.adapter = adapter
    }

    /**
     * Shows the sub-tool panel and fills it for `type`. Visibility is set to visible first because
     * `getSubFeatureByType` may then hide the panel again for an unknown type.
     */
    fun initSubFeatureList(type: String) {
        viewBinding.subFeatureView.visibility = View.VISIBLE
        // Clears the old child views and list before the new adapter is attached, so items from
        // the previous type do not stay on screen.
        viewBinding.subFeatureRecycler.removeAllViews()
        subFeatureArrayList = arrayListOf()
        subFeatureArrayList.clear()
        val context = requireContext()
        layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        viewBinding.subFeatureRecycler.layoutManager = layoutManager
        subFeatureArrayList = getSubFeatureByType(type)
        val adapter =
            SubFeatureRecyclerAdapter(this, subFeatureArrayList)
        viewBinding.subFeatureRecycler.adapter = adapter
    }

    /**
     * Only "crop" and "filter" have sub-tools. Any other string hides the panel and returns the
     * empty list from `Constants`.
     */
    private fun getSubFeatureByType(type: String): ArrayList<EditingFeatureRecyclerMC> {
        val list: ArrayList<EditingFeatureRecyclerMC>
        when (type) {
            "crop" -> {
                list = Constants.createCropEditingFeatureList(requireContext())
            }
            "filter" -> {
                list = Constants.createFilterMainFeatureList(requireContext())
            }
            else -> {
                viewBinding.subFeatureView.visibility = View.GONE
                list = Constants.createEmptyList()
            }
        }
        return list
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        viewBinding = FragmentEditingMainBinding.inflate(inflater, container, false)
        // The binding is created here and used by every later method, so none of them may run
        // before this.
        return viewBinding.root


    }

    /**
     * Rotates the starting picture, not the displayed one, by 90 degrees, so a 1080×1920 image
     * becomes 1920×1080. The result replaces `imageBitmap`, so later rotations build on it, and it
     * is added to the history.
     */
    fun rotateImage() {
        val matrix = Matrix()
        matrix.postRotate(90F)
        imageBitmap = Bitmap.createBitmap(
            imageBitmap!!,
            0,
            0,
            imageBitmap!!.width,
            imageBitmap!!.height,
            matrix,
            true
        )
        viewBinding.Imageview.setImageBitmap(imageBitmap)
        BitmapCompanion.addBitmap(imageBitmap!!)
    }

    /**
     * Works on whatever bitmap the view shows at the moment, including one reached by undo or
     * redo. Scaling Y by -1 mirrors the image top to bottom. The cast requires the view's drawable
     * to be a `BitmapDrawable`.
     */
    fun verticalFlipImage() {
        val img = viewBinding.Imageview.drawable as BitmapDrawable
        val bmp = img.bitmap
        val matrix = Matrix()
        matrix.preScale(1.0f, -1.0f)
        val flippedBitmap =
            Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, matrix, true)
        viewBinding.Imageview.setImageBitmap(flippedBitmap)
        BitmapCompanion.addBitmap(flippedBitmap)
    }

    fun horizontalFlipImage() {
        val img = viewBinding.Imageview.drawable as BitmapDrawable
        val bmp = img.bitmap
        val matrix = Matrix()
        // Scaling X by -1 mirrors the image left to right, with the same source and history steps
        // as the vertical flip.
        matrix.preScale(-1.0f, 1.0f)
        val flippedBitmap =
            Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, matrix, true)
        viewBinding.Imageview.setImageBitmap(flippedBitmap)
        BitmapCompanion.addBitmap(flippedBitmap)
    }

    /**
     * Each `moveTo*` method swaps this screen in `R.id.container` for a tool fragment built from
     * the bitmap at the current history position. There is no `addToBackStack` call, so the back
     * button does not undo this transaction.
     */
    fun moveToCustomCropFragment() {
        val bitmaps = BitmapCompanion.bitmapArray
        val transaction = fragmentManager?.beginTransaction()
        transaction?.replace(
            R.id.container,
            CustomCropFragment(bitmaps!![BitmapCompanion.current])
        )
        transaction?.commit()

    }

    fun moveToFilter() {
        val bitmaps = BitmapCompanion.bitmapArray
        val transaction = fragmentManager?.beginTransaction()
        transaction?.replace(
            R.id.container,
            FiltersFragment(bitmaps!![BitmapCompanion.current])
        )
        transaction?.commit()
    }

    fun moveToGlitch() {
        val bitmaps = BitmapCompanion.bitmapArray
        val transaction = fragmentManager?.beginTransaction()
        transaction?.replace(
            R.id.container,
            GlitchFragment(bitmaps!![BitmapCompanion.current])

        )
        transaction?.commit()
    }

    fun moveToAdjust() {
        val bitmaps = BitmapCompanion.bitmapArray
        val transaction = fragmentManager?.beginTransaction()
        transaction?.replace(
            R.id.container,
            AdjustFragment(bitmaps!![BitmapCompanion.current])
        )
        transaction?.commit()
    }

    /**
     * Same as the other tool transitions, and also passes `value` through to the sticker screen.
     */
    fun moveToSticker(value: String) {
        val bitmaps = BitmapCompanion.bitmapArray
        val transaction = fragmentManager?.beginTransaction()
        transaction?.replace(
            R.id.container,
            StickerFragment(bitmaps!![BitmapCompanion.current], value)
        )
        transaction?.commit()
    }

    fun moveToBlur() {
        val bitmaps = BitmapCompanion.bitmapArray
        val transaction = fragmentManager?.beginTransaction()
        transaction?.replace(
            R.id.container,
            BlurFragment(bitmaps!![BitmapCompanion.current])
        )
        transaction?.commit()
    }

    fun moveToText() {
        val bitmaps = BitmapCompanion.bitmapArray
        val transaction = fragmentManager?.beginTransaction()
        transaction?.replace(
            R.id.container,
            TextFragment(bitmaps!![BitmapCompanion.current])
        )
        transaction?.commit()
    }

    fun moveToEffect() {
        val bitmaps = BitmapCompanion.bitmapArray
        val transaction = fragmentManager?.beginTransaction()
        transaction?.replace(
            R.id.container,
            LightEffectFragment(bitmaps!![BitmapCompanion.current])
        )
        transaction?.commit()
    }

    fun moveToRemoval() {
        val bitmaps = BitmapCompanion.bitmapArray
        val transaction = fragmentManager?.beginTransaction()
        transaction?.replace(
            R.id.container,
            RemovalFragment(bitmaps!![BitmapCompanion.current])
        )
        transaction?.commit()
    }

    /**
     * Writes `bitmap` to the shared image store as a PNG and then shows the success dialog, or a
     * message when nothing could be written.
     */
    internal fun saveImage(bitmap: Bitmap, context: Context) {
        var saved = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            // From Android 10 on, the file goes into a "BeautyCam" folder under Pictures through
            // MediaStore.
            val relativeLocation: String = Environment.DIRECTORY_PICTURES + File.separator +
                    "BeautyCam"

            val contentValues = contentValues()
            contentValues.apply {
                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    relativeLocation
                )
                // The row is marked pending while bytes are written, so other apps don't see a
                // half-written file. It is cleared by the update after the stream is closed.
                put(MediaStore.MediaColumns.IS_PENDING, true)
            }

            val imageUri: Uri? = context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )

            // If the insert gives no URI, nothing is written and the success dialog does not
            // follow.
            if (imageUri != null) {
                saved = saveImageToStream(bitmap, context.contentResolver.openOutputStream(imageUri))
                contentValues.put(
                    MediaStore.MediaColumns.IS_PENDING, false
                )
                context.contentResolver.update(imageUri, contentValues, null, null)
            }

        } else {
            // Before Android 10, the PNG is written straight to a folder at the root of external
            // storage. Its absolute path is then registered with MediaStore so it shows in the
            // gallery.
            val imagesDir =
                File(
                    Environment.getExternalStorageDirectory().toString() + File.separator +
                            "Imágenes"
                )

            if (!imagesDir.exists()) {
                imagesDir.mkdirs()
            }

            // The name comes from the current time in milliseconds, so two saves within the same
            // millisecond would target the same file.
            val fileName = System.currentTimeMillis().toString() + ".png"
            val file = File(imagesDir, fileName)
            saved = saveImageToStream(bitmap, FileOutputStream(file))

            val values = contentValues()
            values.put(MediaStore.Images.Media.DATA, file.absolutePath)

            // .DATA is deprecated in API 29
            context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
            )
        }
        if (saved) {
            showSuccessfulDialog()
        } else {
            Toast.makeText(context, "Something went wrong. Try again!", Toast.LENGTH_LONG).show()
        }
    }

    private fun contentValues(): ContentValues {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        // `DATE_ADDED` is stored in seconds and `DATE_TAKEN` in milliseconds, so the same clock
        // reading is divided by 1000 only for the first. For example, 5000 ms is stored as 5.
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
        return values
    }

    private fun saveImageToStream(bitmap: Bitmap, outputStream: OutputStream?): Boolean {
        if (outputStream != null) {
            try {
                // PNG is lossless, so the quality argument 100 has no effect on the output. A null
                // stream, a failed compress or any exception, which is printed, returns false.
                val written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                outputStream.close()
                return written
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    private fun loadAd() {
        // Shows a loading dialog from the activity until the ad either loads or fails.
        dialog = activity?.let { Constants.showLoadingDialog(it) }!!
        dialog.show()
        val adUnitId = context?.getString(R.string.ReleaseRewardedInterstitialId)
        // Loading starts only after SDK initialization completes, inside its callback.
        MobileAds.initialize(context) { _ ->
            RewardedInterstitialAd.load(
                requireActivity(),
                adUnitId.toString(),
                AdRequest.Builder().build(),
                object : RewardedInterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: RewardedInterstitialAd) {
                        rewardedInterstitialAd = ad
                        dialog.dismiss()
                        // After the reward the current image is saved without the watermark
                        ad.show(requireActivity()) {
                            bitmapArray = BitmapCompanion.bitmapArray
                            context?.let { context2 ->
                                saveImage(bitmapArray!![BitmapCompanion.current], context2)
                            }
                        }
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        rewardedInterstitialAd = null
                        dialog.dismiss()
                        showAdWarningDialog()
                    }
                }
            )
        }
    }


    /**
     * Returns to the dashboard and finishes the host activity. It then resets the shared history
     * to null with position 0, so the next session starts clean.
     */
    private fun moveBack() {
        val i = Intent(context, DashBoardActivity::class.java)
        startActivity(i)
        requireActivity().finish()
        BitmapCompanion.bitmapArray = null
        BitmapCompanion.current = 0

    }

    /**
     * Draws the logo onto a mutable ARGB_8888 copy of the current step. The copy is needed because a
     * `Canvas` can only draw into a mutable bitmap. The original stays unchanged.
     */
    internal fun addWaterMark(): Bitmap {
        val dest = BitmapCompanion.bitmapArray?.get(BitmapCompanion.current)?.copy(Bitmap.Config.ARGB_8888, true)
        val watermark = context?.let {
            ContextCompat.getDrawable(
                it,
                R.drawable.ic_logo_for_image
            )
        }?.let { drawableToBitmap(it) }

        // The logo is placed in the bottom right corner
        val left = watermark?.width?.let { dest?.width?.minus(it) }
        // The offsets put the logo's bottom-right corner on the image's corner. For a 1080×1920
        // image and a 200×100 logo, left is 880 and top is 1820.
        val top = watermark?.height?.let { dest?.height?.minus(it) }

        val cs = Canvas(dest!!)
        // If the logo drawable can't be loaded, the copy is returned with no mark on it.
        if (watermark != null) {
            cs.drawBitmap(
                watermark,
                left?.toFloat()!!,
                top?.toFloat()!!,
                null
            )
        }

        return dest
    }

    private fun drawableToBitmap(drawable: Drawable): Bitmap? {
        // A bitmap-backed drawable already has pixels, so its bitmap is returned as is, with no
        // copy.
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }
        // Other drawables, such as vectors, are drawn into a new bitmap at their own size. A size
        // that is not positive, like the -1 a plain color drawable reports, falls back to 1 pixel
        // so `createBitmap` gets a valid dimension.
        val intrinsicWidth = if (drawable.intrinsicWidth <= 0) 1 else drawable.intrinsicWidth
        val intrinsicHeight = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1
        val bitmap =
            Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The bounds are set to fill the whole canvas before drawing, because a drawable with
        // empty bounds draws nothing.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

}
