/*
 * First onboarding page. It loads its picture from the app's assets and slides the bottom layout
 * in with a bounce interpolator. When that animation ends, it reveals the next button and shakes
 * it. Tapping next replaces the container with OnBoardingFragment2 and adds the transaction to the
 * back stack, so Back returns here.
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
import androidx.fragment.app.FragmentTransaction

import com.melrelio.imagenes.R
import com.melrelio.imagenes.databinding.FragmentOnBoarding1Binding
import com.melrelio.imagenes.utilit.Constants
import com.melrelio.imagenes.utilit.MyBounceInterpolator

import java.io.InputStream

class OnBoardingFragment1 : Fragment {
    constructor() : super()

    lateinit var viewBinding: FragmentOnBoarding1Binding
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
            // addImageFromAsset and initAnimation both rely on viewBinding, which onCreateView
            // sets before this callback runs.
            Constants.sendEvent("OnBoarding1_Screen")
        addImageFromAsset()
        initAnimation()
        viewBinding.nextBtn.setOnClickListener {
            val transaction: FragmentTransaction? = fragmentManager?.beginTransaction()
            // The enter and exit animations for moving forward, followed by the pop pair that
            // plays when Back reverses the transaction.
            transaction?.setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
            transaction?.replace(R.id.container, OnBoardingFragment2())
            transaction?.addToBackStack(null)
            transaction?.commit()
        }
    }

    private fun addImageFromAsset(){
        // AssetManager.open throws IOException if the named file is not in the assets folder.
        val inputStream: InputStream? = context?.assets?.open("on_board_img1.png")
        val d = inputStream.use { Drawable.createFromStream(it, null) }
        viewBinding.image.setImageDrawable(d)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        viewBinding = FragmentOnBoarding1Binding.inflate(inflater,container,false)
        return viewBinding.root
    }

    private fun initAnimation(){
        val myAnim = AnimationUtils.loadAnimation(context, R.anim.slide_from_left)
        val interpolator = MyBounceInterpolator(0.2, 20.0)
        myAnim.interpolator = interpolator
        // The object implements both listener interfaces, but setAnimationListener delivers only
        // the Animation callbacks, so the Animator overrides below are never invoked here.
        myAnim.setAnimationListener(object : Animator.AnimatorListener,
            Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // The button is set visible only after the slide finishes; its initial visibility
                // comes from the layout.
                viewBinding.nextBtn.visibility=View.VISIBLE
                val shake = AnimationUtils.loadAnimation(context, R.anim.shake)
                viewBinding.nextBtn.startAnimation(shake)
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationCancel(p0: Animator?) {
               }

            override fun onAnimationEnd(p0: Animator?) {
            }

            override fun onAnimationRepeat(p0: Animator?) {

            }

            override fun onAnimationStart(p0: Animator?) {
            }

        })
        // Starting the animation on bottomLayout is what eventually triggers the onAnimationEnd
        // callback above.
        viewBinding.bottomLayout.startAnimation(myAnim)

    }


}
