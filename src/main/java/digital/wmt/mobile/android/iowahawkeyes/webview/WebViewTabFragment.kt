package digital.wmt.mobile.android.iowahawkeyes.webview

/**
 * A web view with a fixed link set by the subclass in onCreate, before the view is made.
 */
open class WebViewTabFragment : WebViewFragment() {

    // The JVM name differs from the setter of the inherited link property, which has the same
    // signature.
    @JvmName("setTabLink")
    fun setLink(url: String) {
        link = url
    }
}
