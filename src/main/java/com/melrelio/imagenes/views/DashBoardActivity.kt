/*
 * Runs the app's main dashboard screen. It hides the status bar, starts Play in-app update checks,
 * schedules a periodic notification worker, shows a banner ad, asks for storage permissions and
 * fills a two-column grid. Picking an image goes through either the system gallery picker or the
 * camera, and both are gated on permissionFlag. onActivityResult then forwards the chosen image
 * URI and the current action string to EditingActivity and closes this screen. The update path
 * shares appUpdateManager and currentType between checkUpdate, onResume, startUpdate and the
 * install-state callback.
 */
package com.melrelio.imagenes.views

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import android.app.Dialog
import android.widget.Button
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType.FLEXIBLE
import com.google.android.play.core.install.model.AppUpdateType.IMMEDIATE
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.melrelio.imagenes.R
import com.melrelio.imagenes.adapters.DashBoardRecyclerAdapter
import com.melrelio.imagenes.databinding.ActivityDashboardBinding
import com.melrelio.imagenes.modelclasses.DashBoardRecyclerMC
import com.melrelio.imagenes.services.NotificationWorker
import com.melrelio.imagenes.utilit.AppSharedPreferences
import com.melrelio.imagenes.utilit.Constants.Companion.bannerAdView
import com.melrelio.imagenes.utilit.Constants.Companion.createDashBoardList
import com.melrelio.imagenes.utilit.Constants.Companion.sendEvent

import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Implements InstallStateUpdatedListener so the update manager can call onStateUpdate on this
 * activity once checkUpdate registers it.
 */
class DashBoardActivity :
    BaseActivity<ActivityDashboardBinding>(ActivityDashboardBinding::inflate),
    InstallStateUpdatedListener {

    companion object {
        /**
         * These codes let onActivityResult tell the gallery result (1000) from the camera result
         * (1001), and they must stay distinct from the permission code 2 and the update code 500.
         */
        private const val IMAGE_PICK_CODE = 1000
        private const val REQUEST_IMAGE_CAPTURE = 1001
    }

    private lateinit var arrayList: ArrayList<DashBoardRecyclerMC>
    private lateinit var layoutManager: GridLayoutManager
    /**
     * Sent to EditingActivity with every picked image; onCreate sets it to the edit_image text and
     * showDialog replaces it.
     */
    private lateinit var action: String
    /**
     * Output URI handed to the camera. It is assigned only in pickImageFromCamera, so reading it
     * before then throws, and the camera branch of onActivityResult catches that.
     */
    private lateinit var currentPhotoPath: Uri
    /**
     * Gate for both pickers; it becomes true from Android 10 on, and below it only when
     * write-storage permission is already granted or is granted in reply to request code 2.
     */
    private var permissionFlag = false

    // App Update..
    private val updateRequestCode = 500
    private lateinit var appUpdateManager: AppUpdateManager
    /**
     * Chooses which branch onResume runs; startUpdate stores the type it last launched.
     */
    private var currentType = IMMEDIATE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 30 and later hide the status bar through the insets controller, while older versions
        // use the fullscreen window flag for the same effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
        }
        // Initializes appUpdateManager, which onResume and onDestroy later dereference as a
        // lateinit field.
        checkUpdate()
        sendEvent("DashBoard_Screen")
        scheduleNotifications()
        bannerAdView(this, binding.adView)
        askPermissions()

        // The adapter receives this activity together with the list built from
        // createDashBoardList.
        initDashBoardRecycler()
        action = getString(R.string.edit_image)

        // click - View
        binding.settingBtn.setOnClickListener {
            val intent = Intent(this, SettingActivity::class.java)
            startActivity(intent)
            // Finishing here removes the dashboard from the back stack, so leaving settings does
            // not return to this instance.
            finish()
        }
        binding.actionGallery.setOnClickListener {
            pickImageFromGallery()
        }
        binding.actionCamera.setOnClickListener {
            pickImageFromCamera()
        }
    }

    private fun scheduleNotifications() {
        // Stores the first-launch time only once; a stored 0 means no value yet, and later runs
        // keep the original timestamp.
        if (AppSharedPreferences.getLong(this, "Time") == 0L) {
            AppSharedPreferences.saveLong(this, "Time", System.currentTimeMillis())
        }
        // Clears every job this app has queued in WorkManager before the periodic request is
        // enqueued again.
        WorkManager.getInstance(this).cancelAllWork()

        // WorkManager raises any periodic interval below its 15-minute minimum up to that minimum,
        // so the 1-nanosecond value runs about every 15 minutes.
        val periodicWorkRequest = PeriodicWorkRequest.Builder(
            NotificationWorker::class.java,
            1L,
            TimeUnit.NANOSECONDS
        ).build()

        // The unique name plus KEEP means an existing unfinished job with this name is left in
        // place and not replaced.
        WorkManager.getInstance().enqueueUniquePeriodicWork(
            "tag",
            ExistingPeriodicWorkPolicy.KEEP,
            periodicWorkRequest
        )
    }

    private fun initDashBoardRecycler() {
        // With two columns, item index 5 lands in zero-based row 2, column 1.
        layoutManager = GridLayoutManager(this, 2)
        binding.dashboardRecycler.layoutManager = layoutManager
        arrayList = ArrayList()
        // Replaces the empty list made just above with the list createDashBoardList returns; the
        // adapter keeps this reference.
        arrayList = createDashBoardList(this)
        val adapter = DashBoardRecyclerAdapter(this, arrayList)
        binding.dashboardRecycler.adapter = adapter
    }

    override fun getViewBinding() = ActivityDashboardBinding.inflate(layoutInflater)

    // Pick image from gallery or camera result..
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Gallery results are used only with RESULT_OK. If data is null, the uri extra becomes the
        // text "null" because toString runs on a null receiver. Exceptions from starting the
        // editor are dropped here.
        if (resultCode == RESULT_OK && requestCode == IMAGE_PICK_CODE) {
            try {
                val intent = Intent(this, EditingActivity::class.java)
                intent.putExtra(
                    "uri",
                    data?.data.toString()
                )
                intent.putExtra("action", action)
                startActivity(intent)
                finish()
            } catch (e: Exception) {
            }
        } else if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode != RESULT_CANCELED) {
            // Accepts any result except RESULT_CANCELED and sends the stored output URI, because
            // the camera writes to that location rather than returning the image in data.
            try {
                val intent = Intent(this, EditingActivity::class.java)
                intent.putExtra(
                    "uri",
                    currentPhotoPath.toString()
                )
                intent.putExtra("action", action)
                startActivity(intent)
                finish()
            } catch (e: Exception) {
                Log.e("check123", e.message.toString())
            }
        } else if (requestCode == 2) {
            checkSelfPermission(WRITE_EXTERNAL_STORAGE)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 2 (write storage) changes permissionFlag, and other codes pass through
        // the when with no effect. An empty result array, which an interrupted request produces,
        // leaves the flag unchanged.
        when (requestCode) {
            2 -> {
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                ) {
                    permissionFlag = true
                } else if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED)
                ) {
                    Toast.makeText(this, "Storage Permission Required!", Toast.LENGTH_LONG).show()
                    permissionFlag = false
                }
            }
        }
    }

    private fun askPermissions() {
        // Each block runs only when that permission is missing.
        if (ContextCompat.checkSelfPermission(
                this,
                READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_DENIED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(READ_EXTERNAL_STORAGE),
                1
            )
        }
        // From Android 10 on, saving goes through MediaStore and needs no write access, so the
        // pickers are enabled at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissionFlag = true
            return
        }
        // Either asks for write access with code 2, whose answer arrives in
        // onRequestPermissionsResult, or enables the pickers at once when access is already
        // granted.
        if (ContextCompat.checkSelfPermission(
                this,
                WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_DENIED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(WRITE_EXTERNAL_STORAGE),
                2
            )
        } else if (ContextCompat.checkSelfPermission(
                this,
                WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            permissionFlag = true
        }
    }


    /**
     * Public so code outside this class can open the picker choice. The type is stored in action
     * before either picker runs, so the later result carries it to the editor.
     */
    fun showDialog(type: String) {
        action = type
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Because the dialog is not cancelable, only its three buttons close it; the gallery and
        // camera buttons dismiss it after launching their picker.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.photo_action_dialog)

        val dialogBack: CardView = dialog.findViewById(R.id.backBtn)
        val dialogGallery: Button = dialog.findViewById(R.id.galleryBtn)
        val dialogCamera: Button = dialog.findViewById(R.id.cameraBtn)

        dialogGallery.setOnClickListener {
            pickImageFromGallery()
            dialog.dismiss()
        }

        dialogCamera.setOnClickListener {
            pickImageFromCamera()
            dialog.dismiss()
        }

        dialogBack.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun pickImageFromCamera() {
        if (permissionFlag) {
            // The file sits in the app's external Pictures folder and is always named photo.jpg,
            // so each capture overwrites the previous one.
            val photoFile = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo.jpg")
            // Above API 23 the file is shared through a FileProvider content URI, because passing
            // file URIs to another app throws from API 24 on. The authority string must match a
            // provider declared in the manifest.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                currentPhotoPath = FileProvider.getUriForFile(
                    this,
                    "com.melrelio.android.fileprovider",
                    photoFile
                )
            } else {
                currentPhotoPath = Uri.parse("file:///sdcard/photo.jpg")
            }
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // EXTRA_OUTPUT tells the camera app where to write the full image, which is why the
            // result branch reads currentPhotoPath instead of the returned data.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, currentPhotoPath)
            // resolveActivity returns null when no installed app handles the intent, and then a
            // toast is shown instead.
            if (intent.resolveActivity(packageManager) != null) {
                startActivityForResult(intent, REQUEST_IMAGE_CAPTURE)
            } else {
                Toast.makeText(this, "Something went wrong. Try again!", Toast.LENGTH_SHORT).show()
            }

        } else {
            // Without permission this only asks again, so the user must tap again after granting;
            // nothing resumes the pick.
            askPermissions()
        }
    }


    private fun pickImageFromGallery() {
        if (permissionFlag) {
            // Opens a picker over MediaStore's shared-storage image collection, and the chosen
            // item's URI returns in data.data under IMAGE_PICK_CODE.
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            if (intent.resolveActivity(packageManager) != null) {
                startActivityForResult(intent, IMAGE_PICK_CODE)
            } else {
                Toast.makeText(this, "Something went wrong. Try again!", Toast.LENGTH_SHORT).show()
            }
        } else {
            askPermissions()
        }
    }


    // App Force Update...
    private fun checkUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfo = appUpdateManager.appUpdateInfo
        // The info task completes asynchronously. Only an UPDATE_AVAILABLE result starts the
        // immediate flow and registers this activity for install-state callbacks.
        appUpdateInfo.addOnSuccessListener {
            val isUpdateAvailable =
                it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            if (isUpdateAvailable) {
                startUpdate(it, IMMEDIATE)
                appUpdateManager.registerListener(this)
            }
        }
    }

    /**
     * The indefinite snackbar stays until the user taps RESTART, which calls completeUpdate to
     * install the downloaded update.
     */
    private fun flexibleUpdateDownloadCompleted() {
        val snackbar =
            Snackbar.make(
                binding.layout,
                "An update has just been downloaded.",
                Snackbar.LENGTH_INDEFINITE
            )
        snackbar.setAction("RESTART") { appUpdateManager.completeUpdate() }
        snackbar.setActionTextColor(Color.WHITE)
        snackbar.show()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops install-state callbacks into this destroyed activity; checkUpdate in onCreate has
        // already set appUpdateManager.
        appUpdateManager.unregisterListener(this)
    }


    /**
     * Only the DOWNLOADED status shows the restart prompt, and other install states are ignored.
     */
    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            flexibleUpdateDownloadCompleted()
        }
    }


    override fun onResume() {
        super.onResume()
        // Update info is queried again on every return to the foreground. A finished flexible
        // download shows the restart prompt again, and an immediate update left in progress is
        // relaunched.
        appUpdateManager
            .appUpdateInfo
            .addOnSuccessListener { appUpdateInfo ->
                if (currentType == FLEXIBLE) {
                    if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED)
                        flexibleUpdateDownloadCompleted()
                } else if (currentType == IMMEDIATE) {
                    if (appUpdateInfo.updateAvailability()
                        == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
                    ) {
                        startUpdate(appUpdateInfo, IMMEDIATE)
                    }
                }
            }
    }


    /**
     * Starts the Play update UI under request code 500, and the outcome is delivered to
     * onActivityResult with that code.
     */
    private fun startUpdate(appUpdateInfo: AppUpdateInfo, type: Int) {
        appUpdateManager.startUpdateFlowForResult(
            appUpdateInfo,
            type,
            this,
            updateRequestCode
        )
        // Set after launching so onResume knows which kind of flow to check.
        currentType = type
    }



    /**
     * Shows a non-cancelable dialog whose update_now button opens the app's store page and then
     * finishes this activity.
     */
    private fun showUpdateDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.force_update_dialog)
        dialog.findViewById<Button>(R.id.update_now).setOnClickListener {
            val appPackageName = packageName
            val uri = "market://details?id=$appPackageName"
            val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            // NO_HISTORY keeps the store out of the back stack once the user leaves it, and
            // NEW_DOCUMENT with MULTIPLE_TASK opens it in a separate task.
            marketIntent.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            )
            // Tries the market: scheme first; if no app handles it, ActivityNotFoundException
            // leads to the web store page instead.
            try {
                startActivity(marketIntent)
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "http://play.google.com/store/apps/details?id=$appPackageName"
                        )
                    )
                )
            }
            finish()
        }

        dialog.show()
    }
}
