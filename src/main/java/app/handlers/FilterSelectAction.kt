/*
 * Applies a chosen filter option to the activity, with category selecting which filter it is.
 */
package app.handlers

import com.talvoza.mymovie.model.FilterOption
import com.talvoza.mymovie.ui.FilterActivity

class FilterSelectAction(
    private val activity: FilterActivity,
    private val category: Int
) : (FilterOption) -> Unit {
    override fun invoke(option: FilterOption) {
        when (category) {
            0 -> {
                // For example, an id of 0 or -3 becomes null.
                val newId = option.id.takeIf { it > 0 }  // 非正数的 id 转为 null

                // 只有切换到不同类型时才更新并重新加载
                if (activity.selectedClassifyId != newId) {
                    activity.selectedClassifyId = newId

                    // 如果不是剧集类，移除已选的剧集
                    if (!FilterActivity.isSeriesOption(activity.getSelectedClassify())) {
                        activity.selectedParams.remove("tvclasses")
                    }

                    // The filters are redrawn before the reload so they match the new type.
                    activity.renderFilters()
                    activity.resetAndReload()
                }
            }
            // Categories 1 to 4 set their own parameter key, and any other category value sets
            // tags.
            1 -> activity.setParam(option.id, "tvclasses")
            2 -> activity.setParam(option.id, "areas")
            3 -> activity.setParam(option.id, "types")
            4 -> activity.setParam(option.id, "years")
            else -> activity.setParam(option.id, "tags")
        }
    }
}
