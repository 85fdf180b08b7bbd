/*
 * Shows the second onboarding screen. Once its view is built, it passes the screen name to
 * Constants.sendEvent, loads a PNG from the app assets into the image view and slides the bottom
 * layout in with a bounce interpolator. The next button is shown and shaken only after that slide
 * ends. A click replaces the fragment in R.id.container with OnBoardingFragment3 and adds the
 * change to the back stack, so Back returns here.
 */
package com.melrelio.imagenes.fragments

import android.animation.Animator
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import com.melrelio.imagenes.R
import com.melrelio.imagenes.databinding.FragmentOnBoarding2Binding
import com.melrelio.imagenes.utilit.Constants
import com.melrelio.imagenes.utilit.MyBounceInterpolator

class OnBoardingFragment2 : Fragment() {

    /**
     * Assigned in onCreateView; every other method reads it, so none of them may run before the
     * view is inflated.
     */
    lateinit var viewBinding: FragmentOnBoarding2Binding

    //region override methods

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        viewBinding = FragmentOnBoarding2Binding.inflate(inflater,container,false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Constants.sendEvent("OnBoarding2_Screen")
        addImageFromAsset()
        initAnimation()
        viewBinding.nextBtn.setOnClickListener {
            // Every call on the transaction is null-safe, so a click while the fragment has no
            // fragment manager does nothing.
            val transaction = fragmentManager?.beginTransaction()
            // The first pair animates the forward replace; the second pair plays when Back pops
            // this transaction.
            transaction?.setCustomAnimations(
                R.anim.enter_from_right, R.anim.exit_to_left,
                R.anim.enter_from_left, R.anim.exit_to_right
            )
            transaction?.replace(R.id.container, OnBoardingFragment3())
            // Recording the transaction lets Back restore this screen, using the pop animations
            // above.
            transaction?.addToBackStack(null)
            transaction?.commit()
        }
    }

    //endregion

    //region private funcs

    private fun addImageFromAsset(){
        // Open the asset file and create a drawable from it
        val inputStream = context?.assets?.open("on_board_img2.png")
        // The name argument is null; the drawable is decoded from the stream's bytes and then set
        // on the image view.
        val drawable = inputStream.use { Drawable.createFromStream(it, null) }
        viewBinding.image.setImageDrawable(drawable)

    }

    private fun initAnimation(){
        val startAnimation = AnimationUtils.loadAnimation(context,R.anim.slide_from_left)
        // Replaces the interpolator loaded from the resource, so the slide plays with this bounce.
        val interpolator = MyBounceInterpolator(0.2, 20.0)
        startAnimation.interpolator = interpolator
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
                // The button becomes visible only here, so it cannot be tapped before the slide
                // finishes; it then runs the shake animation.
                viewBinding.nextBtn.visibility = View.VISIBLE
                val animShake = AnimationUtils.loadAnimation(context, R.anim.shake)
                viewBinding.nextBtn.startAnimation(animShake)
            }

            override fun onAnimationRepeat(p0: Animation?) {
            }

        })
        // Starting this animation is what later triggers the onAnimationEnd callback above.
        viewBinding.bottomLayout.startAnimation(startAnimation)
    }

    //endregion

}
