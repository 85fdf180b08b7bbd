/*
 * Shows a bitmap in a crop view with a horizontal strip of crop options, lets the user type a
 * custom width and height ratio, and on confirm crops the image and opens EditingMainFragment with
 * the result. The bitmap arrives through the secondary constructor and every listener reads that
 * one field. The binding is created in onCreateView, so all view work starts in onViewCreated.
 * customCrop opens the ratio panel and customCropByRatio closes it and applies the ratio.
 */
package com.melrelio.imagenes.fragments

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrelio.imagenes.R
import com.melrelio.imagenes.adapters.CropFeatureRecyclerAdapter
import com.melrelio.imagenes.databinding.FragmentCustomCropBinding
import com.melrelio.imagenes.modelclasses.EditingFeatureRecyclerMC
import com.melrelio.imagenes.utilit.BitmapCompanion
import com.melrelio.imagenes.utilit.Constants
import com.isseiaoki.simplecropview.callback.CropCallback

class CustomCropFragment : Fragment {
    private lateinit var viewBinding: FragmentCustomCropBinding
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var arrayList: ArrayList<EditingFeatureRecyclerMC>
    /**
     * Only the secondary constructor sets this; with the no-argument constructor it stays null.
     */
    private var bitmap: Bitmap? = null
    lateinit var dialog: Dialog
    constructor() : super()
    constructor(bitmap: Bitmap?) : super() {
        this.bitmap = bitmap
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Constants.sendEvent("Crop_Screen")
        val context = requireContext()
        Constants.bannerAdView(context, viewBinding.header.banner)
        initCropFeatureRecycler()
        viewBinding.cropImageView.setImageBitmap(bitmap)
        // Pre-fills the fields with the image size, e.g. a 1080x1920 bitmap gives width 1080 and
        // height 1920; a null bitmap makes both read "null".
        viewBinding.ratioWidth.setText(bitmap?.width.toString())
        viewBinding.ratioHeight.setText(bitmap?.height.toString())

        // Runs on both gaining and losing focus, since hasFocus is unused; the light background
        // marks the height row.
        viewBinding.ratioHeight.setOnFocusChangeListener { view, hasFocus ->
            viewBinding.heightLayout.setBackgroundResource(R.drawable.ic_ratio_background_light)
            viewBinding.widthLayout.setBackgroundResource(R.drawable.ic_ratio_background_dark)

        }

        // Mirror of the height listener: the light background moves to the width row.
        viewBinding.ratioWidth.setOnFocusChangeListener { view, hasFocus ->
            viewBinding.heightLayout.setBackgroundResource(R.drawable.ic_ratio_background_dark)
            viewBinding.widthLayout.setBackgroundResource(R.drawable.ic_ratio_background_light)

        }
        // Applies the entered ratio once the height field is confirmed
        viewBinding.ratioHeight.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (viewBinding.ratioWidth.text != null) {
                    // Height is checked before width, and each value must be a number that does
                    // not exceed the image size: on a 1080x1920 image, width 1200 or an empty
                    // width shows "Invalid Width", while 1080 and 1920 apply that ratio.
                    val height = viewBinding.ratioHeight.text.toString().toIntOrNull()
                    val width = viewBinding.ratioWidth.text.toString().toIntOrNull()
                    if (height == null || bitmap!!.height < height) {
                        Toast.makeText(getContext(), "Invalid Height", Toast.LENGTH_SHORT).show()
                    } else if (width == null || bitmap!!.width < width) {
                        Toast.makeText(getContext(), "Invalid Width", Toast.LENGTH_SHORT).show()
                    } else {
                        customCropByRatio(width, height)
                        getContext()?.let { hideKeyboard(it) }
                    }
                }
                // Consumes the Done action; any other action returns false so the default editor
                // handling still runs.
                return@setOnEditorActionListener true
            }
            false
        }

        viewBinding.header.crossBtn.setOnClickListener {
            // Cancel replaces the container with the editor holding the uncropped bitmap; no back
            // stack entry is added.
            val fragmentTransaction: FragmentTransaction? = this@CustomCropFragment.fragmentManager?.beginTransaction()
            fragmentTransaction?.replace(R.id.container, EditingMainFragment(bitmap))
            fragmentTransaction?.commit()
        }
        viewBinding.header.checkBtn.setOnClickListener {
            // The dialog has to be assigned before the crop starts, because onSuccess and onError
            // dismiss it; the !! throws if there is no activity.
            dialog = activity?.let { Constants.showLoadingDialog(it) }!!
            dialog.show()
            // The Uri comes from Constants.getImageUri on the original bitmap; it stays null when
            // there is no bitmap or context.
            val imageUri: Uri? = getContext()?.let { ctx -> bitmap?.let { Constants.getImageUri(ctx, it) } }
            viewBinding.cropImageView.crop(imageUri)
                .execute(object : CropCallback {
                    override fun onSuccess(cropped: Bitmap) {
                        // The cropped bitmap is stored in BitmapCompanion first, then the editor
                        // opens with it, and the dialog is dismissed last.
                        BitmapCompanion.addBitmap(cropped)
                        val fragmentTransaction: FragmentTransaction? =
                            this@CustomCropFragment.fragmentManager?.beginTransaction()
                        fragmentTransaction?.replace(R.id.container, EditingMainFragment(cropped))
                        fragmentTransaction?.commit()
                        dialog.dismiss()

                    }

                    override fun onError(e: Throwable) {
                        dialog.dismiss()
                        Toast.makeText(getContext(), "Something went wrong. Try again!", Toast.LENGTH_SHORT).show()
                    }
                })
        }
    }

    /**
     * Sets the lateinit binding that onViewCreated and every later method rely on.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding =
            FragmentCustomCropBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    private fun initCropFeatureRecycler() {
        val context = requireContext()
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        viewBinding.cropFeatureRecycler.layoutManager = layoutManager
        arrayList = ArrayList()
        // The list from Constants replaces the empty one made on the previous line.
        arrayList = Constants.createCropFeatureList()
        // The adapter is handed this fragment, so it can reach the public methods below.
        val adapter = CropFeatureRecyclerAdapter(this@CustomCropFragment, arrayList)
        viewBinding.cropFeatureRecycler.adapter = adapter
    }

    fun customCrop() {
        // Shows the ratio panel, then focuses the width field; it returns early when the fragment
        // has no context.
        viewBinding.ratioLayout.visibility = View.VISIBLE
        showFocus(context ?: return)
    }

    fun customCropByRatio(x: Int, y: Int) {
        // INVISIBLE hides the panel but keeps its layout space, so the crop view does not shift.
        viewBinding.ratioLayout.visibility = View.INVISIBLE
        viewBinding.cropImageView.setCustomRatio(x, y)
    }

    private fun hideKeyboard(context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the fragment root's window token; a null view gives a null token.
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    private fun showFocus(context: Context) {
        viewBinding.ratioWidth.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT asks for the keyboard without forcing it open.
        imm.showSoftInput(viewBinding.ratioWidth, InputMethodManager.SHOW_IMPLICIT)
    }


}
