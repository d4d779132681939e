package digital.wmt.mobile.android.iowahawkeyes.settings

import android.content.DialogInterface
import android.content.pm.PackageManager
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.FirebaseMessaging
import digital.wmt.mobile.android.iowahawkeyes.AppDriver
import digital.wmt.mobile.android.iowahawkeyes.R
import digital.wmt.mobile.android.iowahawkeyes.home.HomeFragment
import digital.wmt.mobile.android.iowahawkeyes.util.Prefs
import org.junit.Assert.assertArrayEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Steps a person takes through Settings, its account screens and the tabs; shared by the tests here. */

/** Starts the app past its first launch (teams already chosen) and waits for Home. */
fun AppDriver.home(): AppDriver {
    Prefs.setFirstLaunch(false, app)
    launch()
    waitUntil { fragment is HomeFragment }
    return this
}

/**
 * Home's toolbar menu → Settings, waiting until the config refresh that Settings starts and any other one have
 * ended (each refresh asks for the config, then last for the seasons).
 */
fun AppDriver.settings(): SettingsFragment {
    val refreshes = server.requestCount("config")
    shadowOf(current).clickMenuItem(R.id.action_settings)
    waitUntil {
        fragment is SettingsFragment && server.requestCount("config").let { it > refreshes && it == server.requestCount("seasons") }
    }
    return fragment as SettingsFragment
}

fun AppDriver.tab(id: Int) {
    view<BottomNavigationView>(R.id.bottom_navigation).findViewById<View>(id)!!.performClick()
    waitUntil { view<BottomNavigationView>(R.id.bottom_navigation).selectedItemId == id }
}

fun AppDriver.click(id: Int) {
    view<View>(id).performClick()
    waitUntil { true }
}

fun AppDriver.type(id: Int, text: String) = view<EditText>(id).setText(text)

fun AppDriver.text(id: Int): String = view<TextView>(id).text.toString()

fun AppDriver.shown(id: Int) = view<View>(id).isShown

fun AppDriver.back() {
    current.onBackPressed()
    waitUntil { true }
}

/** The titles of a menu list's rows, waiting for the list to fill. */
fun AppDriver.rows(list: Int = R.id.list_menu): List<String> {
    waitUntil { view<RecyclerView>(list).childCount > 0 }
    val rv = view<RecyclerView>(list)
    return (0 until rv.childCount).map { texts(rv.getChildAt(it)).joinToString() }
}

/** Taps the first row of a menu list showing this title (without following the activity it starts). */
fun AppDriver.tapRow(title: String, list: Int = R.id.list_menu) {
    val index = rows(list).indexOf(title)
    view<RecyclerView>(list).getChildAt(index).performClick()
}

fun AppDriver.loadedUrl(): String? {
    waitUntil { current.findViewById<WebView>(R.id.web_view)?.let { shadowOf(it).lastLoadedUrl } != null }
    return shadowOf(view<WebView>(R.id.web_view)).lastLoadedUrl
}

fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

/** Picks an entry of the open list dialog. */
fun AppDriver.pick(index: Int) {
    val list = dialog().listView
    list.performItemClick(list.adapter.getView(index, null, list), index, index.toLong())
    waitUntil { true }
}

fun AppDriver.press(button: Int = DialogInterface.BUTTON_POSITIVE) {
    dialog().getButton(button).performClick()
    waitUntil { true }
}

/** Answers the system's permission request that the app made for [permission]. */
fun AppDriver.answer(permission: String, granted: Boolean) {
    val request = shadowOf(current).lastRequestedPermission
    assertArrayEquals(arrayOf(permission), request.requestedPermissions)
    if (granted) shadowOf(app).grantPermissions(permission) else shadowOf(app).denyPermissions(permission)
    val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
    current.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
    waitUntil { true }
}

fun topics(): Set<String> = FirebaseMessaging.getInstance().topics
