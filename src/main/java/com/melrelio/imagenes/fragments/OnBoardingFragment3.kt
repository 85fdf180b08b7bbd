/*
 * Shows the last onboarding screen. It passes the screen name to Constants.sendEvent, loads its
 * asset image and plays a slide animation on the bottom layout. When that slide ends, the text and
 * the onward button become visible and fade in together over one second. Tapping onward stores
 * true under "On_Boarding_Key" through AppSharedPreferences, starts DashBoardActivity and finishes
 * the hosting activity.
 */
package com.melrelio.imagenes.fragments

import android.animation.Animator
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import com.melrelio.imagenes.R
import com.melrelio.imagenes.databinding.FragmentOnBoarding3Binding
import com.melrelio.imagenes.utilit.AppSharedPreferences
import com.melrelio.imagenes.utilit.Constants
import com.melrelio.imagenes.views.DashBoardActivity

class OnBoardingFragment3 : Fragment() {

    /**
     * Assigned in onCreateView and read by every later method, so it must not be touched before
     * the view is inflated.
     */
    lateinit var viewBinding: FragmentOnBoarding3Binding

    //region override methods

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root to the
        // container.
        viewBinding = FragmentOnBoarding3Binding.inflate(inflater,container,false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Constants.sendEvent("OnBoarding3_Screen")
        addImageFromAsset()
        initAnimation()
        viewBinding.onwardBtn.setOnClickListener{
            // The flag is written before the activity switch and is skipped when the fragment has
            // no activity.
            activity?.let {
                AppSharedPreferences.setBool(it,"On_Boarding_Key",true)
            }
            startActivity(Intent(activity,DashBoardActivity::class.java))
            // Finishing the host removes the onboarding activity, so it is not left under the
            // dashboard.
            activity?.finish()
        }
    }

    //endregion

    //region private funcs

    private fun addImageFromAsset(){
        // Open the asset file and create a drawable from it
        val inputStream = context?.assets?.open("on_board_img3.png")
        // The name argument is null; the stream's bytes become the drawable shown in the image
        // view.
        val drawable = inputStream.use { Drawable.createFromStream(it, null) }
        viewBinding.image.setImageDrawable(drawable)

    }

    private fun initAnimation(){
        val startAnimation = AnimationUtils.loadAnimation(context,R.anim.slide_out_bottom)
        startAnimation.setAnimationListener(object : Animator.AnimatorListener, Animation.AnimationListener {
            override fun onAnimationStart(p0: Animator?) {
            }

            override fun onAnimationEnd(p0: Animator?) {
            }

            override fun onAnimationCancel(p0: Animator?) {
            }

            override fun onAnimationRepeat(p0: Animator?) {
            }

            override fun onAnimationStart(p0: Animation?) {
            }

            override fun onAnimationEnd(p0: Animation?) {
                // The text and button stay hidden until the slide ends, and then both fade in.
                viewBinding.onwardBtn.visibility = View.VISIBLE
                viewBinding.text.visibility = View.VISIBLE
                // Alpha runs from 0 to 1 over 1000 ms, changing fast at first and then slowing
                // under the decelerate interpolator.
                val fadeAnimation: Animation = AlphaAnimation(0f, 1f)
                fadeAnimation.interpolator = DecelerateInterpolator()
                fadeAnimation.duration = 1000L
                // With false, the child keeps its own decelerate interpolator; the same set
                // instance is then started on both views.
                val animationSet = AnimationSet(false)
                animationSet.addAnimation(fadeAnimation)
                viewBinding.text.startAnimation(animationSet)
                viewBinding.onwardBtn.startAnimation(animationSet)
            }

            override fun onAnimationRepeat(p0: Animation?) {
            }

        })
        // Starting the slide here is what later fires the onAnimationEnd callback above.
        viewBinding.bottomLayout.startAnimation(startAnimation)
    }

    //endregion
}
