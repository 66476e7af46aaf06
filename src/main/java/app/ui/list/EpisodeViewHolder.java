/*
 * View holder for one episode button in a RecyclerView. `bindEpisode` sets the number label, shows
 * or hides the paid badge, and applies the full selected or unselected styling through the
 * binding. Any exception during binding is logged instead of thrown.
 */
package app.ui.list;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvoza.mymovie.databinding.ItemEpisodeBinding;

/**
 * 分集按钮 ViewHolder，所有视图访问只通过生成 ViewBinding 完成。
 */
public final class EpisodeViewHolder extends RecyclerView.ViewHolder {
    public final ItemEpisodeBinding binding;

    public EpisodeViewHolder(ItemEpisodeBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * 绑定分集标题、付费角标和选中态。
     * @param episode 分集下标，从 0 开始
     * @param isSelected 是否为当前播放分集
     * @param isVip 是否是vip剧集
     */
    public void bindEpisode(int episode, boolean isSelected, boolean isVip) {
        try {
            // Shows the 1-based number padded to two digits. Episode 0 shows "01", 9 shows "10"
            // and 99 shows "100".
            binding.episodeButton.setText(String.format("%02d", episode + 1));
            binding.vipBadge.setVisibility(isVip ? View.VISIBLE : View.GONE);
            binding.episodeButton.setSelected(isSelected);
            // Both branches set all four style properties, so a recycled holder never keeps
            // colours or stroke width from the item it showed before.
            if (isSelected) {
                binding.episodeButton.setTextColor(Color.parseColor("#FE8911"));
                binding.episodeButton.setStrokeColor(ColorStateList.valueOf(Color.parseColor("#FE8911")));
                binding.episodeButton.setStrokeWidth(2);
                binding.episodeButton.setBackgroundColor(Color.parseColor("#FFF8E1"));
            } else {
                binding.episodeButton.setTextColor(Color.parseColor("#203152"));
                binding.episodeButton.setStrokeColor(ColorStateList.valueOf(Color.parseColor("#979797")));
                binding.episodeButton.setStrokeWidth(1);
                binding.episodeButton.setBackgroundColor(Color.WHITE);
            }
            // 确保按钮可点击
            binding.episodeButton.setClickable(true);
            binding.episodeButton.setFocusable(true);
        } catch (Exception e) {
            Log.e("EpisodeAdapter", "绑定视图异常: episode=" + episode + ", isSelected=" + isSelected, e);
        }
    }

}
