package app.pin

import android.animation.Animator

class AnimationEndListener(private val owner: PinViewFragment) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    // Restarts the animation from frame 62 once the first run has finished
    override fun onAnimationEnd(animation: Animator) {
        owner.binding.animationView.setMinFrame(62)
        // The next run starts at frame 62 rather than the beginning, so it skips the frames the
        // first run has already shown.
        owner.binding.animationView.playAnimation()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
