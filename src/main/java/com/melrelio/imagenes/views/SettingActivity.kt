/*
 * Runs the settings screen: it shows the current language, opens a dialog for picking a new one,
 * and handles share, store-review, privacy and terms links. The language path is
 * showLanguageDialog, then initLanguageRecycler, then changeLanguage. showLanguageDialog builds
 * the dialog and hands its list to initLanguageRecycler, which fills it from
 * Constants.createLanguage. changeLanguage saves the pick and rebuilds the activity. Back
 * navigation, by button or system back, always opens the dashboard and finishes this screen.
 */
package com.melrelio.imagenes.views

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrelio.imagenes.R
import com.melrelio.imagenes.adapters.LanguageRecyclerAdapter
import com.melrelio.imagenes.databinding.ActivitySettingBinding
import com.melrelio.imagenes.modelclasses.LanguageRecyclerMC
import com.melrelio.imagenes.utilit.AppSharedPreferences
import com.melrelio.imagenes.utilit.Constants
import java.util.ArrayList
import java.util.Locale

class SettingActivity : BaseActivity<ActivitySettingBinding>(ActivitySettingBinding::inflate) {


    private var layoutManager: LinearLayoutManager? = null
    private lateinit var arrayList: ArrayList<LanguageRecyclerMC>

    /**
     * Assigned only in showLanguageDialog, so changeLanguage throws if it runs before the dialog
     * has ever been shown.
     */
    private lateinit var dialog: Dialog
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Event
        Constants.sendEvent("Setting_Screen")

        // Ad-View
        val context = this
        Constants.bannerAdView(context,binding.adView)



        // A stored name other than "en" is shown as is; "en" falls back to the device's default
        // language name, so an English pick shows whatever language the device is set to.
        if (AppSharedPreferences.getLanguage(this,"App_Language_By_Name")!= "en"){
            binding.languageTV.text = AppSharedPreferences.getLanguage(this,"App_Language_By_Name")

        } else {
            binding.languageTV.text =Locale.getDefault().displayLanguage
        }

        binding.languageTV.setOnClickListener {
            // Open Language Dialog
            showLanguageDialog()
        }

        // Starts the dashboard explicitly and finishes this screen, so it stays out of the back
        // stack.
        binding.backBtn.setOnClickListener {
            startActivity(Intent(this,DashBoardActivity::class.java))
            finish()
        }


        // Share Me

        binding.shareTV.setOnClickListener {

            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.app_name))
            // The subject is the app name, and the body is a fixed sentence plus the store listing
            // link for this package.
            val extraText: String = "Let me recommend you this application\n" + "https://play.google.com/store/apps/details?id=com.melrelio.imagenes"
            intent.putExtra(Intent.EXTRA_TEXT,extraText)
            startActivity(Intent.createChooser(intent,"choose one"))

        }

        // Leave a review
        binding.LeaveTV.setOnClickListener {
            // The market scheme only opens if a store app can handle it.
            val uri = Uri.parse("market://details?id=" + this.packageName)
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            // NO_HISTORY drops the store from the back stack once the user leaves it, and
            // NEW_DOCUMENT with MULTIPLE_TASK opens it in its own task.
            goToMarket.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            )
            try {
                startActivity(goToMarket)
            } catch (e: ActivityNotFoundException) {
                // Runs when no activity handles the market URI and opens the same listing over the
                // web instead.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + this.packageName)
                    )
                )
            }
        }

        // Privacy Policy

        binding.policyTV.setOnClickListener {

          startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://legal.example/privacy-policy/")))
        }
        binding.termsTV.setOnClickListener {

           startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://legal.example/terms-and-conditions/")))
        }



    }

    override fun getViewBinding(): ActivitySettingBinding {
        return ActivitySettingBinding.inflate(layoutInflater)
    }

    private fun showLanguageDialog() {
        dialog = Dialog(this)

        // Hides the title and makes the window background transparent, so only the dialog layout's
        // own shape is drawn.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.language_dialog)
        val languageRC : RecyclerView = dialog.findViewById(R.id.languageRC)

        // init language Recycler
        initLanguageRecycler(languageRC)


        dialog.show()
    }

    /**
     * Creates a fresh layout manager and list on each call, so reopening the dialog never reuses
     * an old adapter.
     */
    private fun initLanguageRecycler(languageRC: RecyclerView) {
        layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL,false)
        languageRC.layoutManager = layoutManager
        arrayList = ArrayList()
        arrayList = Constants.createLanguage()
        // The adapter receives this activity as well as the list of languages.
        languageRC.adapter = LanguageRecyclerAdapter(this,arrayList)


    }
    /**
     * Dismisses the dialog before recreate, then saves the code under "App_Language" and applies
     * it with setLocale. recreate() rebuilds the activity so that its views are inflated again
     * with the new locale.
     */
    fun changeLanguage(code : String) {
        dialog.dismiss()
        val context = this
        AppSharedPreferences.saveString(context,"App_Language",code)
        setLocale(context)
        recreate()
    }

    /**
     * Calls super first, which finishes this activity, and then opens the dashboard explicitly.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this, DashBoardActivity::class.java))
        finish()
    }


}
