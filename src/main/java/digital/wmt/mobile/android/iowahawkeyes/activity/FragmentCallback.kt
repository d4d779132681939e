package digital.wmt.mobile.android.iowahawkeyes.activity

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import java.io.File

/*
A common interface used for handling fragments.
 */
interface FragmentCallback {
    /**
     * When addToBackstack is true, tag also names the back stack entry that isTopFragment checks.
     */
    fun showFragment(fragment: Fragment, addToBackstack: Boolean, tag: String)

    /**
     * Uses a supplied [toolbar] as a support action bar without showing a navigation icon
     */
    fun setupToolbar(toolbar: Toolbar)

    /**
    Uses a supplied [toolbar] as a support action bar along with adding a navigation icon that
    performs "back" functionality when clicked.
     */
    fun setupToolbarWithNavigateBack(toolbar: Toolbar, showTitle: Boolean)

    /**
     * True only when the newest back stack entry was added under this tag.
     */
    fun isTopFragment(tag: String): Boolean

    // analytics events

    fun analyticsShare(type: String, item: String)
    fun analyticsSelectContent(type: String, id: String)
    fun analyticsViewItem(category: String, itemName: String)
    fun analyticsSelectItem(listName: String, category: String, itemName: String)
    fun analyticsEmailSignUp()
    fun analyticsEmailLogin()

    /**
     * May return null, and BaseActivity always does.
     */
    fun getAppLogoFile(): File?
}
