/*
 * Splash screen that hides the status bar and then waits splashDelay. After the wait it opens the
 * dashboard if the onboarding flag is set, or onboarding if it is not. It finishes itself in both
 * cases, so back never returns here.
 */
package com.melrelio.imagenes.views

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowInsets
import android.view.WindowManager
import com.melrelio.imagenes.databinding.ActivitySplashBinding
import com.melrelio.imagenes.utilit.AppSharedPreferences
import com.melrelio.imagenes.utilit.Constants

class SplashActivity : BaseActivity<ActivitySplashBinding>(ActivitySplashBinding::inflate) {


    /**
     * The delay is in milliseconds, so 2000 gives two seconds.
     */
    private val splashDelay = 2000
    private val handler = Handler(Looper.getMainLooper())
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // API 30 and above hide the status bar through the insets controller; older versions use
        // the fullscreen window flag.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }

        moveToNext()

        // Event
        Constants.sendEvent("Splash_Screen")
    }

    override fun getViewBinding(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    private fun moveToNext(){

        // The runnable is posted to the main looper, so startActivity runs on the UI thread after
        // the delay, unless the splash is closed first.
        handler.postDelayed({


                val context = this
                //if onboarding was already completed open DashBoard, else show OnBoarding Screen.
            if (AppSharedPreferences.getBool(context, "On_Boarding_Key")) {
                startActivity(Intent(context, DashBoardActivity::class.java))
                finish()
            }
            else{
                startActivity(Intent(context, OnBoardActivity::class.java))
                finish()
            }




        }, splashDelay.toLong())
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }
}
