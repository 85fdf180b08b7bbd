/*
 * Shows a bitmap with a horizontal strip of filtered previews, and lets the user pick one and then
 * either keep it or go back. The filter list is built after a short delay while a loading dialog
 * is showing, and tapping a preview calls applyFilter to swap the shown image. Cancel and cross
 * send the original bitmap to EditingMainFragment, while apply and check record the chosen bitmap
 * in BitmapCompanion first. onCreateView must run before onViewCreated so that viewBinding exists.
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
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrelio.imagenes.R
import com.melrelio.imagenes.adapters.FilterRecyclerAdapter
import com.melrelio.imagenes.databinding.FragmentFiltersBinding
import com.melrelio.imagenes.modelclasses.FilterRecyclerMC
import com.melrelio.imagenes.utilit.AppSharedPreferences
import com.melrelio.imagenes.utilit.BitmapCompanion
import com.melrelio.imagenes.utilit.Constants

class FiltersFragment(private var bitmap: Bitmap? = null) : Fragment() {

    private lateinit var viewBinding: FragmentFiltersBinding
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var arrayList: ArrayList<FilterRecyclerMC>
    private lateinit var dialog: Dialog
    private var resultBitmap: Bitmap? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        Constants.sendEvent("Filter_Screen")
        Constants.bannerAdView(requireContext(), viewBinding.header.banner)


        // Starts the result as the unfiltered image, so confirming with no filter chosen passes
        // the original bitmap on.
        resultBitmap = bitmap
        viewBinding.Imageview.setImageBitmap(bitmap)

        // Cancel drops any filter choice and reopens EditingMainFragment with the bitmap this
        // fragment was given.
        viewBinding.bottom.cancel.setOnClickListener {
            val transaction = fragmentManager?.beginTransaction()
            transaction?.replace(R.id.container, EditingMainFragment(bitmap!!))
            transaction?.commit()
        }

        // Apply keeps the list reference held before addBitmap and advances
        // BitmapCompanion.current by one, which check does not do.
        viewBinding.bottom.apply.setOnClickListener {
            dialog = activity?.let { it1 -> Constants.showLoadingDialog(it1) }!!
            dialog.show()

            // The interstitial ad is requested only when the stored "isLoadAd" flag is true.
            if (AppSharedPreferences.getBool(requireContext(), "isLoadAd")) {
                Constants.loadInterstitialAd(
                    context,
                    requireActivity()
                )
            }
            val savedBitmapArray = BitmapCompanion.bitmapArray
            BitmapCompanion.addBitmap(resultBitmap)
            // put back the list reference taken before the bitmap was added
            BitmapCompanion.bitmapArray = savedBitmapArray
            BitmapCompanion.current = BitmapCompanion.current + 1
            val transaction = fragmentManager?.beginTransaction()
            transaction?.replace(R.id.container, EditingMainFragment(resultBitmap))
            transaction?.commit()
            dialog.dismiss()
        }

        viewBinding.header.crossBtn.setOnClickListener {
            val transaction = fragmentManager?.beginTransaction()
            transaction?.replace(R.id.container, EditingMainFragment(bitmap!!))
            transaction?.commit()
        }

        // Check records resultBitmap through addBitmap only, leaving bitmapArray and current as
        // addBitmap sets them.
        viewBinding.header.checkBtn.setOnClickListener {
            dialog = activity?.let { it1 -> Constants.showLoadingDialog(it1) }!!
            dialog.show()

            if (AppSharedPreferences.getBool(requireContext(), "isLoadAd")) {
                Constants.loadInterstitialAd(
                    context,
                    requireActivity()
                )
            }
            BitmapCompanion.addBitmap(resultBitmap)
            val transaction = fragmentManager?.beginTransaction()
            transaction?.replace(R.id.container, EditingMainFragment(resultBitmap))
            transaction?.commit()
            dialog.dismiss()
        }


        initFilterRecycler()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentFiltersBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    /**
     * Shows a text loading dialog at once, then fills the list and adapter in a task posted to the
     * main looper.
     */
    private fun initFilterRecycler() {
        layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        viewBinding.filterRecycler.layoutManager = layoutManager
        arrayList = ArrayList<FilterRecyclerMC>()
        dialog = activity?.let { it1 -> Constants.showTextLoadingDialog(it1) }!!
        dialog.show()
        // The list is built on the main thread 500 ms later, and arrayList stays empty until then.
        Handler(Looper.getMainLooper()).postDelayed({
            arrayList = Constants.createFilterList(requireContext(), bitmap)
            // The adapter is handed this fragment along with the list.
            val adapter = FilterRecyclerAdapter(this, arrayList)
            viewBinding.filterRecycler.adapter = adapter
            dialog.dismiss()
        }, 500)
    }

    /**
     * Position indexes arrayList, so it must fall within the list built in initFilterRecycler. For
     * example, position 2 shows the third entry's image and makes it the result.
     */
    fun applyFilter(position: Int) {
        val filterRecyclerMC: FilterRecyclerMC = arrayList[position]
        resultBitmap = filterRecyclerMC.image
        viewBinding.Imageview.setImageBitmap(resultBitmap)
    }
}
