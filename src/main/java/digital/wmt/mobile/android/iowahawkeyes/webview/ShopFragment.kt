/*
 * Points the inherited web view tab at a fixed store link with no options menu, and logs a shop
 * screen-open event each time the tab resumes.
 */
package digital.wmt.mobile.android.iowahawkeyes.webview

import android.os.Bundle
import digital.wmt.mobile.android.iowahawkeyes.util.Analytics

class ShopFragment : WebViewTabFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLink("https://store.example/")
        setHasOptionsMenu(false)
    }

    override fun onResume() {
        super.onResume()
        Analytics.screenOpened(Analytics.SCREEN_TAB_SHOP, this.context)
    }


}
