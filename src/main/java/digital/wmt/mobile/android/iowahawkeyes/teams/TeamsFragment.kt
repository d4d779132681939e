/*
 * Shows a grid of sports from the activity-scoped SportsViewModel and lets the user toggle which
 * ones are selected. A tap logs an analytics event only when the item was unselected, then asks
 * the view model to swap its state; the grid updates through the allSports observer. The
 * fromSplashScreen flag is read in onCreate, before the view is built. It decides both the
 * toolbar's up icon and what the done action does: start RootActivity and finish, or go back.
 */
package digital.wmt.mobile.android.iowahawkeyes.teams

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import digital.wmt.mobile.android.iowahawkeyes.R
import digital.wmt.mobile.android.iowahawkeyes.RootActivity
import digital.wmt.mobile.android.iowahawkeyes.data.SportItem
import digital.wmt.mobile.android.iowahawkeyes.databinding.FragmentTeamsBinding
import digital.wmt.mobile.android.iowahawkeyes.sports.SportsViewModel
import digital.wmt.mobile.android.iowahawkeyes.util.Analytics
import digital.wmt.mobile.android.iowahawkeyes.util.BaseFragment
import digital.wmt.mobile.android.iowahawkeyes.util.Prefs

class TeamsFragment : BaseFragment() {

    private lateinit var binding: FragmentTeamsBinding
    /**
     * Set from arguments in onCreate, before onCreateView and closeScreen read it, and stays false
     * when there are no arguments.
     */
    private var fromSplashScreen = false
    /**
     * Scoped to the activity, so other fragments of the same activity that use activityViewModels
     * get this same instance and its selection state.
     */
    private val vmSports: SportsViewModel by activityViewModels()
    private val adapter =
        TeamsAdapter { item -> onItemClick(item) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        arguments?.let { it ->
            fromSplashScreen = it.getBoolean("fromSplashScreen")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTeamsBinding.inflate(inflater, container, false)
        fragmentCallback?.run {
            setupToolbarWithNavigateBack(binding.toolbar, true)
        }
        binding.toolbar.title = getString(R.string.choose_your_teams)

        // The grid stays hidden until the observer below receives a non-empty list.
        showLoading()

        // The black back icon is set only when the screen is opened from inside the app, not on
        // the splash-screen path.
        if (!fromSplashScreen) {
            val activity = activity as AppCompatActivity?
            activity?.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_black)
        }

        binding.listTeams.adapter = adapter
        // For example, landscape gives a grid of 5 columns and portrait gives 3.
        val columns =
            if (activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) 5 else 3
        binding.listTeams.layoutManager = GridLayoutManager(context, columns)

        vmSports.allSports.observe(viewLifecycleOwner, Observer {
            // An empty list keeps the spinner showing, but the adapter is still given the list.
            if (it.isNotEmpty()) {
                showContent()
            }
            adapter.setupData(it)
        })

        return binding.root
    }

    private fun showContent() {
        binding.progress.visibility = View.GONE
        binding.listTeams.visibility = View.VISIBLE
    }

    private fun showLoading() {
        binding.progress.visibility = View.VISIBLE
        binding.listTeams.visibility = View.GONE
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Drops items already in the menu so that only the teams menu is shown.
        menu.clear()
        inflater.inflate(R.menu.teams_menu_black, menu)

        val menuItem = menu.findItem(R.id.action_done)
        // The done item is handled through a click listener on its action view, since
        // onOptionsItemSelected below reports every item as handled.
        menuItem?.let {
            val menuItemView = it.actionView
            menuItemView?.setOnClickListener {
                closeScreen()
            }
        }
    }

    private fun onItemClick(item: SportItem) {
        // The check is against false, so a null is_selected skips logging, and only a change from
        // unselected to selected is logged; a null name is logged as an empty string.
        if (item.is_selected == false) {
            Analytics.selectFavoriteSport(item.name ?: "", context)
        }
        vmSports.swapSelectedStateFor(item)
    }

    private fun closeScreen() {
        if (fromSplashScreen) {
            openHomeScreen()
        } else {
            activity?.onBackPressed()
        }
    }

    private fun openHomeScreen() {
        // Passes false to Prefs.setFirstLaunch, starts RootActivity with the click_action and
        // click_action_value arguments, then finishes this activity so Back does not return to it.
        Prefs.setFirstLaunch(false, context)
        RootActivity.startActivity(arguments?.getString("click_action"), arguments?.getString(
            "click_action_value"), context)
        activity?.finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return true
    }

    companion object {
        val TAG: String = TeamsFragment::class.java.name
        /**
         * Builds the fragment through the manager's FragmentFactory and attaches args; null args
         * leave fromSplashScreen false.
         */
        fun getInstance(fm: FragmentManager, args: Bundle?): Fragment {
            val fragment: Fragment = fm.fragmentFactory.instantiate(
                TeamsFragment::class.java.classLoader,
                TeamsFragment::class.java.name
            )
            fragment.arguments = args
            return fragment
        }

    }
}
