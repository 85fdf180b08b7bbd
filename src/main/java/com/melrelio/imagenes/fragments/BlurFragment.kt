/*
 * Shows a blurred preview of a bitmap and lets the user tune the blur with two seek bars before
 * returning to the editing screen. onCreateView creates the binding that onViewCreated then uses
 * to draw a first blur from the size and radius fields. The seek bar listeners update those fields
 * while dragging and redraw only when the touch ends. The check button takes the bitmap the image
 * view currently shows, hands it to BitmapCompanion.addBitmap and passes it on, while the cross
 * button returns the original bitmap.
 */
package com.melrelio.imagenes.fragments

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import com.melrelio.imagenes.R
import com.melrelio.imagenes.customviews.GaussianBlur
import com.melrelio.imagenes.databinding.FragmentBlurBinding
import com.melrelio.imagenes.utilit.BitmapCompanion
import com.melrelio.imagenes.utilit.Constants

class BlurFragment : Fragment {
    private lateinit var viewBinding: FragmentBlurBinding
    /**
     * Also used as the size seek bar's maximum in onViewCreated.
     */
    private var size = 300
    private var radius = 10
    private var bitmap: Bitmap? = null

    constructor()

    /**
     * The no-argument constructor leaves bitmap null, so only this one supplies an image to blur.
     */
    constructor(bitmap: Bitmap?) {
        this.bitmap = bitmap
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Constants.sendEvent("Blur_Screen")
        Constants.bannerAdView(requireContext(), viewBinding.header.banner)

        viewBinding.header.crossBtn.setOnClickListener {
            fragmentManager?.beginTransaction()?.replace(R.id.container, EditingMainFragment(bitmap))
                ?.commit()
        }
        viewBinding.header.checkBtn.setOnClickListener {
            // Reads the result back from the view, not from the source bitmap, so the saved image
            // is whichever blur was last drawn.
            val drawable = viewBinding.Imageview.drawable as BitmapDrawable
            val mbitmap = drawable.bitmap
            BitmapCompanion.addBitmap(mbitmap)
            fragmentManager?.beginTransaction()?.replace(R.id.container, EditingMainFragment(mbitmap))
                ?.commit()
        }
        viewBinding.sizeSeekbar.setProgress(size)
        viewBinding.radiusSeekbar.setProgress(radius)
        viewBinding.sizeSeekbar.max = size
        context?.let {
            GaussianBlur.with(it).size(size).radius(radius).put(bitmap, viewBinding.Imageview)
        }
        viewBinding.sizeSeekbar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only records the value; the blur is redrawn once in onStopTrackingTouch, not on
                // every drag step.
                size = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                context?.let {
                    GaussianBlur.with(it).size(size).radius(radius).put(bitmap, viewBinding.Imageview)
                }
            }
        })
        viewBinding.radiusSeekbar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // A progress of 0 is ignored, so radius keeps its last positive value and the
                // redraw below never gets 0.
                if (progress > 0) {
                    radius = progress
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (radius > 0) {
                    context?.let {
                        GaussianBlur.with(it).size(size).radius(radius).put(bitmap, viewBinding.Imageview)
                    }
                }
            }
        })

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // viewBinding is lateinit and first set here, so onViewCreated depends on this having run.
        viewBinding = FragmentBlurBinding.inflate(inflater, container, false)
        return viewBinding.root
    }
}
