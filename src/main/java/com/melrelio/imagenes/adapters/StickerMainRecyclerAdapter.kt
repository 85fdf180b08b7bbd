/*
 * Shows sticker categories, reading each row's thumbnail from assets at category/type.png. A tap
 * opens that type's sub-stickers in the StickerFragment. Rows whose ad flag is true also request a
 * Google Mobile Ads interstitial. The load runs asynchronously and shows the ad on the fragment's
 * activity once it arrives, while the sub-sticker list opens immediately.
 */
package com.melrelio.imagenes.adapters

import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.melrelio.imagenes.R
import com.melrelio.imagenes.fragments.StickerFragment
import com.melrelio.imagenes.modelclasses.StickerRecyclerMC

class StickerMainRecyclerAdapter(private val context:StickerFragment, private val arrayList: ArrayList<StickerRecyclerMC>):RecyclerView.Adapter<StickerMainRecyclerAdapter.ViewHolder>(){

    /**
     * Holds the latest loaded interstitial. It is set in the load callback and cleared on failure.
     */
    var mInterstitialAd : InterstitialAd? = null
    class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {
        val itemImage:ImageView = itemView.findViewById(R.id.item_image)
        val itemName:TextView = itemView.findViewById(R.id.item_name)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sticker_row,parent,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val rowData = arrayList[position]
        holder.itemName.text = rowData.title

        holder.itemImage.setImageDrawable(context.activity?.assets?.open("${rowData.category}/${rowData.type}.png").use { Drawable.createFromStream(it,null) })

        holder.itemView.setOnClickListener {

            // Only an ad flag that is exactly true starts a request.
            if(rowData.isAd == true){
                loadAd()
            }

            // This runs as soon as loadAd returns, without waiting for the ad, because loadAd only
            // starts the request.
            context.showSubStickerByType(rowData.type)
        }

    }

    override fun getItemCount(): Int {

        return arrayList.size
    }

    private fun loadAd() {

        var adRequest = AdRequest.Builder().build()

        // The ad unit id comes from a string resource.
        var adunitId = context.getString(R.string.ReleaseInterstitialId)
        // requireContext throws if the fragment is detached when the row is tapped.
        InterstitialAd.load(context.requireContext(),adunitId,adRequest,object : InterstitialAdLoadCallback(){
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.d("Ad",adError.message)
                mInterstitialAd = null

            }

            // The ad is shown as soon as it has loaded, with no separate step to show it.
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                mInterstitialAd = interstitialAd
                if (mInterstitialAd != null) {
                    // The ad is shown on the activity that is current when the callback runs.
                    // requireActivity throws if the fragment has detached since the request.
                    mInterstitialAd?.show(context.requireActivity())
                }

            }
        })

    }
}
