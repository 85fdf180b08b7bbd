/*
 * Shows glitch effect previews for a GlitchFragment, reusing the filter row layout with a bitmap
 * and title per row. A tap stores the item's ad flag in the "isLoadAd" shared preference, then
 * calls applyGlitchEffect with the row's position. Each tap overwrites the flag, so it always
 * holds the value for the last glitch chosen. The ad marker is hidden on every row regardless of
 * the item's flag.
 */
package com.melrelio.imagenes.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.imageview.ShapeableImageView
import com.melrelio.imagenes.R
import com.melrelio.imagenes.fragments.GlitchFragment
import com.melrelio.imagenes.modelclasses.GlitchMC
import com.melrelio.imagenes.utilit.AppSharedPreferences

class GlitchRecyclerAdapter(
    private val context: GlitchFragment,
    private val arrayList: ArrayList<GlitchMC>
) : RecyclerView.Adapter<GlitchRecyclerAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates filter_list_row, so the view ids looked up in ViewHolder must match that
        // layout.
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.filter_list_row, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mc = arrayList[position]
        holder.itemName.text = mc.title
        holder.imageview.setImageBitmap(mc.image)
        holder.ad.visibility = View.GONE
        holder.itemView.setOnClickListener {
            // The preference is written before applyGlitchEffect runs, so the flag is already
            // current when the effect is applied.
            if(mc.isAd) {
                AppSharedPreferences.setBool(context.requireContext(), "isLoadAd", true)
            } else {
                AppSharedPreferences.setBool(context.requireContext(), "isLoadAd", false)
            }
            // Position is captured at bind time and indexes arrayList order.
            context.applyGlitchEffect(position)
        }
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageview = itemView.findViewById<ShapeableImageView>(R.id.Imageview)
        val ad = itemView.findViewById<ImageView>(R.id.ad)
        val itemName = itemView.findViewById<TextView>(R.id.item_name)
    }
}
