/*
 * Builds a filter screen with rows of single-choice chips for category, series subcategory, area,
 * type, year, tag and sort order, shown above a three-column movie grid. onCreate sets up the grid
 * and scroll loading, then starts LoadFilterOptionsCoroutine. filterOptions supplies the chip
 * contents, and renderFilters rebuilds every row from scratch. Chip choices reach
 * FilterSelectAction or SortOrderCheckListener. setParam records an integer choice in
 * selectedParams, resets paging through resetAndReload and calls loadMovies, which launches
 * MovieListLoader in lifecycleScope. page, isLoading and hasMore form the paging state that
 * loadMovies checks.
 */
package com.talvoza.mymovie.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.talvoza.mymovie.R
import com.talvoza.mymovie.databinding.ActivityFilterBinding
import com.talvoza.mymovie.model.FilterOption
import com.talvoza.mymovie.model.FilterOptionsData
import com.talvoza.mymovie.network.ApiService
import kotlinx.coroutines.launch
import app.ui.list.ActionClickListener
import app.ui.list.GridSpacingDecoration
import app.ui.list.MovieListAdapter
import app.handlers.FilterOptionCheckListener
import app.handlers.FilterSelectAction
import app.handlers.LoadFilterOptionsCoroutine
import app.handlers.MovieListLoader
import app.handlers.ScrollLoadListener
import app.handlers.SortOption
import app.handlers.SortOrderCheckListener
import app.support.AppSessionUtils
import app.support.DataCacheManager

/**
 * 影视内容筛选页面
 */
class FilterActivity : AppCompatActivity() {

    lateinit var binding: ActivityFilterBinding
    lateinit var themeHelper: DataCacheManager
    /**
     * Fetched once when the activity object is constructed, before onCreate runs.
     */
    val repository = ApiService.getInstance()
    val tag = "FilterActivity"
    lateinit var movieAdapter: MovieListAdapter
    /**
     * Starts as an empty FilterOptionsData; renderFilters reads whatever it holds at call time.
     */
    var filterOptions: FilterOptionsData = FilterOptionsData()
    /**
     * Stays null until a category is chosen; renderFilters treats null as 0, which checks the
     * category title chip.
     */
    var selectedClassifyId: Int? = null
    /**
     * Query parameters keyed by name, with values stored as strings. It is seeded with update_time
     * descending, so the sort row opens with its update_time chip checked; setParam adds or
     * removes the integer filters.
     */
    val selectedParams = mutableMapOf<String, String>(
        "sort_by" to "update_time",
        "order" to "desc"
    )
    /**
     * True only while renderFilters rebuilds the rows; it is a public field, so handlers holding
     * this activity can read it.
     */
    var isRendering = false
    var page = 1
    /**
     * loadMovies sets it before launching the loader; this class never clears it.
     */
    var isLoading = false
    var hasMore = true

    /**
     * 添加一组 Chip 到 ChipGroup
     */
    fun addChipGroup(
        nameKey: String,
        groupTitle: String,
        options: List<FilterOption>,
        currentValue: Int,
        onSelect: (FilterOption) -> Unit
    ) {
        // Rows with no options are skipped, except the category row, which is always drawn and
        // then holds just its title chip.
        if (options.isEmpty() && nameKey != "classify") return

        val chipGroup = createChipGroup()
        // Prepends an id 0 entry named after the group title as the no-filter choice. With area
        // ids 5 and 7 and a currentValue of 7, the chip for id 7 starts checked; with a
        // currentValue of 0, the title chip does.
        val fullList = listOf(FilterOption(0, groupTitle)) + options

        for (opt in fullList) {
            val chip = createChip(opt.name, opt.id == currentValue)
            // The listener is attached after createChip has set isChecked, so the initial checked
            // state does not trigger onSelect.
            chip.setOnCheckedChangeListener(FilterOptionCheckListener(this, onSelect, opt))
            chipGroup.addView(chip)
        }
    }

    /**
     * 创建单个 Chip
     */
    fun createChip(text: String, checked: Boolean): Chip {
        // A null AttributeSet gives a chip with default attributes, and every size below is set in
        // code.
        return Chip(this, null).apply {
            this.text = text
            isCheckable = true
            isChecked = checked
            // Zeroes the view's minimum height so that chipMinHeight, set last, governs the
            // height.
            minHeight = 0

            // ── 背景色 ──
            setChipBackgroundColor(
                resources.getColorStateList(R.color.chip_bg_tint, null)
            )

            // ── 文字色 ──
            setTextColor(
                resources.getColorStateList(R.color.chip_text_color_tint, null)
            )

            // ── 去掉所有图标 ──
            isChipIconVisible = false
            isCloseIconVisible = false
            // With no checked icon, the checked state shows only through the color state lists.
            checkedIcon = null
            chipIcon = null
            closeIcon = null

            // ── 外层 padding 清零 ──
            chipStartPadding = 0f
            chipEndPadding = 0f
            iconStartPadding = 0f
            iconEndPadding = 0f
            closeIconStartPadding = 0f
            closeIconEndPadding = 0f

            // ── 文字左右留出呼吸空间 ──
            textStartPadding = dpToPx(11).toFloat()
            textEndPadding = dpToPx(8).toFloat()

            textSize = 13f
            setPadding(dpToPx(2), dpToPx(1), dpToPx(2), dpToPx(1))
            chipMinHeight = dpToPx(25).toFloat()
        }
    }

    /**
     * 获取当前选中的分类
     */
    fun getSelectedClassify(): FilterOption? {
        // Returns null when no category is chosen or when the id is not among the loaded
        // classifys.
        return filterOptions.classifys.firstOrNull { it.id == selectedClassifyId }
    }

    /**
     * Multiplies by the display density and truncates toward zero, so at density 2.75, 11 dp is
     * 30.25 px and becomes 30.
     */
    fun dpToPx(dp: Int): Int {
        return (dp * resources.displayMetrics.density).toInt()
    }

    /**
     * 创建 ChipGroup 容器并添加到容器中
     */
    fun createChipGroup(): ChipGroup {
        val inflater = LayoutInflater.from(this)
        // Inflates with attachToRoot false and then calls addView, so each call appends one new
        // row at the end of filterContainer; rows appear in the order renderFilters calls this.
        val filterAreaView = inflater.inflate(R.layout.item_filter_area, binding.filterContainer, false)
        binding.filterContainer.addView(filterAreaView)
        // The chipGroup view inside the new row is cast to ChipGroup, and the caller adds the
        // chips to it.
        return filterAreaView.findViewById<View>(R.id.chipGroup) as ChipGroup
    }

    /**
     * 加载电影列表
     */
    fun loadMovies(pageNum: Int, append: Boolean) {
        // Returns when a load is already running, or when hasMore is false and append is false; an
        // append request passes even after hasMore turns false.
        if (isLoading || (!hasMore && !append)) return
        isLoading = true
        // The loader runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { MovieListLoader(this@FilterActivity, pageNum, append)() }
    }


    /**
     * 重新渲染所有筛选Chip
     */
    fun renderFilters() {
        isRendering = true
        // Clearing first keeps rows from piling up across repeated renders.
        binding.filterContainer.removeAllViews()

        // 1. 分类 Chip（必显示）
        addChipGroup(
            nameKey = "classify",
            groupTitle = "分类",
            options = filterOptions.classifys,
            currentValue = selectedClassifyId ?: 0,
            onSelect = FilterSelectAction(this, 0)
        )

        // 2. 电视剧/动漫专属二级分类 Chip
        val classify = getSelectedClassify()
        // The second-level row appears only for a series category that has loaded tvclasses. For
        // example, category id 2 passes isSeriesOption; because its name lacks the anime keyword
        // and its id is not 3, it gets the TV title.
        if (isSeriesOption(classify) && filterOptions.tvclasses.isNotEmpty()) {
            val tvTitle = if (classify?.name?.contains("动漫") == true || classify?.id == 3) "动漫分类" else "电视剧分类"
            addChipGroup(
                nameKey = "tvclasses",
                groupTitle = tvTitle,
                options = filterOptions.tvclasses,
                currentValue = selectedParams["tvclasses"]?.toIntOrNull() ?: 0,
                onSelect = FilterSelectAction(this, 1)
            )
        }

        // 3. 地区 Chip
        addChipGroup(
            nameKey = "areas",
            groupTitle = "地区",
            options = filterOptions.areas,
            currentValue = getSelectedValue("areas"),
            onSelect = FilterSelectAction(this, 2)
        )

        // 4. 类型 Chip
        addChipGroup(
            nameKey = "types",
            groupTitle = "类型",
            options = filterOptions.types,
            currentValue = getSelectedValue("types"),
            onSelect = FilterSelectAction(this, 3)
        )

        // 5. 年份 Chip
        addChipGroup(
            nameKey = "years",
            groupTitle = "年份",
            options = filterOptions.years,
            currentValue = getSelectedValue("years"),
            onSelect = FilterSelectAction(this, 4)
        )

        // 6. 标签 Chip
        addChipGroup(
            nameKey = "tags",
            groupTitle = "标签",
            options = filterOptions.tags,
            currentValue = getSelectedValue("tags"),
            onSelect = FilterSelectAction(this, 5)
        )

        // 7. 排序方式 Chip（固定渲染）
        val sortChipGroup = createChipGroup()
        // Falls back to update_time if sort_by was removed. Unlike the other rows, this one has no
        // title chip, so one sort chip starts checked only when the value matches an entry.
        val currentSort = selectedParams["sort_by"] ?: "update_time"
        for (sortOpt in SORT_OPTIONS) {
            val chip = createChip(sortOpt.label, sortOpt.sortBy == currentSort)
            chip.setOnCheckedChangeListener(SortOrderCheckListener(this, sortOpt))
            sortChipGroup.addView(chip)
        }

        // Cleared only after the sort row is built, so the flag covers the whole rebuild.
        isRendering = false
    }

    fun resetAndReload() {
        // Paging restarts at page 1 and hasMore is reset. Page 1 is then requested with append
        // true, which passes the guard in loadMovies.
        page = 1
        hasMore = true
        loadMovies(1, true)
    }

    fun getSelectedValue(key: String): Int {
        // Missing or non-numeric values count as 0, which is the title chip id.
        return selectedParams[key]?.toIntOrNull() ?: 0
    }

    fun setParam(value: Int, key: String) {
        // A value of 0 or less, such as the title chip id, drops the key so that filter is left
        // out; setParam(7, "areas") stores "7". Every call then reloads from page 1.
        if (value <= 0) selectedParams.remove(key)
        else selectedParams[key] = value.toString()
        resetAndReload()
    }

    companion object {
        // 排序选项
        val SORT_OPTIONS = listOf(
            SortOption("最新上映", "update_time"),
            SortOption("最受欢迎", "hits"),
            SortOption("评分最高", "score")
        )

        /**
         * 判断是否为剧集类分类（电视剧/动漫）
         */
        @JvmStatic
        fun isSeriesOption(option: FilterOption?): Boolean {
            // An id of 0 or below is never a series, so the title chip never opens the
            // second-level row.
            if (option == null || option.id <= 0) return false
            val name = option.name
            // Matches either by name keyword or by ids 2 and 3.
            return name.contains("电视剧") || name.contains("剧集") || name.contains("动漫") ||
                    option.id == 2 || option.id == 3
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        themeHelper = DataCacheManager.getInstance(this)
        AppSessionUtils.setTransparentStatusBar(this)

        // 返回按钮
        binding.btnBack.setOnClickListener(
            ActionClickListener(3, this)
        )

        // 初始化电影列表适配器
        movieAdapter = MovieListAdapter()
        // Scroll-triggered loading is attached to binding.scrollView below rather than to this
        // RecyclerView. The filter options load in lifecycleScope after the grid is ready.
        binding.movieListRecyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.movieListRecyclerView.adapter = movieAdapter
        binding.movieListRecyclerView.addItemDecoration(GridSpacingDecoration())

        // 绑定滚动加载


        binding.scrollView.setOnScrollChangeListener(
            ScrollLoadListener(0, this)
        )

        // 加载筛选条件
        lifecycleScope.launch { LoadFilterOptionsCoroutine(this@FilterActivity).run() }
    }
}
