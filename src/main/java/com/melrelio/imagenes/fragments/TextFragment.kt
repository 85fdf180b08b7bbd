/*
 * Lets the user place text stickers over a bitmap, style the newest one, and then capture the
 * stacked views as a new bitmap for EditingMainFragment. onCreateView inflates the binding, and
 * onViewCreated sizes the frame to the bitmap, builds the two recyclers and opens the text input.
 * Pressing Done creates a StickerTextView inside frameLayout and records it in stickerArrayList
 * with its creation index. Styling methods, including the public ones given to the adapters that
 * receive this fragment, act only on the entry whose index is current-1. The check button waits
 * two seconds, then captures frameLayout and replaces the container.
 */
package com.melrelio.imagenes.fragments

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.dhaval2404.colorpicker.MaterialColorPickerDialog
import com.github.dhaval2404.colorpicker.model.ColorShape
import com.melrelio.imagenes.R
import com.melrelio.imagenes.adapters.FontRecyclerAdapter
import com.melrelio.imagenes.adapters.TextFeatureRecyclerAdapter
import com.melrelio.imagenes.customviews.StickerTextView
import com.melrelio.imagenes.databinding.FragmentTextBinding
import com.melrelio.imagenes.modelclasses.EditingFeatureRecyclerMC
import com.melrelio.imagenes.modelclasses.StickerMC
import com.melrelio.imagenes.utilit.BitmapCompanion
import com.melrelio.imagenes.utilit.Constants

class TextFragment() : Fragment() {

    private lateinit var viewBinding: FragmentTextBinding
    /**
     * Stickers kept in creation order; the cross button removes from the end.
     */
    private val stickerArrayList = ArrayList<StickerMC>()
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var arrayList: ArrayList<EditingFeatureRecyclerMC>
    private var bitmap: Bitmap? = null
    /**
     * Number of stickers on the frame; the cross button lowers it with the one it removes, and
     * styling targets the entry whose current equals current-1.
     */
    private var current = 0
    private lateinit var dialog: Dialog
    /**
     * Increases with each sticker created; it is passed to setModal and stored as a string on each
     * StickerMC.
     */
    private var tag = 0


    // Constructor
    constructor(imageBitmap: Bitmap?):this(){
        bitmap = imageBitmap
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Constants.sendEvent("Text_Screen")

        Constants.bannerAdView(requireContext(),viewBinding.banner)

        // Both init methods share the layoutManager and arrayList fields, so the font recycler
        // overwrites them; the feature recycler keeps the instances it was already given.
        initFeatureRecycler()
        initFontRecycler()

        // Sizes frameLayout to the bitmap so the later capture has the same pixel dimensions as
        // the source image.
        addDynamicView()
        viewBinding.Imageview.setImageBitmap(bitmap)
        showKeyBoard()


        viewBinding.crossBtn.setOnClickListener {
            // With two stickers a tap removes the second one; with none left, the tap leaves the
            // screen.
            val count = stickerArrayList.size
            if(count>0){
               val mc = stickerArrayList[stickerArrayList.size-1]
                stickerArrayList.remove(mc)
                current--
                mc.stickerTextView?.removeAllViews()
                // An empty list turns the icon back into the back arrow, marking that the next tap
                // navigates away.
                if(stickerArrayList.size==0){
                    viewBinding.backIcon.setImageResource(R.drawable.ic_dialog_back_btn)
                }
            }else{
                // Returns to the editing screen with the unmodified input bitmap.
                val fragmentTransaction = fragmentManager?.beginTransaction()
                fragmentTransaction?.replace(
                    R.id.container,
                    EditingMainFragment(bitmap!!)
                )
                fragmentTransaction?.commit()
            }
        }

        viewBinding.Imageview.setOnClickListener {
            hideKeyBoard()
            viewBinding.editLayout.layout.visibility = View.GONE
            viewBinding.fontLayout.fontRecyclerview.visibility = View.GONE
        }

        viewBinding.checkBtn.setOnClickListener {
             // saveAndMove dismisses this field later, so it must be assigned before that delayed
             // task runs.
             dialog = Constants.showLoadingDialog(activity!!)
            dialog.show()
            viewBinding.bottomLayout.visibility = View.GONE
            saveAndMove()
        }

        viewBinding.textInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyBoard()
                viewBinding.backIcon.setImageResource(R.drawable.ic_remove)
                val stickerTextView = StickerTextView(context)

                // Blank or whitespace-only input gets the placeholder string instead of an empty
                // sticker.
                if (viewBinding.textInput.text.trim().isNotEmpty()) {
                    stickerTextView.setText(viewBinding.textInput.text.toString())
                } else {
                    stickerTextView.setText(getString(R.string.type_something))
                }

                viewBinding.frameLayout.addView(stickerTextView)
                val stickerMC = StickerMC()
                stickerMC.stickerTextView = stickerTextView
                stickerMC.tag = tag.toString()
                stickerMC.type = "text"
                // Example: the first sticker gets current 0 and tag 0, both counters then become
                // 1, and styling looks for current-1 = 0, which is this sticker.
                stickerMC.current = current
                // setModal receives the shared list and tag before this sticker is appended to
                // that list.
                stickerTextView.setModal(stickerArrayList, tag)
                current++
                tag++
                stickerArrayList.add(stickerMC)
                viewBinding.textInput.visibility = View.GONE
                // The input is cleared and hidden; showKeyBoard makes it visible again for the
                // next sticker.
                viewBinding.textInput.setText(null)
                return@setOnEditorActionListener true
            }
            false
        }


        // Each style button scans the whole list for the newest entry; before any sticker exists
        // current-1 is -1, so nothing matches.
        viewBinding.editLayout.capAllText.setOnClickListener {
            for (item in stickerArrayList) {
                if (item.current == current-1) {
                    item.stickerTextView?.setTextAllCap(true)
                }
            }
        }
        viewBinding.editLayout.smallAllText.setOnClickListener {
            for (item in stickerArrayList) {
                if (item.current == current-1) {
                    item.stickerTextView?.setTextAllCap(false)
                }
            }
        }
        viewBinding.editLayout.capFirstText.setOnClickListener {
            for (item in stickerArrayList) {
                if (item.current == current-1) {
                    item.stickerTextView?.makeFirstCap()
                }
            }
        }
        viewBinding.editLayout.alignCenter.setOnClickListener {
            for (item in stickerArrayList) {
                if (item.current == current-1) {
                    item.stickerTextView?.setAlignment("CENTER")
                }
            }
        }
        viewBinding.editLayout.alignLeft.setOnClickListener {
            for (item in stickerArrayList) {
                if (item.current == current-1) {
                    item.stickerTextView?.setAlignment("LEFT")
                }
            }
        }
        viewBinding.editLayout.alignRight.setOnClickListener {
            for (item in stickerArrayList) {
                if (item.current == current-1) {
                    item.stickerTextView?.setAlignment("RIGHT")
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = FragmentTextBinding.inflate(inflater,container,false)
        return viewBinding.root
    }


    private fun initFeatureRecycler(){
        // Horizontal strip of text features; the font list below is vertical.
        layoutManager = LinearLayoutManager(requireContext(),LinearLayoutManager.HORIZONTAL,false)
        viewBinding.featureRecycler.layoutManager = layoutManager
        arrayList = ArrayList()
        arrayList = Constants.createTextFeatureList(requireContext())
        val adapter = TextFeatureRecyclerAdapter(this,arrayList)
        viewBinding.featureRecycler.adapter = adapter
    }

    private fun initFontRecycler(){
        layoutManager = LinearLayoutManager(requireContext(),LinearLayoutManager.VERTICAL,false)
        viewBinding.fontLayout.fontRecyclerview.layoutManager = layoutManager
        arrayList = ArrayList()
        arrayList = Constants.createFontsList()
        val adapter = FontRecyclerAdapter(this,arrayList)
        viewBinding.fontLayout.fontRecyclerview.adapter = adapter
    }

    /**
     * Closes both panels, then shows and focuses the input before asking the input method service
     * for the keyboard with SHOW_IMPLICIT.
     */
    fun showKeyBoard(){
        viewBinding.editLayout.layout.visibility = View.GONE
        viewBinding.fontLayout.fontRecyclerview.visibility = View.GONE
        viewBinding.textInput.visibility = View.VISIBLE
        viewBinding.textInput.requestFocus()
        val imm: InputMethodManager? = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm!!.showSoftInput(viewBinding.textInput,InputMethodManager.SHOW_IMPLICIT)
    }
    /**
     * Hides the input field and closes the keyboard using the fragment view's window token.
     */
    private fun hideKeyBoard(){
        viewBinding.textInput.visibility = View.GONE
        val imm: InputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken,0)
    }

    /**
     * Toggles the font list and always closes the edit panel and keyboard, so only one panel is
     * open at a time.
     */
    fun showFonts(){
        if(viewBinding.fontLayout.fontRecyclerview.visibility==View.VISIBLE){
            viewBinding.fontLayout.fontRecyclerview.visibility = View.GONE
        }else{
            viewBinding.fontLayout.fontRecyclerview.visibility = View.VISIBLE
        }
        viewBinding.editLayout.layout.visibility = View.GONE
        hideKeyBoard()
    }

    /**
     * Toggles the edit panel the same way, after first closing the font list.
     */
    fun showEdits(){
        viewBinding.fontLayout.fontRecyclerview.visibility = View.GONE
        if(viewBinding.editLayout.layout.visibility==View.VISIBLE){
            viewBinding.editLayout.layout.visibility = View.GONE
        }else{
            viewBinding.editLayout.layout.visibility = View.VISIBLE
        }
       hideKeyBoard()
    }

    /**
     * Closes everything, then shows the color picker as a bottom sheet on childFragmentManager;
     * the picked color goes to setColor.
     */
    fun showColors(){
        hideKeyBoard()
        viewBinding.fontLayout.fontRecyclerview.visibility = View.GONE
        viewBinding.editLayout.layout.visibility = View.GONE
         context?.let {
            MaterialColorPickerDialog
                .Builder(it)
                .setTitle("Pick Color")
                .setColorShape(ColorShape.SQAURE)
                .setColorListener { color, _ -> setColor(color) }
                .showBottomSheet(childFragmentManager)
        }
    }

     /**
      * Applies the chosen typeface to the newest sticker only.
      */
     fun addFont(fontTypeFace : Typeface){
         for (item in stickerArrayList) {
             if (item.current == current-1) {
                 item.stickerTextView?.setTypeface(fontTypeFace)
             }
         }
     }
    /**
     * Same newest-sticker match as addFont, used by the color picker callback.
     */
    private fun setColor(color : Int){
        for (item in stickerArrayList) {
            if (item.current == current-1) {
                item.stickerTextView?.setColor(color)
            }
        }
    }

    private fun saveAndMove(){

        // The 2000 ms delay keeps the loading dialog visible; it is dismissed before the frame is
        // captured.
        Handler(Looper.getMainLooper()).postDelayed({
            dialog.dismiss()
            val capturedBitmap = getBitmapFromView(viewBinding.frameLayout)
            BitmapCompanion.addBitmap(capturedBitmap)
            val fragmentTransaction = fragmentManager?.beginTransaction()
            fragmentTransaction?.replace(
                R.id.container,
                EditingMainFragment(capturedBitmap)
            )
            // The screen may have been left during the wait, after its state was saved.
            fragmentTransaction?.commitAllowingStateLoss()
        }, 2000)

    }

    /**
     * Enables the drawing cache only long enough for Bitmap.createBitmap to build the result, then
     * turns it off again.
     */
    private fun getBitmapFromView(view: View): Bitmap {
        val bm: Bitmap
        view.isDrawingCacheEnabled = true
        bm = Bitmap.createBitmap(view.drawingCache)
        view.isDrawingCacheEnabled = false

        return bm
    }

    private fun addDynamicView(){
        // Exact pixel size of the bitmap, placed below the header, centred horizontally, with a 10
        // px top margin.
        val relativeLayoutParams =
            RelativeLayout.LayoutParams(bitmap!!.width, bitmap!!.height)
        relativeLayoutParams.addRule(RelativeLayout.BELOW, R.id.header)
        relativeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        relativeLayoutParams.setMargins(0, 10, 0, 0)
        viewBinding.frameLayout.layoutParams = relativeLayoutParams
        // Zero padding keeps the image and stickers aligned with the frame edges in the captured
        // bitmap.
        viewBinding.frameLayout.setPadding(0, 0, 0, 0)
        viewBinding.Imageview.setImageBitmap(bitmap)
    }


}
