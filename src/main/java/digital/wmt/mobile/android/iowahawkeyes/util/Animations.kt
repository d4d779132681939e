/*
 * Animates expandable sections by rotating an arrow and growing or shrinking a view's height.
 * Expand measures the view at its parent's width, zeroes its height, makes it visible, then raises
 * layoutParams.height each frame. Collapse lowers the height from its current measured value and
 * sets GONE on the last frame. Both durations scale with height in dp.
 */
package digital.wmt.mobile.android.iowahawkeyes.util

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

class Animations {

    companion object {

        /**
         * Rotates to the absolute angle of 90 or 0 degrees over 200 ms, so repeated calls with the
         * same flag add no extra turn.
         */
        fun toggleArrow(view: View, isExpanded: Boolean) {
            if (isExpanded) {
                view.animate()
                        .setDuration(200)
                        .rotation(90f)
            } else {
                view.animate()
                        .setDuration(200)
                        .rotation(0f)
            }
        }

        fun expand(view: View) {
            val animation = expandAction(view)
            view.startAnimation(animation)
        }

        fun collapse(view: View) {
            val animationHeight = view.measuredHeight
            val collapseAnimation = object : Animation() {

                override fun applyTransformation(interpolatedTime: Float, t: Transformation) {

                    if (interpolatedTime == 1f) {
                        view.visibility = View.GONE
                    } else {
                        view.layoutParams.height = (animationHeight * (1f - interpolatedTime)).toInt()
                        view.requestLayout()
                    }
                }
            }
            // Duration in milliseconds equals the height in dp; for example, 300 px at density 2.0
            // gives 150 ms.
            collapseAnimation.duration = (animationHeight / view.context.resources.displayMetrics.density).toLong()
            view.startAnimation(collapseAnimation)
        }

        private fun expandAction(view: View): Animation {

            // The view is measured at its parent's width before its height is zeroed, so that the
            // full target height is known.
            view.measure(View.MeasureSpec.makeMeasureSpec((view.parent as View).width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val animationHeight = view.measuredHeight

            view.layoutParams.height = 0
            view.visibility = View.VISIBLE

            val expandAction = object : Animation() {

                override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
                    // Switching to WRAP_CONTENT on the final frame lets the view keep sizing to
                    // its content afterwards.
                    view.layoutParams.height = if (interpolatedTime == 1f)
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    else
                        (animationHeight * interpolatedTime).toInt()
                    view.requestLayout()
                }
            }
            expandAction.duration = (animationHeight / view.context.resources.displayMetrics.density).toLong()
            return expandAction
        }
    }
}
