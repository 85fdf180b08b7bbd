/*
 * Lets the user cut the human body out of a bitmap and lay that cutout over a plain-colour or
 * image background, then hands the result to EditingMainFragment. The original bitmap comes in
 * through the constructor. removeBackground runs body segmentation and stores the cutout in
 * removalBitmap. applyBackground can only composite once that cutout exists, and it keeps the
 * result in bitmapWithBackground. removalFlag and overlayFlag record how far the user has gone,
 * and the cross, undo and check buttons use them to step back or decide what to save.
 */
package com.melrelio.imagenes.fragments

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hms.mlsdk.MLAnalyzerFactory
import com.huawei.hms.mlsdk.common.MLFrame
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting
import com.melrelio.imagenes.R
import com.melrelio.imagenes.adapters.PlainAndImageRecyclerAdapter
import com.melrelio.imagenes.adapters.RemovalFeatureRecyclerAdapter
import com.melrelio.imagenes.databinding.FragmentRemovalBinding
import com.melrelio.imagenes.modelclasses.EditingFeatureRecyclerMC
import com.melrelio.imagenes.modelclasses.StickerRecyclerMC
import com.melrelio.imagenes.utilit.AppSharedPreferences
import com.melrelio.imagenes.utilit.BitmapCompanion
import com.melrelio.imagenes.utilit.Constants

class RemovalFragment : Fragment {
    private lateinit var viewBinding: FragmentRemovalBinding
    /**
     * Foreground returned by segmentation, with the area outside the body left transparent; null
     * until segmentation succeeds.
     */
    private var removalBitmap: Bitmap? = null
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var arrayList: ArrayList<EditingFeatureRecyclerMC>
    private lateinit var plainAndImageArrayList: ArrayList<StickerRecyclerMC>
    private var bitmap: Bitmap? = null
    /**
     * True while the composite on screen sits above the plain cutout; the cross and undo buttons
     * step back from it.
     */
    var overlayFlag = false
    /**
     * Set only by a successful segmentation; applyBackground refuses to composite while it is
     * false.
     */
    private var removalFlag = false
    private var bitmapWithBackground: Bitmap? = null

    constructor() : super()
    /**
     * The no-argument constructor leaves bitmap null, and that null is passed unchanged to the
     * image view and to segmentation.
     */
    constructor(bmp: Bitmap?) : super() {
        bitmap = bmp
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The hint dialog keeps showing on each visit until its OK button stores the preference.
        if (!AppSharedPreferences.getBool(requireContext(), "isDetectDialog"))
            showDialog()
        Constants.sendEvent("Removal_Screen")
        Constants.bannerAdView(requireContext(), viewBinding.banner)

        initFeatureRecycler()
        viewBinding.Imageview.setImageBitmap(bitmap)


        // Steps back one stage per tap: composite to cutout, cutout to original, then original
        // back to the editing screen.
        viewBinding.crossBtn.setOnClickListener {
            if (overlayFlag) {
                viewBinding.Imageview.setImageBitmap(removalBitmap)
                overlayFlag = false
                bitmapWithBackground = null
            } else {
                if (!removalFlag) {

                    fragmentManager?.beginTransaction()?.replace(
                        R.id.container,
                        EditingMainFragment(bitmap)
                    )?.commit()

                } else {
                    viewBinding.crossIcon.setImageResource(R.drawable.ic_dialog_back_btn)
                    viewBinding.Imageview.setImageBitmap(bitmap)
                    removalFlag = false
                    removalBitmap = null
                }
            }
        }

        viewBinding.plainUndo.setOnClickListener {
            if (overlayFlag) {
                viewBinding.Imageview.setImageBitmap(removalBitmap)
                overlayFlag = false
                bitmapWithBackground = null
            }
        }

        // Saves the furthest stage reached, preferring the composite over the cutout; with
        // neither, it returns the original without adding it to BitmapCompanion.
        viewBinding.checkBtn.setOnClickListener {
            if (bitmapWithBackground != null) {
                saveAndMoveBack(bitmapWithBackground!!)
            } else if (removalBitmap != null) {
                saveAndMoveBack(removalBitmap!!)
            } else {
                fragmentManager?.beginTransaction()?.replace(
                    R.id.container,
                    EditingMainFragment(bitmap)
                )?.commit()
            }


        }
    }

    /**
     * Registers the bitmap with BitmapCompanion before replacing this screen, so the editing
     * fragment opens on that bitmap.
     */
    private fun saveAndMoveBack(bmp: Bitmap) {

        BitmapCompanion.addBitmap(
            bmp
        )
        fragmentManager?.beginTransaction()?.replace(
            R.id.container,
            EditingMainFragment(bmp)
        )?.commit()
    }

    private fun initFeatureRecycler() {
        layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        viewBinding.featureRecycler.layoutManager = layoutManager
        arrayList = ArrayList()
        arrayList = Constants.createRemovalFeatureList(requireContext())
        // The adapter receives this fragment, which gives its items access to the public feature
        // methods.
        val recyclerAdapter = RemovalFeatureRecyclerAdapter(this, arrayList)

        viewBinding.featureRecycler.adapter = recyclerAdapter
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentRemovalBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    /**
     * Switches the cross icon to a remove icon and hides the background picker before segmentation
     * starts; the result arrives later through the task listeners.
     */
    fun removeBackground() {
        viewBinding.crossIcon.setImageResource(R.drawable.ic_remove)
        viewBinding.plainLayout.visibility = View.GONE
        imageSegmentation(bitmap)
    }

    private fun imageSegmentation(bitmap: Bitmap?) {

        // BODY_SEG separates human bodies from the rest of the frame, and setExact(true) asks for
        // the finer segmentation.
        val setting = MLImageSegmentationSetting.Factory()
            .setAnalyzerType(MLImageSegmentationSetting.BODY_SEG)
            .setExact(true)
            .create()
        val analyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting)
        val frame = MLFrame.Creator().setBitmap(bitmap).create()

        val task = analyzer?.asyncAnalyseFrame(frame)
        // A null result and a failed task show the same toast and leave removalFlag unchanged, so
        // backgrounds still cannot be applied.
        task?.addOnSuccessListener(OnSuccessListener { mlImageSegmentation ->
            // Transacting logic for segment success.
            if (mlImageSegmentation != null) {
                // Obtain the human part.
                removalFlag = true
                removalBitmap = mlImageSegmentation.foreground
                viewBinding.Imageview.setImageBitmap(removalBitmap)
            } else {
                Toast.makeText(context, "No human body is detected!", Toast.LENGTH_LONG).show()
            }


        })
            ?.addOnFailureListener { e -> // Transacting logic for segment failure.
                Toast.makeText(context, "No human body is detected!", Toast.LENGTH_LONG).show()
            }
    }

    fun showPlain() {
        viewBinding.plainLayout.visibility = View.VISIBLE
        plainAndImageRecycler("plain")
    }


    private fun plainAndImageRecycler(type: String) {
        // Reassigns the shared layoutManager field; the feature recycler keeps the manager already
        // set on it.
        layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        viewBinding.plainImageRecycler.layoutManager = layoutManager
        plainAndImageArrayList = ArrayList()
        // The type string selects the list: "plain" for colours, "image" for pictures; the adapter
        // is rebuilt on every call.
        plainAndImageArrayList = Constants.createStickerListByType(type, requireContext())
        val recyclerAdapter = PlainAndImageRecyclerAdapter(this, plainAndImageArrayList)
        viewBinding.plainImageRecycler.adapter = recyclerAdapter
    }

    fun showImageBackground() {
        viewBinding.plainLayout.visibility = View.VISIBLE
        plainAndImageRecycler("image")
    }

    /**
     * Builds each composite from removalBitmap, so picking another background replaces the
     * previous one rather than stacking on it.
     */
    fun applyBackground(image: Bitmap?) {

        if (removalFlag) {
            bitmapWithBackground = overlay(removalBitmap!!, image!!)
            viewBinding.Imageview.setImageBitmap(bitmapWithBackground)
            overlayFlag = true
        } else {
            Toast.makeText(context, "Remove background to apply it!", Toast.LENGTH_LONG).show()
        }

    }

    /**
     * Puts img behind the transparent parts of bmp1 and returns the result, or bmOverlay as far as
     * drawing got if an exception is thrown.
     */
    private fun overlay(bmp1: Bitmap, img: Bitmap): Bitmap? {
        var bmOverlay: Bitmap = bmp1
        try {
            bmOverlay = Bitmap.createScaledBitmap(bmp1, bmp1.width, bmp1.height, false)
            val paint = Paint()

// invert the order of bitmaps
            paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OVER))

            // MIRROR repeats a smaller background with flips: a 500x400 image under a 1000x800
            // cutout fills it as 2x2 mirrored tiles.
            paint.setShader(BitmapShader(img, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR))
            val canvas = Canvas()
            canvas.setBitmap(bmOverlay)
            canvas.drawBitmap(bmp1, 0f, 0f, null)
            canvas.drawRect(
                0f,
                0f,
                bmp1.width.toFloat(),
                bmp1.height.toFloat(),
                paint
            )
        } catch (e: Exception) {
            println(e.message.toString())
        }
        return bmOverlay
    }

    private fun showDialog() {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Not cancelable, so the OK button is the only way to close the dialog, and it is also
        // what stores the flag.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.detect_msg_dialog)


        dialog.findViewById<Button>(R.id.ok).setOnClickListener {
            AppSharedPreferences.setBool(requireContext(), "isDetectDialog", true)
            dialog.dismiss()
        }

        dialog.show()
    }

}
