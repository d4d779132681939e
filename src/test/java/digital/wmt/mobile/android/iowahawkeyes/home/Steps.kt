package digital.wmt.mobile.android.iowahawkeyes.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import digital.wmt.mobile.android.iowahawkeyes.AppDriver
import digital.wmt.mobile.android.iowahawkeyes.R
import digital.wmt.mobile.android.iowahawkeyes.data.AdStub
import digital.wmt.mobile.android.iowahawkeyes.data.HeaderStub
import digital.wmt.mobile.android.iowahawkeyes.data.SportNewsBlock
import digital.wmt.mobile.android.iowahawkeyes.teams.TeamsFragment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Home's list and what it holds, row by row. */
val AppDriver.homeList: RecyclerView get() = view(R.id.list_news)
val AppDriver.homeRows: List<Any> get() = (homeList.adapter as HomeBlocksAdapter).let { a -> (0 until a.itemCount).map { a.getItem(it)!! } }
/** Home's rows as a person tells them apart: "live <event id>", "news", "ad", "header", "event". */
val AppDriver.homeKinds: List<String>
    get() = homeRows.map {
        when (it) {
            is LiveEvent -> "live ${it.event?.event?.id}"
            is SportNewsBlock -> "news"
            is AdStub -> "ad"
            is HeaderStub -> "header"
            else -> "event"
        }
    }

/**
 * From the launcher through the first-launch team choice, as a person does: taps each team named in [teams], then
 * Done, and waits until Home shows and [ready] holds (by default: Home has rows).
 */
fun AppDriver.openHome(vararg teams: String, ready: AppDriver.() -> Boolean = { homeRows.isNotEmpty() }): AppDriver {
    launch()
    waitUntil { fragment is TeamsFragment && view<RecyclerView>(R.id.list_teams).adapter!!.itemCount > 0 }
    val grid = view<RecyclerView>(R.id.list_teams)
    for (team in teams) {
        val position = (0 until grid.adapter!!.itemCount).first { grid.row(it).texts().contains(team) }
        grid.row(position).findViewById<View>(R.id.item_root)!!.performClick()
        waitUntil { grid.row(position).findViewById<View>(R.id.tv_title)!!.alpha == 1f }
    }
    view<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_done).actionView!!.performClick()
    waitUntil { fragment is HomeFragment && ready() }
    return this
}

/** The row view at [position], scrolled into view and laid out (again, where new data came in before the layout). */
fun RecyclerView.row(position: Int): View {
    repeat(5) {
        scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        findViewHolderForAdapterPosition(position)?.let { return it.itemView }
    }
    error("no row $position of ${adapter?.itemCount}")
}

/**
 * The first row holding an item that [match] accepts, once Home has one and has laid it out (back on Home, its rows
 * come back one source at a time, and a source that arrives moves the rows until the next layout).
 */
fun AppDriver.rowOf(match: (Any) -> Boolean): View {
    var row: View? = null
    waitUntil {
        val position = homeRows.indexOfFirst(match)
        row = if (position < 0) null else homeList.row(position).takeIf { homeRows.indexOfFirst(match) == position }
        row != null
    }
    return row!!
}

fun View.texts(): List<String> = when (this) {
    is TextView -> if (visibility == View.VISIBLE && text.isNotBlank()) listOf(text.toString()) else emptyList()
    is ViewGroup -> if (visibility == View.VISIBLE) (0 until childCount).flatMap { getChildAt(it).texts() } else emptyList()
    else -> emptyList()
}

fun View.text(id: Int): String = findViewById<TextView>(id)!!.text.toString()
