/*
 * Lists app languages in SettingActivity, each row showing a name and a radio button. The checked
 * row is the one whose name equals the name stored under "App_Language_By_Name", which is read
 * once when the adapter is created. Tapping a radio button saves that language's name under the
 * same key and then asks the activity to switch to its code.
 */
package com.melrelio.imagenes.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melrelio.imagenes.R
import com.melrelio.imagenes.modelclasses.LanguageRecyclerMC
import com.melrelio.imagenes.utilit.AppSharedPreferences
import com.melrelio.imagenes.views.SettingActivity

class LanguageRecyclerAdapter(
    private val context: SettingActivity,
    private val langArrayList: ArrayList<LanguageRecyclerMC>
) : RecyclerView.Adapter<LanguageRecyclerAdapter.ViewHolder>() {
    /**
     * Holds the stored language name, which is compared with mc.name and not mc.code. Clicks
     * never update it, so the checked state computed in binding stays as it was at construction.
     */
    private var languageName: String? = AppSharedPreferences.getLanguage(context, "App_Language_By_Name")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.language_list_row, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mc = langArrayList[position]
        holder.itemName.text = mc.name
        // Set on every bind so a reused row does not keep the checked state from the language it
        // showed before.
        holder.radioBtn.isChecked = languageName == mc.name
        holder.radioBtn.setOnClickListener {
            // The name is saved before changeLanguage is called, so the stored choice is already
            // in place when the activity switches.
            AppSharedPreferences.saveString(context, "App_Language_By_Name", mc.name)
            context.changeLanguage(mc.code)
        }
    }

    override fun getItemCount(): Int {
        return langArrayList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemName: TextView = itemView.findViewById(R.id.item_name)
        val radioBtn: RadioButton = itemView.findViewById(R.id.radioBtn)
    }
}
