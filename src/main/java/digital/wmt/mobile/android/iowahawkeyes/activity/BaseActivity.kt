/*
 * Supplies the shared FragmentCallback behaviour for activities. Fragments are added into the
 * fragment_container view, a given toolbar becomes the support action bar, and isTopFragment reads
 * the back stack that showFragment fills. The analytics hooks do nothing and getAppLogoFile
 * returns null, so subclasses may override them.
 */
package digital.wmt.mobile.android.iowahawkeyes.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import digital.wmt.mobile.android.iowahawkeyes.R
import java.io.File

abstract class BaseActivity : AppCompatActivity(), FragmentCallback {

    /**
     * The fragment is added, not swapped in, so the fragment beneath stays. The commit still runs
     * after the state is saved, but it may then be lost when the activity is restored.
     */
    override fun showFragment(fragment: Fragment, addToBackstack: Boolean, tag: String) {
        supportFragmentManager.beginTransaction().apply {
            // The tag also names the back stack entry, which isTopFragment compares against.
            if (addToBackstack) addToBackStack(tag)
            add(R.id.fragment_container, fragment, tag)
        }.commitAllowingStateLoss()
    }

    override fun setupToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    override fun setupToolbarWithNavigateBack(toolbar: Toolbar, showTitle: Boolean) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
        supportActionBar?.setDisplayShowTitleEnabled(showTitle)
        // Clicking the icon pops the top back stack entry, or finishes the activity if there is
        // none.
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * Only fragments shown with addToBackstack count. With entries "a" then "b", the count is 2,
     * so entry 1 ("b") is checked. An empty stack gives false.
     */
    override fun isTopFragment(tag: String) = with(supportFragmentManager) {
        if (backStackEntryCount > 0)
            getBackStackEntryAt(backStackEntryCount - 1).name == tag
        else
            false
    }

    override fun analyticsShare(type: String, item: String) {
        // do nothing
    }

    override fun analyticsSelectContent(type: String, id: String) {
        // do nothing
    }

    override fun analyticsViewItem(category: String, itemName: String) {
        // do nothing
    }

    override fun analyticsSelectItem(listName: String, category: String, itemName: String) {
        // do nothing
    }

    override fun analyticsEmailSignUp() {
        // do nothing
    }

    override fun analyticsEmailLogin() {
        // do nothing
    }

    override fun getAppLogoFile(): File? {
        return null
    }
}
