package digital.wmt.mobile.android.iowahawkeyes.schedule

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import digital.wmt.mobile.android.iowahawkeyes.AppDriver
import digital.wmt.mobile.android.iowahawkeyes.R
import digital.wmt.mobile.android.iowahawkeyes.home.HomeFragment
import digital.wmt.mobile.android.iowahawkeyes.util.Prefs
import org.robolectric.Shadows.shadowOf

// Steps a person takes through the schedule screens, shared by this package's tests.

/** Starts the app after its first launch (the teams screen is past) and waits for Home's list. */
fun AppDriver.openHome(): AppDriver {
    Prefs.setFirstLaunch(false, app)
    launch()
    waitUntil { fragment is HomeFragment && list(R.id.list_news).childCount > 0 }
    return this
}

fun AppDriver.list(id: Int): RecyclerView = fragment!!.requireView().findViewById(id)!!

inline fun <reified T : Fragment> AppDriver.await(crossinline ready: (T) -> Boolean = { true }): T {
    waitUntil { (fragment as? T)?.let(ready) == true }
    return fragment as T
}

/** The texts of each row the list shows now. */
fun AppDriver.rows(listId: Int): List<List<String>> =
    list(listId).let { l -> (0 until l.childCount).map { texts(l.getChildAt(it)) } }

/** The text of one view of each row the list shows now. */
fun AppDriver.column(listId: Int, viewId: Int): List<String> =
    list(listId).let { l -> (0 until l.childCount).map { l.getChildAt(it).findViewById<TextView>(viewId)!!.text.toString() } }

/** Scrolls the list to its first row that [match]es and returns that row's view. */
fun AppDriver.row(listId: Int, match: (View) -> Boolean): View {
    val list = list(listId)
    for (position in 0 until list.adapter!!.itemCount) {
        list.scrollToPosition(position)
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        val view = list.findViewHolderForAdapterPosition(position)!!.itemView
        if (match(view)) return view
    }
    error("no such row in ${rows(listId)}")
}

fun AppDriver.rowWith(listId: Int, text: String) = row(listId) { text in texts(it) }

/** Taps a menu item of the screen's toolbar. */
fun AppDriver.tapMenu(itemId: Int) {
    waitUntil { toolbar().menu.findItem(itemId) != null }
    toolbar().menu.performIdentifierAction(itemId, 0)
}

fun AppDriver.toolbar(): Toolbar = fragment!!.requireView().findViewById(R.id.toolbar)!!

/** Scrolls the list to its end (down) or its start (up), as a finger would. */
fun AppDriver.fling(listId: Int, down: Boolean) {
    list(listId).scrollBy(0, if (down) 100_000 else -100_000)
    waitUntil { true }
}

fun AppDriver.webView(root: View = fragment!!.requireView()): WebView? = when (root) {
    is WebView -> root
    is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { webView(root.getChildAt(it)) }
    else -> null
}

/** Whether the app asked the stand-in server for [path] with every one of [query]'s parts. */
fun AppDriver.asked(path: String, vararg query: String) =
    server.requests().any { it.path() == "/api/$path" && query.all { q -> it.query().split('&').contains(q) } }

/** Lets the app run, without the driver taking started activities, until it starts one that isn't its own. */
fun AppDriver.awaitOutsideActivity(): Intent {
    val end = System.currentTimeMillis() + 15000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(app).peekNextStartedActivity()?.let { return it }
        Thread.sleep(20)
    }
    error("nothing started; showing ${describe()}")
}
