/*
 * Hosts the image editor: it decodes the image whose URI arrives in the "uri" extra, halves it
 * until it is at most 10 MB, seeds BitmapCompanion's shared bitmap list with it, and opens the
 * tool fragment named by the "action" extra. Back presses send any tool fragment back to
 * EditingMainFragment, built from BitmapCompanion.bitmapArray at index BitmapCompanion.current.
 * Leaving from the main fragment clears that shared state and returns to DashBoardActivity. The
 * "EditNotification" preference flag links onPause, onResume and a countdown timer, so a reminder
 * is posted only if the user stays away for the whole countdown.
 */
package com.melrelio.imagenes.views

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.MediaStore
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.Toast

import com.melrelio.imagenes.R
import com.melrelio.imagenes.databinding.ActivityEditingBinding
import com.melrelio.imagenes.fragments.AdjustFragment
import com.melrelio.imagenes.fragments.BlurFragment
import com.melrelio.imagenes.fragments.CustomCropFragment
import com.melrelio.imagenes.fragments.EditingMainFragment
import com.melrelio.imagenes.fragments.FiltersFragment
import com.melrelio.imagenes.fragments.GlitchFragment
import com.melrelio.imagenes.fragments.LightEffectFragment
import com.melrelio.imagenes.fragments.RemovalFragment
import com.melrelio.imagenes.fragments.StickerFragment
import com.melrelio.imagenes.fragments.TextFragment
import com.melrelio.imagenes.utilit.AppSharedPreferences
import com.melrelio.imagenes.utilit.BitmapCompanion

class EditingActivity :
    BaseActivity<ActivityEditingBinding>(ActivityEditingBinding::inflate) {

    /**
     * Holds the decoded image, which reduce then replaces with the downscaled copy; that version
     * is what the first fragment and the shared list receive.
     */
    private var mbitmap: Bitmap? = null
    private var timer: CountDownTimer? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        // The screen is rebuilt from the intent below on every create, so the tool fragment that
        // the system would restore, which has no bitmap, is not restored.
        super.onCreate(null)
        // API 30 and up hides the status bar through the insets controller, while older releases
        // use the fullscreen window flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )

        }
        try {
            // A decoding failure yields null, so the !! on the next line throws and control lands
            // in the catch block below.
            mbitmap = rectifyImage(Uri.parse(intent.getStringExtra("uri")))
            // Converts the byte count to megabytes, e.g. a 4000x3000 ARGB_8888 image is 48,000,000
            // bytes, about 45.8 MB.
            val  sizeInMb= mbitmap!!.byteCount / 1024.0 / 1024.0
            reduce(sizeInMb,mbitmap!!)
            // The list is built after reduce, so its single entry is the reduced bitmap;
            // onBackPressed later reads from this shared list.
            val list = ArrayList<Bitmap>()
            list.add(mbitmap!!)
            BitmapCompanion.bitmapArray = list
            BitmapCompanion.current = 0
            addFragmentByAction()
        } catch (e: Exception) {
            // Any failure in decoding or setup ends the editor: a message is shown and the user is
            // sent back to the dashboard.
            Toast.makeText(this, "Something went wrong. Try again!", Toast.LENGTH_LONG).show()
            println(e.message)
            moveBack()
        }
    }
    override fun getViewBinding(): ActivityEditingBinding {
        return ActivityEditingBinding.inflate(layoutInflater)
    }

    /**
     * Only the fragments listed here are handled; with any other fragment in the container the
     * press does nothing.
     */
    override fun onBackPressed() {
        val bitmapArray = BitmapCompanion.bitmapArray
        when (supportFragmentManager.findFragmentById(R.id.container)) {
            is EditingMainFragment -> {
                // Leaving the main editor discards the shared bitmap list and resets the index to
                // 0 before returning to the dashboard.
                BitmapCompanion.bitmapArray = null
                BitmapCompanion.current = 0
               super.onBackPressed()
              moveBack()
            }
            is CustomCropFragment -> {
                // Each tool fragment returns to the main editor with the bitmap at
                // BitmapCompanion.current, which needs bitmapArray to be non-null and the index to
                // lie inside it; the same step repeats for every case below.
                supportFragmentManager.beginTransaction().run {
                    replace(R.id.container, EditingMainFragment(bitmapArray!![
                        BitmapCompanion.current]
                    ))
                    commit()
            }
            }
            is LightEffectFragment -> {
                supportFragmentManager.beginTransaction().run {
                    replace(R.id.container, EditingMainFragment(bitmapArray!![
                        BitmapCompanion.current]
                    ))
                    commit()
                }
            }
            is TextFragment-> {
                supportFragmentManager.beginTransaction().run {
                    replace(R.id.container, EditingMainFragment(bitmapArray!![
                        BitmapCompanion.current]
                    ))
                    commit()
                }
            }
            is BlurFragment -> {
                supportFragmentManager.beginTransaction().run {
                    replace(R.id.container, EditingMainFragment(bitmapArray!![
                        BitmapCompanion.current]
                    ))
                    commit()
                }
            }
            is StickerFragment -> {
                supportFragmentManager.beginTransaction().run {
                    replace(R.id.container, EditingMainFragment(bitmapArray!![
                        BitmapCompanion.current]
                    ))
                    commit()
                }
            }
            is FiltersFragment  -> {
                supportFragmentManager.beginTransaction().run {
                    replace(R.id.container, EditingMainFragment(bitmapArray!![
                        BitmapCompanion.current]
                    ))
                    commit()
                }
            }
            is GlitchFragment -> {
                supportFragmentManager.beginTransaction().run {
                    replace(R.id.container, EditingMainFragment(bitmapArray!![
                        BitmapCompanion.current]
                    ))
                    commit()
                }
            }
            is AdjustFragment -> {
                supportFragmentManager.beginTransaction().run {
                    replace(R.id.container, EditingMainFragment(bitmapArray!![
                        BitmapCompanion.current]
                    ))
                    commit()
                }
            }
            is RemovalFragment -> {
               supportFragmentManager.beginTransaction().run {
                   replace(R.id.container, EditingMainFragment(
                       bitmapArray!![BitmapCompanion.current]
                   ))
                   commit()
               }
            }

        }

    }


   /**
    * Picks the first fragment by comparing the "action" extra with string resources, so a missing
    * or unmatched action falls through to the main editor; every fragment gets the already reduced
    * mbitmap.
    */
   private  fun addFragmentByAction(){
        when(intent?.getStringExtra("action")){
            getString(R.string.edit_image)->{
                supportFragmentManager.beginTransaction().run {
                    replace(R.id.container, EditingMainFragment(mbitmap))
                    commit()

                }
            }
            getString(R.string.Filter)->{
                supportFragmentManager.beginTransaction().run {
                    replace(R.id.container, FiltersFragment(mbitmap))
                    commit()
                }
            }
            getString(R.string.Glitch)->{
                supportFragmentManager.beginTransaction().run {
                    replace(R.id.container, GlitchFragment(mbitmap))
                    commit()
                }
            }
            getString(R.string.Light_Effects)->{
                supportFragmentManager.beginTransaction().run {
                    replace(R.id.container, LightEffectFragment(mbitmap))
                    commit()
                }
            }
            getString(R.string.Stickers)->{
                supportFragmentManager.beginTransaction().run {
                    // StickerFragment is the only one given a second argument, the "sticker"
                    // string.
                    replace(R.id.container, StickerFragment(mbitmap,"sticker"))
                    commit()
                }
            }
            getString(R.string.Blur)->{
                supportFragmentManager.beginTransaction().run {
                    replace(R.id.container, BlurFragment(mbitmap))
                    commit()
                }
            }
                getString(R.string.Text)->{
                    supportFragmentManager.beginTransaction().run {
                        replace(R.id.container, TextFragment(mbitmap))
                        commit()
                    }
                }
            getString(R.string.Backgrounds)->{
                supportFragmentManager.beginTransaction().run {
                    replace(R.id.container, RemovalFragment(mbitmap))
                    commit()
                }
            }
            else ->{
                supportFragmentManager.beginTransaction().run {
                    replace(R.id.container, EditingMainFragment(mbitmap))
                    commit()
                }
            }
        }

    }

    /**
     * finish() removes this activity so the dashboard is not stacked on top of it.
     */
    private fun moveBack() {

        val intent = Intent(this, DashBoardActivity::class.java)
        startActivity(intent)
        finish()
        }

     /**
      * On Android 10 and up, ImageDecoder decodes the URI and the result is copied into a mutable
      * ARGB_8888 bitmap; a null URI yields null, and decoding errors show a message and return
      * null, so that onCreate returns to the dashboard.
      */
     private fun rectifyImage(uri: Uri?):Bitmap?{
        return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            try {
                uri?.let { ImageDecoder.createSource(contentResolver, it) }?.let {
                    ImageDecoder.decodeBitmap(
                        it
                    )
                }?.copy(Bitmap.Config.ARGB_8888, true)
            }
            catch (e:Exception){
                Toast.makeText(
                    this,
                    "Your Image is not compatible! Please try again.",
                    Toast.LENGTH_LONG
                ).show()
                null
            }

        }
        else{
            // Older releases use MediaStore.Images.Media.getBitmap, and its exceptions propagate
            // to the catch block in onCreate.
            MediaStore.Images.Media.getBitmap(contentResolver, uri!!)
        }
    }
    /**
     * Integer division rounds odd sizes down, so 1001x751 becomes 500x375; the false filter flag
     * gives nearest-neighbour scaling, and each halving cuts the byte count to about a quarter.
     */
    private fun compressLargeImage(bitmap: Bitmap): Bitmap? {
        val width = bitmap.width / 2
        val height = bitmap.height / 2
        return Bitmap.createScaledBitmap(bitmap, width, height, false)
    }
    // Halves the image until it takes at most 10 MB
    private fun reduce(size:Double,mbitmap: Bitmap){
        // Continuing the 45.8 MB example: 2000x1500 gives about 11.4 MB, still above 10, so
        // another pass gives 1000x750 at about 2.9 MB, which is then stored.
        if(size>10){
            val halvedBitmap = compressLargeImage(mbitmap)
            halvedBitmap?.let { reduce(size=it.byteCount / 1024.0 / 1024.0,halvedBitmap) }
        }
        else{
            // The parameter shadows the field, so this. is needed to store the final bitmap.
            this. mbitmap=mbitmap
        }
    }

    /**
     * onPause marks the user as away and starts the reminder timer only when the flag is not
     * already set; onResume clears the flag and cancels the timer, so a resume before the end
     * suppresses the reminder.
     */
    override fun onPause() {
        super.onPause()
        if (AppSharedPreferences.getBool(this, "EditNotification")==false){
            AppSharedPreferences.setBool(this, "EditNotification", true)
            startTimer()
        }

    }
    override fun onResume() {
        super.onResume()
        AppSharedPreferences.setBool(this, "EditNotification", false)
        timer?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }



    // Shows a reminder if the user hasn't come back before the timer ends
    private  fun startTimer(){
        // Counts down 500,000 ms (500 seconds) with one-second ticks that do nothing, so only the
        // end matters.
        timer = object :CountDownTimer(500000,1000){
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                // The reminder fires only if no onResume has cleared the flag since the timer
                // started.
                if (AppSharedPreferences.getBool(this@EditingActivity,
                        "EditNotification")){
                    showEditNotification()
                }
                }
        }.start()
    }
    private  fun showEditNotification(){

        // From Android 8 a channel carrying the vibration and light settings must exist before
        // posting; creating it again with the same id on each call is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel = NotificationChannel(
                "com.melrelio.imagenes",
                "Notification", NotificationManager.IMPORTANCE_HIGH
            )
            mChannel.vibrationPattern = longArrayOf(500, 500, 500, 500)
            mChannel.enableVibration(true)
            mChannel.enableLights(true)
            val notificationManager =
                getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(mChannel)
            val builder = Notification.Builder(this, "com.melrelio.imagenes")
                .setContentTitle(getString(R.string.app_name))
                .setContentText("Would you like to continue editing where you left of? Tap here!")
                .setSmallIcon(R.drawable.ic_notification)
                .setCategory(Notification.CATEGORY_MESSAGE)
                .setContentIntent(continueIntent())
            val notification = builder.build()
            notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
            // Both paths use id 0, so a new reminder replaces any earlier one, and
            // FLAG_AUTO_CANCEL removes it once tapped.
            notificationManager.notify(0, notification)
        } else {
            // Without channels, the priority and the sound, light and vibration defaults set on
            // the notification itself give the same urgency.
            val builder = Notification.Builder(this)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle("Would you like to continue editing where you left of? Tap here!")
                .setPriority(Notification.PRIORITY_MAX)
                .setCategory(Notification.CATEGORY_MESSAGE)
                .setContentIntent(continueIntent())

            val notification = builder.build()
            notification.defaults = notification.defaults or Notification.DEFAULT_SOUND
            notification.defaults = notification.defaults or Notification.DEFAULT_LIGHTS
            notification.defaults = notification.defaults or Notification.DEFAULT_VIBRATE
            notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL

            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.notify(0, notification)
        }
        // Clearing the flag lets the next onPause start a fresh timer.
        AppSharedPreferences.setBool(this, "EditNotification",false)
    }

    /**
     * Tapping the reminder brings this editor back on top, or opens the same picture again if it
     * is gone.
     */
    private fun continueIntent(): PendingIntent = PendingIntent.getActivity(
        this, 0, Intent(intent).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_IMMUTABLE
    )

}
