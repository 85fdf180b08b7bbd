/*
 * Base for screens that build a view binding through a supplied factory, apply the stored UI
 * language and start Firebase and the Mobile Ads SDK on creation. A flag set in onPause makes the
 * next onRestart load an app-open ad, and the load callback shows that ad immediately. The flag is
 * then cleared, so each return from the background triggers one load. The language is applied
 * again on every onResume.
 */
package com.melrelio.imagenes.views

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.melrelio.imagenes.R
import com.melrelio.imagenes.utilit.AppSharedPreferences

import java.lang.reflect.ParameterizedType
import java.util.Locale

abstract class BaseActivity<B : ViewBinding>(
    val bindingFactory: (LayoutInflater) -> B
) :
    AppCompatActivity() {
    lateinit var binding: B

    abstract fun getViewBinding(): B

    private val debugTag: String = "AppOpenManager"
    private var appOpenAd: AppOpenAd? = null
    private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null

    private var currentActivity: Activity? = null
    /**
     * True from a pause until the following restart, and it gates the app-open ad load.
     */
    private var resumeFlag: Boolean = false
    private lateinit var analytics: FirebaseAnalytics

    private fun getViewBindingClass(): Class<B> {
        // Takes the first type argument of the runtime class's direct superclass. The cast needs
        // that superclass to be a parameterized type.
        return (javaClass
            .genericSuperclass as ParameterizedType)
            .actualTypeArguments[0] as Class<B>
    }

    private fun getAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = bindingFactory(layoutInflater)
        setContentView(binding.root)
        setLocale(binding.root.context)
        FirebaseApp.initializeApp(this)
        MobileAds.initialize(this) {}

        resumeFlag = false
    }

    open fun setLocale(context: Context) {
        // Falls back to "en" when no language has been saved.
        val language = AppSharedPreferences.getLanguage(context, "App_Language")
        val resources = context.resources
        val display = resources.displayMetrics
        val configuration = resources.configuration
        // Changes the configuration in place and pushes it back, so later resource lookups use the
        // new locale.
        configuration.setLocale(Locale(language))
        resources.updateConfiguration(configuration, display)
    }

    private fun fetchAd() {
        // The callback is kept in a field so the non-null assertion below holds. On success the ad
        // is stored and shown right away.
        loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAppOpenAdLoaded(ad: AppOpenAd) {
                appOpenAd = ad
                showAdAvailable()
            }

            override fun onAppOpenAdFailedToLoad(loadAdError: LoadAdError) {
                val cause = loadAdError.cause
                Log.d(debugTag, "error in loading $cause")
            }
        }
        val adRequest = getAdRequest()
        val oid = getString(R.string.ReleaseOpenId)
        // Loads in portrait orientation, using the ad unit id from string resources. The result
        // arrives later on loadCallback.
        AppOpenAd.load(this, oid, adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback!!)
    }

    private fun showAdAvailable() {
        val fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                Log.d(debugTag, "onAdDismissedFullScreenContent")
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Log.d(debugTag, "onAdFailedToShowFullScreenContent " + adError.cause)
            }

            override fun onAdShowedFullScreenContent() {
                Log.d(debugTag, "onAdShowedFullScreenContent")
            }
        }
        // Does nothing if no ad has been stored. The callback only logs the show, dismissal and
        // failure events.
        appOpenAd?.show(this,fullScreenContentCallback)
    }

    override fun onPause() {
        super.onPause()
        resumeFlag = true
    }

    override fun onDestroy() {
        super.onDestroy()
        resumeFlag = false
    }

    override fun onRestart() {
        super.onRestart()
        // The flag is cleared after one fetch, so a restart without a new pause does not load
        // again.
        if(resumeFlag){
            fetchAd()
            resumeFlag = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Applies the saved language again each time the screen comes back to the foreground.
        setLocale(binding.root.context)
    }
}
