/*
 * Shows a range of episodes as a 10-column grid of numbered cells, built once from fragment
 * arguments. onCreate turns the start, end, current and VIP-threshold arguments into
 * EpisodeDisplayItem rows. onViewCreated then hands those rows, the current episode and a
 * ClickHandler of kind 4 wrapping this fragment to EpisodeAdapter2. Arguments must be set before
 * onCreate runs; without them the grid stays empty.
 */
package app.handlers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ClickHandler
import app.ui.list.EpisodeAdapter2
import com.talvoza.mymovie.R
import com.talvoza.mymovie.model.EpisodeDisplayItem

class EpisodeListFragment : Fragment() {

    companion object {
        private const val ARG_START_EPISODE = "start_episode"
        private const val ARG_END_EPISODE = "end_episode"
        private const val ARG_CURRENT_EPISODE = "current_episode"
        private const val ARG_VIP_LOCKED_FROM_INDEX = "vip_locked_from_index"
    }

    // The episode-selected callback (e.g. a PlayerActionCallback); ClickHandler kind 4 invokes it.
    var adapter: ((Any?) -> Unit)? = null

    private lateinit var recyclerView: RecyclerView
    /**
     * Stays empty unless arguments exist and endEpisode is greater than startEpisode, because the
     * range leaves out its end value.
     */
    private var episodeItems: List<EpisodeDisplayItem> = emptyList()
    private var currentEpisode: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            val startEpisode = args.getInt(ARG_START_EPISODE, 0)
            val endEpisode = args.getInt(ARG_END_EPISODE, 0)
            currentEpisode = args.getInt(ARG_CURRENT_EPISODE, 0)
            // -1 means no VIP tags; e.g. start 0, end 30 and threshold 20 give 30 cells labelled 1
            // to 30, with indices 20 to 29 (labels 21 to 30) tagged VIP.
            val vipLockedFromIndex = args.getInt(ARG_VIP_LOCKED_FROM_INDEX, -1)
            
            // 创建分集数据，在指定索引后标记为VIP
            episodeItems = (startEpisode until endEpisode).map { index ->
                EpisodeDisplayItem(
                    index = index,
                    displayName = (index + 1).toString(),
                    tag = if (vipLockedFromIndex >= 0 && index >= vipLockedFromIndex) "VIP" else null
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_episode_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recycler_view_episodes)
        
        // 设置网格布局，每行10个
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 10)
        
        // This local val shadows the callback property of the same name; only the fragment
        // reference goes into ClickHandler.
        val adapter = EpisodeAdapter2(episodeItems, currentEpisode, ClickHandler(4, this))
        recyclerView.adapter = adapter
    }
}
