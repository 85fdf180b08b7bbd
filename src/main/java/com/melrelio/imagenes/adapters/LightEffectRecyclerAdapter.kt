/*
 * Fills a list of light-effect thumbnails by decoding a PNG from the light_effects asset folder
 * for each item's title. A tap hands that row's bitmap to the owning fragment's addSticker. The
 * fragment serves both as the source of assets, through its activity, and as the receiver of
 * clicks.
 */
package com.melrelio.imagenes.adapters

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.melrelio.imagenes.R
import com.melrelio.imagenes.fragments.LightEffectFragment
import com.melrelio.imagenes.modelclasses.StickerRecyclerMC

class LightEffectRecyclerAdapter(private val context:LightEffectFragment, private val arrayList: ArrayList<StickerRecyclerMC>): RecyclerView.Adapter<LightEffectRecyclerAdapter.ViewHolder>(){

    class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {
        val itemImage :ImageView = itemView.findViewById(R.id.item_image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.light_effect_row,parent,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = arrayList[position]
        // The asset path is built from the title: a title of glow opens light_effects/glow.png.
        holder.itemImage.setImageDrawable(
            context.activity?.assets?.open("light_effects/"+item.title+".png").use { Drawable.createFromStream(it,null) }
        )

        holder.itemView.setOnClickListener {
            // Takes the bitmap from what the image view currently shows instead of reopening the
            // asset.
            val bitmapDrawable = holder.itemImage.drawable as BitmapDrawable
            val bitmap = bitmapDrawable.bitmap
            context.addSticker(bitmap)
        }

    }

    override fun getItemCount(): Int {
        return arrayList.size
    }
}
