/*
 * Hosts the image-adjustment screen: a horizontal list of adjustment features and one slider drive
 * a preview of the incoming bitmap. Tapping a feature calls applyByType, which records the active
 * type in applyType and resets the slider's range and position. Each slider move is routed by
 * applyType to a method that turns the slider value into a ColorMatrix. That matrix is shown as a
 * live filter on the ImageView and is also baked into finalbitmap by applyColorMatrix. The confirm
 * buttons hand finalbitmap to BitmapCompanion and to a new EditingMainFragment, while the dismiss
 * buttons hand back the untouched bitmap.
 */
package com.melrelio.imagenes.fragments

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrelio.imagenes.R
import com.melrelio.imagenes.adapters.AdjustFeatureRecyclerAdapter
import com.melrelio.imagenes.databinding.FragmentAdjustBinding
import com.melrelio.imagenes.modelclasses.EditingFeatureRecyclerMC
import com.melrelio.imagenes.utilit.BitmapCompanion
import com.melrelio.imagenes.utilit.Constants
import kotlin.math.pow

class AdjustFragment() : Fragment() {

    /**
     * Assigned in onCreateView, which runs before onViewCreated, so every listener set up there
     * can use it.
     */
    private lateinit var viewBinding : FragmentAdjustBinding
    /**
     * The feature list shown in the recycler; it is replaced by the list that Constants builds.
     */
    private lateinit var arrayList: ArrayList<EditingFeatureRecyclerMC>
    private lateinit var dialog : Dialog

    /**
     * Holds the last matrix built by the exposure, highlights, contrast, warmth or saturation
     * paths; applyBrightness uses a local matrix and leaves this field unchanged.
     */
    private lateinit var matrix: ColorMatrix
    /**
     * Chosen in applyByType. It stays null until a feature is picked, and while it is null slider
     * moves match no branch and do nothing.
     */
    private var applyType: String? = null
    /**
     * The source image. Every adjustment is drawn from this bitmap, so adjustments never stack:
     * only the latest slider position of the latest type shows up in the result.
     */
    private var bitmap: Bitmap? = null
    /**
     * The rendered result that the confirm buttons pass on.
     */
    private var finalbitmap: Bitmap? = null

    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Lets the caller supply the image to edit. When the fragment is built through the no-argument
     * constructor, bitmap stays null.
     */
    constructor(bitmap: Bitmap?) : this() {
        this.bitmap = bitmap
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Constants.sendEvent("Adjustments_Screen")
        Constants.bannerAdView(requireContext(),viewBinding.header.banner)
        initAdjustRecycler()
        viewBinding.Imageview.setImageBitmap(bitmap)
        // Seeds the result with the original image, so confirming before any slider move passes
        // the image on unchanged.
        finalbitmap = bitmap

        // Routes each slider change to the adjustment picked through applyByType.
        viewBinding.seekbar.addOnChangeListener { _, value, _ ->
            when (applyType) {
                "exposure" -> applyExposure(value)
                "highlights" -> applyHighLights(value)
                "contrast" -> applyContrast(value)
                "brightness" -> applyBrightness(value)
                "warmth" -> applyWarmth(value)
                "saturation" -> applySaturation(value)
                "brilliance" -> applyBrilliance(value)
                "shadows" -> applyShadows(value)
            }
        }

        // Leaves the screen and passes the original bitmap, so all adjustments are dropped.
        viewBinding.header.crossBtn.setOnClickListener {
            val fragmentTransaction = fragmentManager?.beginTransaction()
            fragmentTransaction?.replace(R.id.container, EditingMainFragment(bitmap))
            fragmentTransaction?.commit()
        }

        viewBinding.header.checkBtn.setOnClickListener {
            // The dialog is shown and dismissed inside the same click handler.
            dialog = Constants.showLoadingDialog(activity!!)
            dialog.show()
            // Stores the adjusted bitmap with BitmapCompanion before the editing screen takes it
            // over.
            BitmapCompanion.addBitmap(finalbitmap)
            val fragmentTransaction = fragmentManager?.beginTransaction()
            fragmentTransaction?.replace(R.id.container, EditingMainFragment(finalbitmap!!))
            fragmentTransaction?.commit()
            dialog.dismiss()
        }

        // Same result as the header cross button: the original bitmap goes back.
        viewBinding.bottom.cancel.setOnClickListener {
            val fragmentTransaction = fragmentManager?.beginTransaction()
            fragmentTransaction?.replace(R.id.container, EditingMainFragment(bitmap))
            fragmentTransaction?.commit()
        }

        // Same steps as the header check button.
        viewBinding.bottom.apply.setOnClickListener {
            dialog = Constants.showLoadingDialog(activity!!)
            dialog.show()
            BitmapCompanion.addBitmap(finalbitmap)
            val fragmentTransaction = fragmentManager?.beginTransaction()
            fragmentTransaction?.replace(R.id.container, EditingMainFragment(finalbitmap!!))
            fragmentTransaction?.commit()
            dialog.dismiss()
        }

    }

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState: Bundle?) : View? {
        viewBinding = FragmentAdjustBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    /**
     * Sets up the feature strip as a horizontal list. The adapter is given this fragment, which
     * gives it a way to call applyByType.
     */
    private fun initAdjustRecycler() {
        layoutManager = LinearLayoutManager(requireContext(),LinearLayoutManager.HORIZONTAL,false)
        viewBinding.adjustFeatureRecycler.layoutManager = layoutManager
        arrayList = ArrayList()
        arrayList = Constants.createAdjustFeatureList(requireContext())
        val adapter = AdjustFeatureRecyclerAdapter(this,arrayList)
        viewBinding.adjustFeatureRecycler.adapter = adapter
    }

    /**
     * Maps the 40–100 slider to a stop count in steps of 0.1 and scales R, G and B by 2^stops. For
     * example, 75 gives 0.3 and a factor of about 1.231. Values in 40–50, and values that fall
     * between the listed ranges such as 50.5, keep 0.0, which gives factor 1 and no change.
     */
    private fun applyExposure(value: Float) {
        var newValue = 0.0
        when (value.toDouble()) {
            in 41.0..50.0 ->
                newValue = 0.0
            in 51.0..60.0 ->
                newValue = 0.1
            in 61.0..70.0 ->
                newValue = 0.2
            in 71.0..80.0 ->
                newValue = 0.3
            in 81.0..90.0 ->
                newValue = 0.4
            in 91.0..100.0 ->
                newValue = 0.5
        }
        val f = 2.0.pow(newValue).toFloat()
        matrix = ColorMatrix(floatArrayOf(
            f, 0f, 0f, 0f, 0f,
            0f, f, 0f, 0f, 0f,
            0f, 0f, f, 0f, 0f,
            0f, 0f, 0f, 1f, 0f
        ))
        viewBinding.Imageview.colorFilter = ColorMatrixColorFilter(matrix)
        applyColorMatrix(matrix)
    }
    /**
     * Picks one of ten fixed RGB tints by tens of the slider value. Each channel is scaled by its
     * component divided by 255; for example, 45 gives 255,255,240, which keeps R and G and scales
     * B by about 0.941. Values that fall between the listed ranges keep 0,0,0, which turns the
     * colour channels black.
     */
    private fun applyHighLights(value: Float) {
        var r = 0
        var g = 0
        var b = 0
        when (value.toDouble()) {
            in 0.0..10.0 -> {
                r = 248
                g = 248
                b = 255
            }
            in 11.0..20.0 -> {
                r = 245
                g = 245
                b = 245
            }
            in 21.0..30.0 -> {
                r = 254
                g = 254
                b = 250
            }
            in 31.0..40.0 -> {
                r = 245
                g = 254
                b = 253
            }
            in 41.0..50.0 -> {
                r = 255
                g = 255
                b = 240
            }
            in 51.0..60.0 -> {
                r = 255
                g = 250
                b = 240
            }
            in 61.0..70.0 -> {
                r = 255
                g = 245
                b = 238
            }
            in 71.0..80.0 -> {
                r = 255
                g = 248
                b = 220
            }
            in 81.0..90.0 -> {
                r = 253
                g = 245
                b = 230
            }
            in 91.0..100.0 -> {
                r = 245
                g = 245
                b = 220
            }
        }
        matrix = ColorMatrix(floatArrayOf(
            r / 255f, 0f, 0f, 0f, 0f,
            0f, g / 255f, 0f, 0f, 0f,
            0f, 0f, b / 255f, 0f, 0f,
            0f, 0f, 0f, 1f, 0f
        ))
        viewBinding.Imageview.colorFilter = ColorMatrixColorFilter(matrix)
        applyColorMatrix(matrix)
    }
    /**
     * Maps the 20–60 slider to a single factor that multiplies R, G and B alike, with no offset
     * term. For example, 20 gives 1.0 (no change) and 45 gives 2.5. Values that fall between the
     * listed ranges keep 0.0, which zeroes the colour channels. Alpha is always left as it is.
     */
    private fun applyContrast(value: Float) {
        var aValue = 0.0
        when (value.toDouble()) {
            in 11.0..20.0 ->
                aValue = 1.0
            in 21.0..30.0 ->
                aValue = 1.5
            in 31.0..40.0 ->
                aValue = 2.0
            in 41.0..50.0 ->
                aValue = 2.5
            in 51.0..60.0 ->
                aValue = 3.0
        }
        val f = aValue.toFloat()
        matrix = ColorMatrix(floatArrayOf(
            f, 0f, 0f, 0f, 0f,
            0f, f, 0f, 0f, 0f,
            0f, 0f, f, 0f, 0f,
            0f, 0f, 0f, 1f, 0f
        ))
        viewBinding.Imageview.colorFilter = ColorMatrixColorFilter(matrix)
        applyColorMatrix(matrix)
    }
    /**
     * Adds the raw slider value (0–100) to each of R, G and B through the matrix offset column.
     * For example, 50 lifts a channel of 200 to 250, and results above 255 are clamped by
     * ColorMatrix. The scale terms stay at 1, so 0 leaves the image as it is.
     */
    private fun applyBrightness(value: Float) {
        val matrixColor = ColorMatrix(floatArrayOf(
                1f, 0f, 0f, 0f, value,
                0f, 1f, 0f, 0f, value,
                0f, 0f, 1f, 0f, value,
                0f, 0f, 0f, 1f, 0f
        ))
        viewBinding.Imageview.colorFilter = ColorMatrixColorFilter(matrixColor)
        applyColorMatrix(matrixColor)
    }
    /**
     * Same per-channel scaling as highlights, but with a table that moves from blue-heavy tints
     * (0–50) to orange tints (51–100). For example, 95 gives 255,193,132, which is factors 1.0,
     * about 0.757 and about 0.518, so blue drops the most.
     */
    private fun applyWarmth(value: Float) {
        var r = 0
        var g = 0
        var b = 0
        when (value.toDouble()) {
            in 0.0..10.0 -> {
                r = 157
                g = 189
                b = 255
            }
            in 11.0..20.0 -> {
                r = 170
                g = 191
                b = 255
            }
            in 21.0..30.0 -> {
                r = 200
                g = 217
                b = 255
            }
            in 31.0..40.0 -> {
                r = 210
                g = 223
                b = 255
            }
            in 41.0..50.0 -> {
                r = 220
                g = 229
                b = 255
            }
            in 51.0..60.0 -> {
                r = 255
                g = 215
                b = 166
            }
            in 61.0..70.0 -> {
                r = 255
                g = 213
                b = 161
            }
            in 71.0..80.0 -> {
                r = 255
                g = 211
                b = 156
            }
            in 81.0..90.0 -> {
                r = 255
                g = 206
                b = 146
            }
            in 91.0..100.0 -> {
                r = 255
                g = 193
                b = 132
            }
        }
        matrix = ColorMatrix(floatArrayOf(
            r / 255f, 0f, 0f, 0f, 0f,
            0f, g / 255f, 0f, 0f, 0f,
            0f, 0f, b / 255f, 0f, 0f,
            0f, 0f, 0f, 1f, 0f
        ))
        viewBinding.Imageview.colorFilter = ColorMatrixColorFilter(matrix)
        applyColorMatrix(matrix)
    }
    /**
     * Maps the slider to setSaturation in steps of 0.5, where 1.0 leaves colours as they are and 0
     * would be greyscale. For example, 5 gives 0.5 (muted), 15 gives 1.0 and 95 gives 5.0. Values
     * that fall between the listed ranges keep 0.0 and make the image grey.
     */
    private fun applySaturation(value: Float) {
        var sValue = 0.0
        when (value.toDouble()) {
            in 0.0..10.0 ->
                sValue = 0.5
            in 11.0..20.0 ->
                sValue = 1.0
            in 21.0..30.0 ->
                sValue = 1.5
            in 31.0..40.0 ->
                sValue = 2.0
            in 41.0..50.0 ->
                sValue = 2.5
            in 51.0..60.0 ->
                sValue = 3.0
            in 61.0..70.0 ->
                sValue = 3.5
            in 71.0..80.0 ->
                sValue = 4.0
            in 81.0..90.0 ->
                sValue = 4.5
            in 91.0..100.0 ->
                sValue = 5.0
        }
        val matrixColor = ColorMatrix()
        matrixColor.setSaturation(sValue.toFloat())
        matrix = matrixColor
        viewBinding.Imageview.colorFilter = ColorMatrixColorFilter(matrix)
        applyColorMatrix(matrix)
    }
    private fun applyBrilliance(value : Float) {
    }
    private fun applyShadows(value : Float) {
    }

    /**
     * Switches the slider to the given feature. It shows the slider, records the type for the
     * change listener, and sets the start value and range for each type: exposure uses 40–100,
     * contrast uses 20–60, and the rest use 0–100. An unknown type still becomes applyType but
     * leaves the range as it was.
     */
    fun applyByType(type: String) {
        viewBinding.seekbar.visibility = View.VISIBLE
        applyType = type
        when (type) {
            "exposure" -> {
                viewBinding.seekbar.values = mutableListOf(40f)
                viewBinding.seekbar.valueFrom = 40f
                viewBinding.seekbar.valueTo = 100f
            }
            "highlights" -> {
                viewBinding.seekbar.values = mutableListOf(0f)
                viewBinding.seekbar.valueFrom = 0f
                viewBinding.seekbar.valueTo = 100f
            }
            "contrast" -> {
                viewBinding.seekbar.values = mutableListOf(20f)
                viewBinding.seekbar.valueFrom = 20f
                viewBinding.seekbar.valueTo = 60f
            }
            "brightness" -> {
                viewBinding.seekbar.values = mutableListOf(0f)
                viewBinding.seekbar.valueFrom = 0f
                viewBinding.seekbar.valueTo = 100f
            }
            "warmth" -> {
                viewBinding.seekbar.values = mutableListOf(0f)
                viewBinding.seekbar.valueFrom = 0f
                viewBinding.seekbar.valueTo = 100f
            }
            "saturation" -> {
                viewBinding.seekbar.values = mutableListOf(0f)
                viewBinding.seekbar.valueFrom = 0f
                viewBinding.seekbar.valueTo = 100f
            }
            "brilliance" -> {
                viewBinding.seekbar.values = mutableListOf(0f)
                viewBinding.seekbar.valueFrom = 0f
                viewBinding.seekbar.valueTo = 100f
            }
            "shadows" -> {
                viewBinding.seekbar.values = mutableListOf(0f)
                viewBinding.seekbar.valueFrom = 0f
                viewBinding.seekbar.valueTo = 100f
            }
        }
    }

    /**
     * Renders the matrix into a new ARGB_8888 bitmap the same size as the source, so finalbitmap
     * matches what the ImageView filter previews. The source is drawn at the origin through a
     * Paint that carries the filter. Because the canvas is always the fresh bitmap and the source
     * is never changed, each call replaces the previous result. When bitmap is null, finalbitmap
     * becomes null and nothing is drawn.
     */
    private fun applyColorMatrix(matrixColor: ColorMatrix) {
        finalbitmap = bitmap?.let {
            Bitmap.createBitmap(it.width,it.height, Bitmap.Config.ARGB_8888)
        }
        val paint = Paint()
        paint.colorFilter = ColorMatrixColorFilter(matrixColor)
        bitmap?.let { Canvas(finalbitmap!!).drawBitmap(it,0f,0f,paint) }
    }

}
