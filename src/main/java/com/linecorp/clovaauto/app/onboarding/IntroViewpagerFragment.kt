/*
 * Shows one intro page of the onboarding pager as a Lottie animation chosen through the arguments
 * bundle. newInstance stores the animation name and page position. onViewCreated blackens the root
 * and loads the animation. Later, changeAnimation is called from outside with the selected page,
 * and it plays or rewinds the animation by comparing that page with the stored position.
 */
package com.linecorp.clovaauto.app.onboarding

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.linecorp.clovaauto.R
import app.binding.ViewIds

class IntroViewpagerFragment : Fragment() {

    companion object {
        /**
         * The keys written here must match those read in bindData and changeAnimation.
         */
        fun newInstance(introImageUrl: String, position: Int): IntroViewpagerFragment {
            val fragment = IntroViewpagerFragment()
            val bundle = Bundle()
            bundle.putString("introImageUrl", introImageUrl)
            bundle.putInt("position", position)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.login_intro_viewpager_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ConstraintLayout>(ViewIds.rootLayout)
            .setBackgroundColor(Color.BLACK)
        bindData()
    }

    private fun bindData() {
        // The name is a file under lottie/intro/ in assets; with no name, nothing is loaded.
        arguments?.getString("introImageUrl")?.let {
            requireView().findViewById<LottieAnimationView>(ViewIds.introLottieAnimationView).run {
                setAnimation("lottie/intro/$it")
            }
        }
    }

    // Plays the animation when this page is selected, otherwise stops it and rewinds to the first frame.
    fun changeAnimation(selected: Int) {
        // This is null only when there are no arguments, which counts as not selected; for
        // example, stored position 2 with selected 0 stops and rewinds. requireView throws until
        // the view exists, so this must only be called between onCreateView and onDestroyView.
        val pos = arguments?.getInt("position")
        if(pos == null || pos != selected){
            requireView().findViewById<LottieAnimationView>(ViewIds.introLottieAnimationView).run {
                this.cancelAnimation()
                val lottie = requireView().findViewById<LottieAnimationView>(ViewIds.introLottieAnimationView)
                lottie.frame = 0
            }
        }else{
            requireView().findViewById<LottieAnimationView>(ViewIds.introLottieAnimationView).run {
                playAnimation()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
