/*
 * Shows the given bitmap in a frame sized to match it, and lets the user layer light-effect images
 * on top as StickerImageView children of that frame. The recycler's adapter receives this fragment
 * and calls addSticker with the chosen bitmap. The alpha slider and the delete button act on the
 * most recently added sticker. Confirming waits two seconds behind a loading dialog, then
 * snapshots the whole frame, registers the snapshot with BitmapCompanion and opens
 * EditingMainFragment with it. Cancelling opens EditingMainFragment with the untouched bitmap.
 */
package com.melrelio.imagenes.fragments

import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.slider.RangeSlider
import com.melrelio.imagenes.R
import com.melrelio.imagenes.adapters.LightEffectRecyclerAdapter
import com.melrelio.imagenes.customviews.StickerImageView
import com.melrelio.imagenes.databinding.FragmentLightEffectBinding
import com.melrelio.imagenes.modelclasses.StickerMC
import com.melrelio.imagenes.modelclasses.StickerRecyclerMC
import com.melrelio.imagenes.utilit.BitmapCompanion
import com.melrelio.imagenes.utilit.Constants

import kotlin.math.roundToInt

class LightEffectFragment : Fragment {

    private lateinit var viewBinding: FragmentLightEffectBinding
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Stickers in the order they were added. This same list object is handed to every
     * StickerImageView through setModal, so the views share it with this fragment.
     */
    private val stickerArrayList = ArrayList<StickerMC>()
    private lateinit var arrayList: ArrayList<StickerRecyclerMC>

    private lateinit var dialog: Dialog
    /**
     * Number of stickers on the frame. Each sticker stores the value this had before it was
     * incremented, and delete lowers it again, so current - 1 identifies the newest sticker.
     */
    private var current: Int = 0
    /**
     * Advances with each sticker added; its string form becomes the sticker's tag, and its value is
     * also passed to setModal.
     */
    private var tag = 0
    private var bitmap : Bitmap? = null
    constructor()


    /**
     * The bitmap must be non-null before the view is created, because addDynamicView dereferences
     * it with !!.
     */
    constructor(bitmap: Bitmap?) : super() {
        this.bitmap=bitmap
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Constants.sendEvent("LightEffect_Screen")
        Constants.bannerAdView(requireContext(),viewBinding.header.banner)
        // Sizes the frame to the bitmap's pixels with no padding, so the saved snapshot of the
        // frame has the bitmap's dimensions.
        addDynamicView()

        viewBinding.header.crossBtn.setOnClickListener {
            var transaction = fragmentManager?.beginTransaction()
            transaction?.replace(R.id.container, EditingMainFragment(bitmap))
            transaction?.commit()
        }

        viewBinding.header.checkBtn.setOnClickListener {
            dialog= Constants.showLoadingDialog(activity!!)
            dialog.show()
             saveAndMove()
        }
        // This listener also fires on programmatic changes, so the setValues call in addSticker
        // applies that value to the new sticker.
        viewBinding.alphaSeekbar.addOnChangeListener(
            RangeSlider.OnChangeListener { slider, value, fromUser ->
                changeAlpha(value.roundToInt())
            }
        )


        // Removes the most recently added sticker
        viewBinding.delete.setOnClickListener {
            // The guard keeps an empty list from reading index -1.
            if (stickerArrayList.size>0) {
                val removal = stickerArrayList.get(stickerArrayList.size - 1)
                stickerArrayList.remove(removal)
                removal.stickerImageView?.removeAllViews()
                current--
            }
        }

        initLightEffectRecycler()

    }
    private fun  saveAndMove(){
        val handler = Handler(Looper.getMainLooper())
        // The 2000 ms delay keeps the loading dialog on screen before the snapshot is taken. The
        // screen may have been left during the wait, after its state was saved, so the commit
        // allows that; any other IllegalStateException is swallowed, so no navigation happens.
        handler.postDelayed({
            try {
                dialog.dismiss()
                val bitmapFromView = getBitmapFromView(viewBinding.frameLayout)
                BitmapCompanion.addBitmap(bitmapFromView)
                var transaction = fragmentManager?.beginTransaction()
                transaction?.replace(R.id.container,EditingMainFragment(bitmapFromView))
                transaction?.commitAllowingStateLoss()
            }catch (e:IllegalStateException){

            }
        }, 2000)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflate the layout for this fragment
        viewBinding = FragmentLightEffectBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    private fun initLightEffectRecycler() {
        layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        viewBinding.lightEffectRecycler.layoutManager=layoutManager
        arrayList = ArrayList()
        arrayList = Constants.createLightEffect(requireContext())
        var adapter = LightEffectRecyclerAdapter(this,arrayList)
        viewBinding.lightEffectRecycler.adapter=adapter
    }
    fun addSticker(bitmap: Bitmap) {

        val stickerImageView = StickerImageView(context)
        stickerImageView.setImageBitmap(bitmap)
        val stickerMC = StickerMC()
        stickerMC.stickerImageView=stickerImageView
        stickerMC.tag=tag.toString()
        stickerMC.type="image"
        stickerMC.current = current
        stickerArrayList.add(stickerMC)
        stickerImageView.setModal(stickerArrayList, tag)
        viewBinding.frameLayout.addView(stickerImageView)
        tag++
        current++
        viewBinding.alphaSeekbar.visibility = View.VISIBLE
        viewBinding.alphaSeekbar.setValues(255f)

    }
    private fun changeAlpha(value: Int ){
            for (i in stickerArrayList) {
             // Only the newest sticker changes. For example, after three additions current is 3,
             // so only the sticker stored with current 2 is affected.
             if(i.current == current-1){
                 i.stickerImageView?.changeAlpha(value)
             }
             }
    }

    private fun getBitmapFromView(view: View): Bitmap {

        view.isDrawingCacheEnabled = true
        // The bitmap is built from the drawing cache while the cache is still enabled; the cache
        // is turned off right after.
        val bitmap = Bitmap.createBitmap(view.drawingCache)
        view.isDrawingCacheEnabled = false
        return bitmap
    }
    private fun addDynamicView() {
        val params =
            RelativeLayout.LayoutParams(bitmap!!.width, bitmap!!.height)

        params.addRule(RelativeLayout.BELOW, R.id.header)
        // RelativeLayout.TRUE switches the rule on; together with the margin, the frame sits
        // centred 10 px below the header.
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        params.setMargins(0, 10, 0, 0)
        viewBinding.frameLayout.layoutParams = params
        viewBinding.frameLayout.setPadding(0, 0, 0, 0)
        viewBinding.Imageview.setImageBitmap(bitmap)

    }


}
