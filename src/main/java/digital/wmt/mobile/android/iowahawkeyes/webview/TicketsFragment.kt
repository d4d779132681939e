/*
 * Sets up the inherited web view tab with a fixed ticketing account link, hides the options menu,
 * and logs a tickets screen-open event on every resume.
 */
package digital.wmt.mobile.android.iowahawkeyes.webview

import android.os.Bundle
import digital.wmt.mobile.android.iowahawkeyes.util.Analytics

class TicketsFragment : WebViewTabFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the link in onCreate means it is in place before onCreateView runs in the
        // fragment lifecycle.
        setLink("https://tickets.example/cgi-bin/ncommerce3/EVExecMacro?linkID=team&evm=myac&entry=myaccount.html&url=https%3A//ev9.evenue.net/cgi-bin/ncommerce3/EVExecMacro%3FlinkID%3Dteam%26evm%3Dmyac%26entry%3Dmain.html%26url%3Dhttps%253A//ev9.evenue.net/cgi-bin/ncommerce3/EVExecMacro%253FlinkID%253Dteam%2526evm%253Dmain")
        setHasOptionsMenu(false)
    }

    override fun onResume() {
        super.onResume()
        Analytics.screenOpened(Analytics.SCREEN_TAB_TICKETS, this.context)
    }

}
