/*
 * Applies one kind of result to MainActivity's home screen, chosen by caseId: a version-update
 * dialog (0), hiding the loading views (1), category tabs (2), the carousel (3), movie sections
 * (4), the recommended list (5), ad slots (6), a loading message (7), and for any other id a
 * loading flag. Each instance handles one case, and invoke casts its untyped value to the type
 * that case expects, so a value of the wrong type throws ClassCastException. The cases share
 * activity state: case 6 stores adSlots that case 4 reads back, and case 0 both reads and sets
 * apiViewModel.isFetching.
 */
package app.core

import app.handlers.DialogDismissClickListener
import app.handlers.VersionUpdateClickListener
import app.ui.list.GridSpacingDecoration
import app.ui.list.MovieListAdapter
import app.viewmodel.ModuleEntry
import app.viewmodel.VersionUpdate
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.talvoza.mymovie.MainActivity
import com.talvoza.mymovie.R
import com.talvoza.mymovie.model.HomeAdSlots
import com.talvoza.mymovie.model.TypeItem

class HomeUiUpdater(
    val activity: MainActivity,
    val caseId: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (caseId) {
            0 -> {
                // A null value ends the call with nothing shown; this is a plain cast rather than
                // as?, so a non-null value of another type still throws.
                val result = value as VersionUpdate? ?: return
                val viewModel = activity.apiViewModel
                // A forced update always shows. An optional one shows only while isFetching is
                // false, and showing it sets the flag to true, so later optional results are
                // skipped while the flag stays true.
                if (result.must || !viewModel.isFetching) {
                    val versionData = result.data
                    val view = LayoutInflater.from(activity).inflate(R.layout.layout_update_dialog, null)
                    val dialog = Dialog(activity)
                    dialog.setContentView(view)
                    // Transparent window background, so the window adds no background of its own
                    // around the inflated layout.
                    dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                    // Width is 85% of the screen, e.g. 1080 px gives (1080 * 0.85).toInt() = 918;
                    // the -2 height is WRAP_CONTENT.
                    val width = (activity.resources.displayMetrics.widthPixels * 0.85).toInt()
                    dialog.window?.setLayout(width, -2)
                    view.findViewById<TextView>(R.id.dialogTitle).text = versionData.title
                    view.findViewById<TextView>(R.id.dialogVersion).text = "v" + versionData.version
                    // The content is HTML, rendered in compact mode with single line breaks
                    // between block elements.
                    view.findViewById<TextView>(R.id.dialogContent).text = Html.fromHtml(versionData.content, Html.FROM_HTML_MODE_COMPACT)
                    val closeButton = view.findViewById<LinearLayout>(R.id.btnClose)
                    if (result.must) {
                        // A forced update offers no close button, and back and outside-touch
                        // cancel are disabled below.
                        closeButton.visibility = View.GONE
                    } else {
                        closeButton.setOnClickListener(DialogDismissClickListener(dialog, 2))
                    }
                    view.findViewById<LinearLayout>(R.id.btnUpdate)
                        .setOnClickListener(VersionUpdateClickListener(versionData, activity, result.must, dialog))
                    dialog.setCancelable(!result.must)
                    dialog.setCanceledOnTouchOutside(!result.must)
                    dialog.show()
                    if (!result.must) {
                        activity.apiViewModel.isFetching = true
                    }
                }
            }
            1 -> {
                // Both lookups use nullable types, so a layout without these views is tolerated.
                activity.findViewById<ProgressBar?>(R.id.progressBar)?.visibility = View.GONE
                activity.findViewById<View?>(R.id.loadingContainer)?.visibility = View.GONE
            }
            2 -> {
                // An empty list leaves the current tabs untouched.
                val types = value as List<TypeItem>
                if (types.isEmpty()) {
                    return
                }
                val binding = activity.binding
                // Keep the existing tabs when they already show the same names
                if (binding.tabLayout.getTabCount() == types.size &&
                    types.indices.all { binding.tabLayout.getTabAt(it)?.getText() == types[it].name }
                ) {
                    return
                }
                // The observer is detached while tabs are rebuilt, since removeAllTabs and adding
                // the first tab change the selection and would otherwise report it. It is
                // re-attached once all tabs exist.
                binding.tabLayout.removeOnTabSelectedListener(activity.adsObserver)
                binding.tabLayout.removeAllTabs()
                types.forEach {
                    val tabLayout = binding.tabLayout
                    val newTab = tabLayout.newTab()
                    newTab.setText(it.name)
                    tabLayout.addTab(newTab)
                }
                binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE)
                binding.tabLayout.addOnTabSelectedListener(activity.adsObserver)
            }
            3 -> {
                val list = value as List<*>
                with(activity.carouselHelper) {
                    // Pending auto-scroll is cancelled before the list changes, so it cannot page
                    // through stale items. It is rescheduled only when more than one item remains.
                    handler.removeCallbacks(autoScrollRunnable)
                    val carouselAdapter = adapter
                    // The adapter's own item list is cast to MutableList, refilled in place, and
                    // then the whole adapter is refreshed.
                    val items = carouselAdapter.items as MutableList<Any?>
                    items.clear()
                    items.addAll(list)
                    carouselAdapter.notifyDataSetChanged()
                    // An empty list hides the whole carousel, and one item shows the pager with no
                    // dots and no auto-scroll. For example, three items give three dots, with the
                    // first marked by updateIndicator(0), plus auto-scroll.
                    if (list.isEmpty()) {
                        container.visibility = View.GONE
                        viewPager.visibility = View.GONE
                        indicator.visibility = View.GONE
                        indicator.removeAllViews()
                    } else {
                        container.visibility = View.VISIBLE
                        viewPager.visibility = View.VISIBLE
                        viewPager.setCurrentItem(0, false)
                        val size = list.size
                        // Old dots are always removed first, so the dot count matches the new
                        // list.
                        indicator.removeAllViews()
                        if (size <= 1) {
                            indicator.visibility = View.GONE
                        } else {
                            indicator.visibility = View.VISIBLE
                            val indicatorContainer = indicator
                            val context = indicatorContainer.context
                            val dotSize = context.resources.getDimensionPixelSize(R.dimen.indicator_dot_size)
                            val dotMargin = context.resources.getDimensionPixelSize(R.dimen.indicator_dot_margin)
                            for (i in 0 until size) {
                                val dot = View(context)
                                val params = LinearLayout.LayoutParams(dotSize, dotSize)
                                params.marginStart = dotMargin
                                params.marginEnd = dotMargin
                                dot.layoutParams = params
                                // Accessibility services skip the dots.
                                dot.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                                indicatorContainer.addView(dot)
                            }
                            updateIndicator(0)
                        }
                        if (list.size > 1) {
                            scheduleAutoScroll()
                        }
                    }
                }
            }
            4 -> {
                val sections = value as List<ModuleEntry>
                try {
                    val sectionsContainer = activity.binding.movieSectionsContainer
                    val adView = activity.adView
                    // The ad view is detached first so that, if it sits among the section views,
                    // it is not counted, trimmed or reused as a section. placeAdView is then
                    // called with the middle slot that case 6 stored.
                    if (adView != null) {
                        (adView.parent as? ViewGroup)?.removeView(adView)
                    }
                    // Extra section views are trimmed from the end. For example, 5 children and 3
                    // sections remove 2, while 2 children and 4 sections reuse 2 and inflate 2.
                    while (sectionsContainer.childCount > sections.size) {
                        sectionsContainer.removeViewAt(sectionsContainer.childCount - 1)
                    }
                    sections.forEachIndexed { index, section ->
                        val sectionView = if (index < sectionsContainer.childCount) {
                            sectionsContainer.getChildAt(index)
                        } else {
                            activity.layoutInflater.inflate(R.layout.item_section, sectionsContainer, false).also {
                                sectionsContainer.addView(it)
                            }
                        }
                        sectionView.findViewById<TextView>(R.id.sectionTitle).text = section.name
                        val recyclerView = sectionView.findViewById<RecyclerView>(R.id.moviesRecyclerView)
                        // Only a new view lacks a MovieListAdapter, so setup runs just once per
                        // view: a 3-column grid, no nested scrolling, and spacing. The decoration
                        // count check keeps spacing from being added twice.
                        var adapter = recyclerView.adapter as? MovieListAdapter
                        if (adapter == null) {
                            adapter = MovieListAdapter()
                            recyclerView.layoutManager = GridLayoutManager(activity, 3)
                            recyclerView.adapter = adapter
                            recyclerView.setNestedScrollingEnabled(false)
                            if (recyclerView.itemDecorationCount == 0) {
                                recyclerView.addItemDecoration(GridSpacingDecoration())
                            }
                        }
                        adapter.updateMovies(section.movies)
                    }
                    activity.placeAdView(activity.adSlots.middle)
                } catch (e: Exception) {
                    Log.e(activity.tag, "设置电影部分时出错: ${e.message}")
                    e.printStackTrace()
                }
                // The home screen returns to the top after every sections update.
                activity.binding.homeScrollView.scrollTo(0, 0)
            }
            5 -> {
                val movies = value as List<Nothing>
                activity.recommendedAdapter.updateMovies(movies)
            }
            6 -> {
                val slots = value as HomeAdSlots
                // The slots are stored before binding, so a later sections update (case 4) places
                // the same middle ad.
                activity.adSlots = slots
                activity.bindAd(activity.binding.adTop.root, slots.top)
                activity.bindAd(activity.binding.adBottom.root, slots.bottom)
                activity.placeAdView(slots.middle)
                slots.top?.image
                slots.middle?.image
                slots.bottom?.image
            }
            7 -> {
                val message = value as String
                activity.findViewById<ProgressBar?>(R.id.progressBar)?.visibility = View.GONE
                // The loading container stays visible to show the message, while the spinner is
                // hidden.
                activity.findViewById<View?>(R.id.loadingContainer)?.visibility = View.VISIBLE
                activity.findViewById<TextView?>(R.id.loadingText)?.setText(message)
            }
            else -> {
                val loading = value as Boolean
                // false ends both the pull-to-refresh indicator and the spinner. true shows the
                // spinner only when hasMovieData() returns false.
                if (!loading) {
                    activity.binding.swipeRefreshLayout.isRefreshing = false
                    activity.findViewById<ProgressBar?>(R.id.progressBar)?.visibility = View.GONE
                } else if (!activity.hasMovieData()) {
                    activity.findViewById<ProgressBar?>(R.id.progressBar)?.visibility = View.VISIBLE
                    activity.findViewById<View?>(R.id.loadingContainer)?.visibility = View.GONE
                }
            }
        }
    }
}
