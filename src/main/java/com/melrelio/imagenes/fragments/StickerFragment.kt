/*
 * Shows a photo with a sticker or accessory picker and saves the decorated result back to the
 * editing screen. A horizontal list of categories sits above a three-column grid of stickers, and
 * picking one adds a movable sticker view over the photo. The check button shows a loading dialog
 * and sets a flag, and the hide animation's end then triggers the save. Saving waits two seconds,
 * captures the photo container as a bitmap, stores it with BitmapCompanion and replaces this
 * fragment with EditingMainFragment.
 */
package com.melrelio.imagenes.fragments

import android.animation.Animator
import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.melrelio.imagenes.R
import com.melrelio.imagenes.adapters.StickerMainRecyclerAdapter
import com.melrelio.imagenes.adapters.SubStickerRecyclerAdapter
import com.melrelio.imagenes.customviews.StickerImageView
import com.melrelio.imagenes.databinding.FragmentStickerBinding
import com.melrelio.imagenes.modelclasses.StickerMC
import com.melrelio.imagenes.modelclasses.StickerRecyclerMC
import com.melrelio.imagenes.utilit.BitmapCompanion
import com.melrelio.imagenes.utilit.Constants

class StickerFragment : Fragment{
    /**
     * Assigned in onCreateView, so it must not be touched before that callback runs.
     */
    private lateinit var viewBinding: FragmentStickerBinding
    /**
     * Counts stickers added so far; each new sticker takes the current value as its tag, then it
     * is incremented.
     */
    private var tag = 0

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var gridLayoutManager: GridLayoutManager
    private lateinit var arrayList: ArrayList<StickerRecyclerMC>
    private lateinit var subArrayList: ArrayList<StickerRecyclerMC>

    /**
     * Stickers in the order they were added; the delete button always drops the last one.
     */
    private val stickerArrayList = ArrayList<StickerMC>()

    /**
     * Only the two-argument constructor sets bitmap and type; with the no-argument one,
     * addDynamicView's bitmap!! throws.
     */
    private var bitmap: Bitmap?=null
    private var type: String?=null

    /**
     * Shared by the check-button loading dialog and the "beard" loading dialog, so whichever was
     * shown last is the one dismissed.
     */
    private lateinit var dialog: Dialog
    /**
     * Set when the check button is pressed and never cleared, so every later hideView ends in
     * saveAndMove.
     */
    private var flag = false

    constructor() : super()

    constructor(bitmap: Bitmap?,type:String) : super() {
        this.bitmap = bitmap
        this.type = type
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Constants.sendEvent("Sticker_Screen")
        // viewBinding is already inflated here because onCreateView runs before onViewCreated.
        Constants.bannerAdView(requireContext(), viewBinding.header.banner)

        addDynamicView()

        /*=========================================== Layout Manager ===========================================*/
        initStickerMainRecycler()

        // Opens a default category for each screen type; any other type leaves the grid empty
        // until a category is picked.
        when (type) {
            "sticker" -> showSubStickerByType("birthday")
            "accessories" -> showSubStickerByType("beard")
        }

        viewBinding.header.crossBtn.setOnClickListener {
            val transaction = fragmentManager?.beginTransaction()
            // Returns to the editor with the unmodified photo, so any stickers placed here are
            // discarded.
            transaction?.replace(R.id.container, EditingMainFragment(bitmap))
            transaction?.commit()
        }

        viewBinding.header.checkBtn.setOnClickListener {
            // If activity is null the !! throws before the dialog is shown.
            dialog = activity?.let { Constants.showLoadingDialog(it) }!!
            dialog.show()
            flag = true

            // When the panel is visible, saving waits for hideView's animation to finish; when it
            // is gone, saving starts at once.
            if(viewBinding.bottomLayout.visibility == View.VISIBLE)
                hideView()
            else if(viewBinding.bottomLayout.visibility == View.GONE)
                saveAndMove()
        }

        viewBinding.delete.setOnClickListener {
            if (stickerArrayList.size > 0){
                // Drops the most recently added sticker from the list and clears that sticker
                // view's children.
                val x = stickerArrayList[stickerArrayList.size-1]
                stickerArrayList.remove(x)
                x.stickerImageView?.removeAllViews()
            }
        }

        viewBinding.viewBtn.setOnClickListener {
            if(viewBinding.subFeatureView.visibility == View.GONE)
                showView()
            else if(viewBinding.subFeatureView.visibility == View.VISIBLE)
                hideView()
        }
    }

    private fun addDynamicView() {
        // Sizes the container to the bitmap's pixel width and height, so captures later match the
        // photo's size.
        val params = RelativeLayout.LayoutParams(bitmap!!.width, bitmap!!.height)
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        params.addRule(RelativeLayout.BELOW, R.id.header)
        // setMargins takes pixels, so the 10 px gap below the header changes with screen density.
        params.setMargins(0, 10, 0, 0)
        viewBinding.frameLayout.layoutParams = params
        viewBinding.frameLayout.setPadding(0,0,0,0)
        viewBinding.Imageview.setImageBitmap(bitmap)
    }

    private fun saveAndMove(){
        // The two-second delay keeps the loading dialog up before the capture, which then runs on
        // the main thread.
        Handler(Looper.getMainLooper()).postDelayed({
            dialog.dismiss()
            // Captures the photo together with every sticker view added to frameLayout.
            val bit = getBitmapFromView(viewBinding.frameLayout)
            BitmapCompanion.addBitmap(bit)
            val transaction = fragmentManager?.beginTransaction()
            transaction?.replace(R.id.container, EditingMainFragment(bit))
            // The screen may have been left during the wait, after its state was saved.
            transaction?.commitAllowingStateLoss()

        },2000)
    }

    /*-------------------------onCreateView-------------------------*/

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = FragmentStickerBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    /*------------------------- init all recycler functions -------------------------*/

    private fun initStickerMainRecycler(){
        // Categories scroll horizontally, while showSubStickerByType uses a three-column grid for
        // the stickers inside them.
        layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        viewBinding.stickerFeatureRecycler.layoutManager = layoutManager
        arrayList = ArrayList()

        if (type == "sticker")
            // Screen type chooses the category list; other types keep the empty list made just
            // above.
            arrayList = Constants.createStickerMainFeatureList()
        else if (type == "accessories")
            arrayList = Constants.createAccessoriesMainFeatureList()

        val adapter = StickerMainRecyclerAdapter(this, arrayList)
        viewBinding.stickerFeatureRecycler.adapter = adapter
    }

    /**
     * Public, unlike the other helpers; the adapters are handed this fragment.
     */
    fun showSubStickerByType(type: String){

        viewBinding.stickerSubFeatureRecycler.removeAllViews()
        subArrayList = ArrayList()
        subArrayList.clear()

        gridLayoutManager = GridLayoutManager(requireContext(), 3)
        viewBinding.stickerSubFeatureRecycler.layoutManager = gridLayoutManager

        // Only "beard" shows a loading dialog and builds its list after 200 ms; other types build
        // it at once.
        if (type == "beard"){
            dialog = activity?.let { Constants.showTextLoadingDialog(it) }!!
            dialog.show()

            Handler(Looper.getMainLooper()).postDelayed({
                subArrayList = Constants.createStickerListByType(type, context!!)
                val adapter = SubStickerRecyclerAdapter(this, subArrayList)
                viewBinding.stickerSubFeatureRecycler.adapter = adapter
                dialog.dismiss()
            },200)
        }else{
            subArrayList = Constants.createStickerListByType(type, context!!)
            val adapter = SubStickerRecyclerAdapter(this, subArrayList)
            viewBinding.stickerSubFeatureRecycler.adapter = adapter
        }

        // Runs right away, so for "beard" the panel slides in before its list is filled.
        showView()
    }

    fun addSticker(bitmap: Bitmap){
        // A new view per sticker, tagged with the running counter so repeated picks of one sticker
        // stay separate.
        val stickerImageView = StickerImageView(context)
        stickerImageView.setImageBitmap(bitmap)

        val stickerMC = StickerMC()
        stickerMC.stickerImageView = stickerImageView
        stickerMC.tag = tag.toString()
        stickerMC.type = "image"
        stickerArrayList.add(stickerMC)

        // Gives the view the shared list and its tag before adding it to the container.
        stickerImageView.setModal(stickerArrayList, tag)
        viewBinding.frameLayout.addView(stickerImageView)
        tag++
        hideView()
    }

    /*------------------------- Get bitmap from view -------------------------*/

    private fun getBitmapFromView(view: View): Bitmap? {
        // The drawing cache is turned off again after the copy, so it is only enabled for this one
        // capture.
        view.isDrawingCacheEnabled = true
        val bitmap = Bitmap.createBitmap(view.drawingCache)
        view.isDrawingCacheEnabled = false
        return bitmap
    }

    /*------------------------- Show and hide view -------------------------*/

    private fun hideView() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom)
        // The object also implements Animator.AnimatorListener, but setAnimationListener only
        // calls the Animation callbacks, so those empty methods are never used.
        animation.setAnimationListener(object : Animation.AnimationListener,
            Animator.AnimatorListener{
            override fun onAnimationStart(animator: Animator) { }
            override fun onAnimationEnd(animator: Animator) { }
            override fun onAnimationCancel(animator: Animator) { }
            override fun onAnimationRepeat(animator: Animator) { }
            override fun onAnimationStart(p0: Animation?) { }
            // The panel is hidden only once the animation ends, and the save starts then if the
            // check button set flag.
            override fun onAnimationEnd(animation: Animation?) {
                viewBinding.subFeatureView.visibility = View.GONE
                if(flag)
                    saveAndMove()
            }
            override fun onAnimationRepeat(p0: Animation?) { }
        })
        viewBinding.subFeatureView.startAnimation(animation)
    }

    /*------------------------- Show view -------------------------*/

    private fun showView(){
        // Made visible before the animation starts so the slide is drawn.
        viewBinding.subFeatureView.visibility = View.VISIBLE
        val animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom)
        viewBinding.subFeatureView.startAnimation(animation)
    }
}
