/*
 * Shows a five-column grid of episode numbers taken from the fragment arguments. It also passes
 * the current episode and the index from which episodes count as VIP-locked to
 * EpisodeNumberAdapter. onCreate reads the arguments before onViewCreated builds the adapter, so
 * the adapter gets the parsed values.
 */
package app.handlers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvoza.mymovie.R
import app.callbacks.ClickHandler
import app.ui.list.EpisodeNumberAdapter

class EpisodePickerFragment : Fragment() {
    private lateinit var recyclerView: RecyclerView
    /**
     * These defaults stay in place when the fragment has no arguments: no episodes, episode 0, and
     * -1 for the lock index.
     */
    private var episodes: List<Int> = emptyList()
    private var currentEpisode: Int = 0
    private var vipLockedFromIndex: Int = -1
    /**
     * The host sets this from outside. A null value does not stop the grid from showing.
     */
    var itemSelectListener: ClickHandler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing or null "episodes" list becomes an empty list, so the grid shows no items
            // instead of failing.
            episodes = it.getIntegerArrayList("episodes") ?: emptyList()
            currentEpisode = it.getInt("current_episode", 0)
            vipLockedFromIndex = it.getInt("vip_locked_from_index", -1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_episode_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView = view.findViewById(R.id.rv_episode_list)

        // Five fixed columns. For example, 12 episodes fill rows of 5, 5 and 2.
        val layoutManager = GridLayoutManager(context, 5)
        recyclerView.layoutManager = layoutManager

        // A tap does nothing while itemSelectListener is null (ClickHandler kind 3 forwards to it).
        val adapter = EpisodeNumberAdapter(episodes, currentEpisode, vipLockedFromIndex, ClickHandler(3, this))
        recyclerView.adapter = adapter
    }
}
