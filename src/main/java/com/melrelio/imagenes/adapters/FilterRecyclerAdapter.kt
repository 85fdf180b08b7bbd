/*
 * Shows filter previews for a FiltersFragment, each row displaying the item's bitmap and title. A
 * tap first writes the item's ad flag to the "isLoadAd" shared preference and then calls
 * applyFilter with the row's position. The fragment therefore acts after the flag has been stored.
 * The ad marker view is hidden on every row, whatever the item's ad value is.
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
import com.melrelio.imagenes.fragments.FiltersFragment
import com.melrelio.imagenes.modelclasses.FilterRecyclerMC
import com.melrelio.imagenes.utilit.AppSharedPreferences

class FilterRecyclerAdapter(private val context: FiltersFragment, private val arrayList: ArrayList<FilterRecyclerMC>) :
    RecyclerView.Adapter<FilterRecyclerAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.filter_list_row, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mc = arrayList[position]
        holder.itemName.text = mc.title
        holder.imageview.setImageBitmap(mc.image)
        // Hidden unconditionally, so mc.isAd affects only the stored preference and never the row's
        // look.
        holder.ad.visibility = View.GONE
        holder.itemView.setOnClickListener {
            // Both branches write the flag, so every tap overwrites it and it always reflects the
            // most recently tapped filter.
            if(mc.isAd) {
                AppSharedPreferences.setBool(context.requireContext(), "isLoadAd", true)
            } else {
                AppSharedPreferences.setBool(context.requireContext(), "isLoadAd", false)
            }
            // Passes the bind-time position, which indexes the same list order the fragment is
            // expected to share.
            context.applyFilter(position)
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
