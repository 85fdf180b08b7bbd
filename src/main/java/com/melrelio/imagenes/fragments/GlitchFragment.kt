/*
 * Shows a source bitmap next to a horizontal strip of glitch-effect previews, lets the user choose
 * one, and returns to the editing screen. onCreateView inflates the binding, and onViewCreated
 * then wires the header and bottom buttons and builds the list. The list adapter calls
 * applyGlitchEffect with a position, which swaps the preview image. Confirming reads whatever the
 * ImageView shows, records it with BitmapCompanion.addBitmap and swaps in EditingMainFragment.
 * Closing or cancelling passes the untouched source bitmap back instead.
 */
package com.melrelio.imagenes.fragments

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrelio.imagenes.R
import com.melrelio.imagenes.adapters.GlitchRecyclerAdapter
import com.melrelio.imagenes.databinding.FragmentGlitchBinding
import com.melrelio.imagenes.modelclasses.GlitchMC
import com.melrelio.imagenes.utilit.AppSharedPreferences
import com.melrelio.imagenes.utilit.BitmapCompanion
import com.melrelio.imagenes.utilit.Constants
import com.melrelio.imagenes.utilit.Constants.Companion.bannerAdView
import com.melrelio.imagenes.utilit.Constants.Companion.loadInterstitialAd
import com.melrelio.imagenes.utilit.Constants.Companion.sendEvent
import com.melrelio.imagenes.utilit.Constants.Companion.showLoadingDialog
import com.melrelio.imagenes.utilit.Constants.Companion.showTextLoadingDialog

class GlitchFragment : Fragment {
    private lateinit var viewBinding: FragmentGlitchBinding
    /**
     * Source image from the one-argument constructor. It is never replaced, so it always holds the
     * unglitched original. It stays null after the no-argument constructor, but initGlitchRecycler
     * needs it to be non-null.
     */
    private var bitmap: Bitmap? = null
    private var glitchBitmap: Bitmap? = null
    /**
     * Set to the preview list only after the delayed build in initGlitchRecycler.
     * applyGlitchEffect indexes into it, so positions must come from the adapter built on this
     * same list.
     */
    private var arrayList: ArrayList<GlitchMC>? = null
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Shared by every loading dialog. Each show assigns a new one, and the matching dismiss closes
     * whichever dialog was assigned last.
     */
    private lateinit var dialog: Dialog

    /**
     * The framework uses the no-argument constructor when it recreates a fragment, and in that
     * case bitmap is null.
     */
    constructor():super()
    constructor(bitmap: Bitmap?)
    {
        this.bitmap = bitmap
    }
    /**
     * Runs after onCreateView, so viewBinding is already initialised here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sendEvent("Glitch_Screen")
        bannerAdView(requireContext(), viewBinding.header.banner)

        initGlitchRecycler()

        viewBinding.Imageview.setImageBitmap(bitmap)

        // Closing drops any chosen effect: the original bitmap goes back to the editor, not the
        // preview.
        viewBinding.header.crossBtn.setOnClickListener {
            val fragmentTransaction: FragmentTransaction? = fragmentManager?.beginTransaction()
            fragmentTransaction?.replace(R.id.container, EditingMainFragment(bitmap))
            fragmentTransaction?.commit()
        }

        viewBinding.header.checkBtn.setOnClickListener {


            dialog = showLoadingDialog(activity!!)
            dialog.show()

            if (AppSharedPreferences.getBool(requireContext(), "isLoadAd")) {
                loadInterstitialAd(context, requireActivity())
            }
            // setImageBitmap installs a BitmapDrawable, so this cast yields either the original or
            // the last glitch preview applied.
            val bitmap = (viewBinding.Imageview.drawable as BitmapDrawable).bitmap
            BitmapCompanion.addBitmap(bitmap)
            val fragmentTransaction: FragmentTransaction? = fragmentManager?.beginTransaction()
            fragmentTransaction?.replace(R.id.container, EditingMainFragment(bitmap))
            fragmentTransaction?.commit()
            dialog.dismiss()
        }

        viewBinding.bottom.cancel.setOnClickListener {
            val fragmentTransaction: FragmentTransaction? = fragmentManager?.beginTransaction()
            fragmentTransaction?.replace(R.id.container, EditingMainFragment(bitmap))
            fragmentTransaction?.commit()
        }

        // Does the same as checkBtn: it records the previewed bitmap and returns it to the editor.
        viewBinding.bottom.apply.setOnClickListener {


            dialog = showLoadingDialog(activity!!)
            dialog.show()

            if (AppSharedPreferences.getBool(requireContext(), "isLoadAd")) {
                loadInterstitialAd(context, requireActivity())
            }
            val bitmap = (viewBinding.Imageview.drawable as BitmapDrawable).bitmap
            BitmapCompanion.addBitmap(bitmap)
            val fragmentTransaction: FragmentTransaction? = fragmentManager?.beginTransaction()
            fragmentTransaction?.replace(R.id.container, EditingMainFragment(bitmap))
            fragmentTransaction?.commit()
            dialog.dismiss()
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = FragmentGlitchBinding.inflate(inflater,container,false)
        return viewBinding.root
    }

    private fun initGlitchRecycler() {
        layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        viewBinding.GlitchRV.layoutManager = layoutManager
        arrayList = ArrayList<GlitchMC>()


         // A text dialog covers the list build. Creation waits 500 ms on the main looper, so the
         // previews are generated on the main thread. The dialog is dismissed only after the
         // adapter is attached.
         dialog = showTextLoadingDialog(activity!!)
        dialog.show()
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            arrayList = Constants.createGlitchList(bitmap!!)
            val adapter = GlitchRecyclerAdapter(this, arrayList!!)
            viewBinding.GlitchRV.adapter = adapter

            dialog.dismiss()
        }, 500)


    }


    /**
     * Only the preview changes, and bitmap stays as it was. For example, position 2 shows
     * arrayList[2].image, yet cancelling still returns the original.
     */
    fun applyGlitchEffect(position: Int) {
        viewBinding.Imageview.setImageBitmap(arrayList!![position].image)
    }
}
