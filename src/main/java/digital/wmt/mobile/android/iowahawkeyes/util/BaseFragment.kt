/*
 * Stores the host as fragmentCallback in onAttach when the host implements FragmentCallback.
 * Otherwise the callback stays null, and isFragmentVisible returns false rather than asking the
 * host which fragment is on top.
 */
package digital.wmt.mobile.android.iowahawkeyes.util

import android.content.Context

import androidx.fragment.app.Fragment

import digital.wmt.mobile.android.iowahawkeyes.activity.FragmentCallback

abstract class BaseFragment : Fragment() {

    var fragmentCallback: FragmentCallback? = null
        protected set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentCallback) {
            fragmentCallback = context
        }
    }

    protected fun isFragmentVisible(tag: String): Boolean {
        return fragmentCallback != null && fragmentCallback!!.isTopFragment(tag)
    }
}
