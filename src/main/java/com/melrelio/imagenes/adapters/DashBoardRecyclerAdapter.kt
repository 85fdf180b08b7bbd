/*
 * Fills dashboard rows with an image loaded from the app's assets, a title, and a shimmering badge
 * shown only for items flagged as new. A tap forwards the row's title to
 * DashBoardActivity.showDialog. Each bind opens and decodes its asset on the calling thread, so
 * that work repeats every time a row is rebound.
 */
package com.melrelio.imagenes.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.imageview.ShapeableImageView
import com.melrelio.imagenes.R
import com.melrelio.imagenes.modelclasses.DashBoardRecyclerMC
import com.melrelio.imagenes.views.DashBoardActivity

import java.io.InputStream
import java.util.ArrayList

import xyz.peridy.shimmerlayout.ShimmerLayout

/**
 * The Context must be a DashBoardActivity, because the tap handler casts it; any other Context
 * fails with a ClassCastException on the first tap.
 */
class DashBoardRecyclerAdapter(private val context: Context, private val arrayList: ArrayList<DashBoardRecyclerMC>): RecyclerView.Adapter<DashBoardRecyclerAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val shapedImageView: ShapeableImageView = itemView.findViewById(R.id.shaped_image_view)
        val titleTV: TextView = itemView.findViewById(R.id.tv_title)
        val newBtn: ShimmerLayout = itemView.findViewById(R.id.new_btn)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.dashboard_list_row, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mc = arrayList[position]
        // mc.image is a path inside the assets folder, and a missing file makes open throw an
        // IOException during binding.
        val ims: InputStream = context.assets.open(mc.image)
        // createFromStream returns null when the data cannot be decoded, and a null drawable
        // leaves the image view empty.
        val drawable: Drawable? = ims.use { Drawable.createFromStream(it, null) }
        holder.shapedImageView.setImageDrawable(drawable)
        holder.titleTV.text = mc.title
        if(mc.isNew){
            holder.newBtn.visibility = View.VISIBLE
        }else{
            // GONE is used rather than INVISIBLE, so a recycled row that was flagged new drops
            // both the badge and the space it took.
            holder.newBtn.visibility = View.GONE
        }

        holder.itemView.setOnClickListener {
            (context as DashBoardActivity).showDialog(mc.title)
        }

    }

    override fun getItemCount(): Int {
        return arrayList.size
    }
}
