/*
 * Binds the views of the movie detail activity layout to typed public fields so callers can reach
 * them directly. Either inflate overload inflates R.layout.activity_movie_detail and passes the
 * root to bind. bind resolves each child id through ViewFinder.findChildViewById, casts the result
 * to its declared widget type and passes everything to the private constructor. It stops at the
 * first id that resolves to null and throws a NullPointerException naming that id, so every
 * looked-up field of a returned instance is non-null. The root view is stored twice, as the
 * private rootView returned by getRoot and as the public rootLayout.
 */
package com.talvoza.mymovie.databinding;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.talvoza.mymovie.R;
import com.talvoza.mymovie.player.CustomGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.GSYADVideoPlayer;

/**
 * Instances come only from bind, because the constructor is private; both inflate overloads end by
 * calling bind on the view they inflated.
 */
public final class ActivityMovieDetailBinding {
  /**
   * Kept private and exposed through getRoot; it holds the same object as rootLayout, because bind
   * passes one cast root for both constructor arguments.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * None of these public fields is ever null in a built instance, because bind throws before
   * calling the constructor if any lookup returns null. Each field refers to the view found when
   * bind ran; if a view is later removed or replaced in the hierarchy, the field still points at
   * the old one.
   */
  @NonNull
  public final LinearLayout actionDislike;

  @NonNull
  public final LinearLayout actionFavorite;

  @NonNull
  public final LinearLayout actionLike;

  @NonNull
  public final LinearLayout actionPlaylist;

  @NonNull
  public final LinearLayout actionRate;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView adImageView;

  @NonNull
  public final LinearLayout btnPaymentBuyNow;

  @NonNull
  public final LinearLayout btnPaymentOpenVip;

  @NonNull
  public final TextView btnSendComment;

  @NonNull
  public final LinearLayout commentInputBar;

  @NonNull
  public final ProgressBar commentProgress;

  @NonNull
  public final RecyclerView commentRecyclerView;

  @NonNull
  public final NestedScrollView contentScrollView;

  /**
   * Typed as the app's own player class, so the view with id customPlayerView in the layout must
   * be that class or a subclass, or the cast in bind fails with ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final CustomGSYVideoPlayer customPlayerView;

  @NonNull
  public final ConstraintLayout detailTabBar;

  @NonNull
  public final TabLayout detailTabs;

  @NonNull
  public final LinearLayout discussContainer;

  @NonNull
  public final RecyclerView episodeRecyclerView;

  @NonNull
  public final LinearLayout episodeSection;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final ImageView ivDislike;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivPaymentIcon;

  @NonNull
  public final ImageView ivPlaylist;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final ImageView ivRate;

  /**
   * Bound from R.id.jianjie. The name is kept as the id spells it, because ids without underscores
   * map to field names unchanged.
   */
  @NonNull
  public final TextView jianjie;

  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final TextView movieTitle;

  @NonNull
  public final LinearLayout paymentLayout;

  @NonNull
  public final LinearLayout paymentPriceRow;

  @NonNull
  public final FrameLayout playerContainer;

  /**
   * A second player view, looked up separately from customPlayerView, so the layout must contain
   * both ids for bind to succeed.
   */
  @NonNull
  public final GSYADVideoPlayer prerollAdPlayer;

  @NonNull
  public final LinearLayout recommendContainer;

  @NonNull
  public final RecyclerView recommendRecyclerView;

  /**
   * Not found by id: bind casts the root passed to it, so this is the same object as rootView and
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final LinearLayout sourceButtonContainer;

  @NonNull
  public final LinearLayout sourceContainer;

  @NonNull
  public final TextView sourceLabel;

  @NonNull
  public final TextView tvCommentEmpty;

  @NonNull
  public final TextView tvDislike;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvHotScore;

  @NonNull
  public final TextView tvLangs;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvPaymentBuyNow;

  @NonNull
  public final TextView tvPaymentDesc;

  @NonNull
  public final TextView tvPaymentOpenVip;

  @NonNull
  public final TextView tvPaymentPrice;

  @NonNull
  public final TextView tvPaymentRefresh;

  @NonNull
  public final TextView tvPaymentTitle;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvPlaylist;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvViewerCount;

  @NonNull
  public final TextView updateInfo;

  @NonNull
  public final LinearLayout viewerCountBar;

  @NonNull
  public final TextView yearAndRegion;

  /**
   * Arguments are positional and many share a type, so swapping two TextView or LinearLayout
   * arguments here or in the call at the end of bind would still compile but bind the wrong views.
   * The order must match that call exactly.
   */
  private ActivityMovieDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionDislike, @NonNull LinearLayout actionFavorite,
      @NonNull LinearLayout actionLike, @NonNull LinearLayout actionPlaylist,
      @NonNull LinearLayout actionRate, @NonNull LinearLayout actionRow,
      @NonNull FrameLayout adContainer, @NonNull ImageView adImageView,
      @NonNull LinearLayout btnPaymentBuyNow, @NonNull LinearLayout btnPaymentOpenVip,
      @NonNull TextView btnSendComment, @NonNull LinearLayout commentInputBar,
      @NonNull ProgressBar commentProgress, @NonNull RecyclerView commentRecyclerView,
      @NonNull NestedScrollView contentScrollView, @NonNull CustomGSYVideoPlayer customPlayerView,
      @NonNull ConstraintLayout detailTabBar, @NonNull TabLayout detailTabs,
      @NonNull LinearLayout discussContainer, @NonNull RecyclerView episodeRecyclerView,
      @NonNull LinearLayout episodeSection, @NonNull EditText etComment,
      @NonNull ImageView ivDislike, @NonNull ImageView ivFavorite, @NonNull ImageView ivLike,
      @NonNull ImageView ivPaymentIcon, @NonNull ImageView ivPlaylist, @NonNull ImageView ivPoster,
      @NonNull ImageView ivRate, @NonNull TextView jianjie, @NonNull FrameLayout loadingOverlay,
      @NonNull TextView movieTitle, @NonNull LinearLayout paymentLayout,
      @NonNull LinearLayout paymentPriceRow, @NonNull FrameLayout playerContainer,
      @NonNull GSYADVideoPlayer prerollAdPlayer, @NonNull LinearLayout recommendContainer,
      @NonNull RecyclerView recommendRecyclerView, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView scoreText, @NonNull LinearLayout sourceButtonContainer,
      @NonNull LinearLayout sourceContainer, @NonNull TextView sourceLabel,
      @NonNull TextView tvCommentEmpty, @NonNull TextView tvDislike, @NonNull TextView tvFavorite,
      @NonNull TextView tvHotScore, @NonNull TextView tvLangs, @NonNull TextView tvLike,
      @NonNull TextView tvPaymentBuyNow, @NonNull TextView tvPaymentDesc,
      @NonNull TextView tvPaymentOpenVip, @NonNull TextView tvPaymentPrice,
      @NonNull TextView tvPaymentRefresh, @NonNull TextView tvPaymentTitle,
      @NonNull TextView tvPlayCount, @NonNull TextView tvPlaylist, @NonNull TextView tvRate,
      @NonNull TextView tvViewerCount, @NonNull TextView updateInfo,
      @NonNull LinearLayout viewerCountBar, @NonNull TextView yearAndRegion) {
    // Plain assignments with no checks; the non-null guarantee rests entirely on bind having
    // tested each value before the call.
    this.rootView = rootView;
    this.actionDislike = actionDislike;
    this.actionFavorite = actionFavorite;
    this.actionLike = actionLike;
    this.actionPlaylist = actionPlaylist;
    this.actionRate = actionRate;
    this.actionRow = actionRow;
    this.adContainer = adContainer;
    this.adImageView = adImageView;
    this.btnPaymentBuyNow = btnPaymentBuyNow;
    this.btnPaymentOpenVip = btnPaymentOpenVip;
    this.btnSendComment = btnSendComment;
    this.commentInputBar = commentInputBar;
    this.commentProgress = commentProgress;
    this.commentRecyclerView = commentRecyclerView;
    this.contentScrollView = contentScrollView;
    this.customPlayerView = customPlayerView;
    this.detailTabBar = detailTabBar;
    this.detailTabs = detailTabs;
    this.discussContainer = discussContainer;
    this.episodeRecyclerView = episodeRecyclerView;
    this.episodeSection = episodeSection;
    this.etComment = etComment;
    this.ivDislike = ivDislike;
    this.ivFavorite = ivFavorite;
    this.ivLike = ivLike;
    this.ivPaymentIcon = ivPaymentIcon;
    this.ivPlaylist = ivPlaylist;
    this.ivPoster = ivPoster;
    this.ivRate = ivRate;
    this.jianjie = jianjie;
    this.loadingOverlay = loadingOverlay;
    this.movieTitle = movieTitle;
    this.paymentLayout = paymentLayout;
    this.paymentPriceRow = paymentPriceRow;
    this.playerContainer = playerContainer;
    this.prerollAdPlayer = prerollAdPlayer;
    this.recommendContainer = recommendContainer;
    this.recommendRecyclerView = recommendRecyclerView;
    this.rootLayout = rootLayout;
    this.scoreText = scoreText;
    this.sourceButtonContainer = sourceButtonContainer;
    this.sourceContainer = sourceContainer;
    this.sourceLabel = sourceLabel;
    this.tvCommentEmpty = tvCommentEmpty;
    this.tvDislike = tvDislike;
    this.tvFavorite = tvFavorite;
    this.tvHotScore = tvHotScore;
    this.tvLangs = tvLangs;
    this.tvLike = tvLike;
    this.tvPaymentBuyNow = tvPaymentBuyNow;
    this.tvPaymentDesc = tvPaymentDesc;
    this.tvPaymentOpenVip = tvPaymentOpenVip;
    this.tvPaymentPrice = tvPaymentPrice;
    this.tvPaymentRefresh = tvPaymentRefresh;
    this.tvPaymentTitle = tvPaymentTitle;
    this.tvPlayCount = tvPlayCount;
    this.tvPlaylist = tvPlaylist;
    this.tvRate = tvRate;
    this.tvViewerCount = tvViewerCount;
    this.updateInfo = updateInfo;
    this.viewerCountBar = viewerCountBar;
    this.yearAndRegion = yearAndRegion;
  }

  /**
   * Returns the inflated or bound root, which a caller typically passes to setContentView. It is
   * the same object as the public rootLayout field.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. Following LayoutInflater rules, the root's
   * layout_ attributes are therefore not turned into LayoutParams until the caller adds the root
   * somewhere.
   */
  @NonNull
  public static ActivityMovieDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it directly. When attachToParent is false, parent may be null or non-null and is
   * used only during inflation.
   */
  @NonNull
  public static ActivityMovieDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted. The inflater then returns
    // the layout's own root instead of the parent, which is the view bind needs to cast to
    // ConstraintLayout. Passing parent still lets the inflater build LayoutParams suited to that
    // parent.
    View root = inflater.inflate(R.layout.activity_movie_detail, parent, false);
    // Attaching happens only after inflation, so the parent receives the root with the
    // LayoutParams produced above. A null parent here with attachToParent true ends in a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the root itself, not the parent, keeps getRoot returning the layout's top view
    // whether or not it was attached.
    return bind(root);
  }

  /**
   * Works on any view whose hierarchy has these ids, not only one produced by inflate. The root
   * must be a ConstraintLayout for the cast near the end to succeed. A wrong widget type at any id
   * gives a ClassCastException, while a missing id gives the NullPointerException thrown after the
   * labeled block.
   */
  @NonNull
  public static ActivityMovieDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return, and lands on the
    // error code below. The only normal exit from the block is the constructor call, so reaching
    // the code after the block always means a view was missing.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so only the first missing id is
      // ever reported. If both actionDislike and actionLike were absent, the message would name
      // actionDislike alone.
      id = R.id.actionDislike;
      LinearLayout actionDislike = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (actionDislike == null) {
        break missingId;
      }

      id = R.id.actionFavorite;
      LinearLayout actionFavorite = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (actionFavorite == null) {
        break missingId;
      }

      id = R.id.actionLike;
      LinearLayout actionLike = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (actionLike == null) {
        break missingId;
      }

      id = R.id.actionPlaylist;
      LinearLayout actionPlaylist = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (actionPlaylist == null) {
        break missingId;
      }

      id = R.id.actionRate;
      LinearLayout actionRate = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (actionRate == null) {
        break missingId;
      }

      id = R.id.actionRow;
      LinearLayout actionRow = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (actionRow == null) {
        break missingId;
      }

      // Ids mix snake_case and camelCase. Each field name is the camelCase form, so ad_container
      // becomes adContainer while actionRow stays actionRow. Renaming an id in the layout requires
      // renaming the R.id reference here.
      id = R.id.ad_container;
      FrameLayout adContainer = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_image_view;
      ImageView adImageView = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (adImageView == null) {
        break missingId;
      }

      id = R.id.btn_payment_buy_now;
      LinearLayout btnPaymentBuyNow = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (btnPaymentBuyNow == null) {
        break missingId;
      }

      id = R.id.btn_payment_open_vip;
      LinearLayout btnPaymentOpenVip = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (btnPaymentOpenVip == null) {
        break missingId;
      }

      id = R.id.btn_send_comment;
      TextView btnSendComment = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (btnSendComment == null) {
        break missingId;
      }

      id = R.id.comment_input_bar;
      LinearLayout commentInputBar = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (commentInputBar == null) {
        break missingId;
      }

      id = R.id.comment_progress;
      ProgressBar commentProgress = (ProgressBar) ViewFinder.findChildViewById(id, rootView);
      if (commentProgress == null) {
        break missingId;
      }

      id = R.id.comment_recycler_view;
      RecyclerView commentRecyclerView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (commentRecyclerView == null) {
        break missingId;
      }

      id = R.id.content_scroll_view;
      NestedScrollView contentScrollView = (NestedScrollView) ViewFinder.findChildViewById(id, rootView);
      if (contentScrollView == null) {
        break missingId;
      }

      // The cast is to the app's player subclass. A plain GSY player under this id would pass the
      // null check and then fail on the cast.
      id = R.id.customPlayerView;
      CustomGSYVideoPlayer customPlayerView = (CustomGSYVideoPlayer) ViewFinder.findChildViewById(id, rootView);
      if (customPlayerView == null) {
        break missingId;
      }

      id = R.id.detailTabBar;
      ConstraintLayout detailTabBar = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (detailTabBar == null) {
        break missingId;
      }

      id = R.id.detailTabs;
      TabLayout detailTabs = (TabLayout) ViewFinder.findChildViewById(id, rootView);
      if (detailTabs == null) {
        break missingId;
      }

      id = R.id.discussContainer;
      LinearLayout discussContainer = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (discussContainer == null) {
        break missingId;
      }

      id = R.id.episode_recycler_view;
      RecyclerView episodeRecyclerView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (episodeRecyclerView == null) {
        break missingId;
      }

      id = R.id.episode_section;
      LinearLayout episodeSection = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (episodeSection == null) {
        break missingId;
      }

      id = R.id.et_comment;
      EditText etComment = (EditText) ViewFinder.findChildViewById(id, rootView);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.ivDislike;
      ImageView ivDislike = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivDislike == null) {
        break missingId;
      }

      id = R.id.ivFavorite;
      ImageView ivFavorite = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivPaymentIcon;
      ImageView ivPaymentIcon = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivPaymentIcon == null) {
        break missingId;
      }

      id = R.id.ivPlaylist;
      ImageView ivPlaylist = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivPlaylist == null) {
        break missingId;
      }

      id = R.id.ivPoster;
      ImageView ivPoster = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.ivRate;
      ImageView ivRate = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivRate == null) {
        break missingId;
      }

      id = R.id.jianjie;
      TextView jianjie = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (jianjie == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.movieTitle;
      TextView movieTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (movieTitle == null) {
        break missingId;
      }

      id = R.id.payment_layout;
      LinearLayout paymentLayout = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (paymentLayout == null) {
        break missingId;
      }

      id = R.id.payment_price_row;
      LinearLayout paymentPriceRow = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (paymentPriceRow == null) {
        break missingId;
      }

      id = R.id.player_container;
      FrameLayout playerContainer = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (playerContainer == null) {
        break missingId;
      }

      // Cast to the library's ad player type. As with the other casts, a different widget type
      // under this id throws ClassCastException here, not the missing-view error.
      id = R.id.preroll_ad_player;
      GSYADVideoPlayer prerollAdPlayer = (GSYADVideoPlayer) ViewFinder.findChildViewById(id, rootView);
      if (prerollAdPlayer == null) {
        break missingId;
      }

      id = R.id.recommendContainer;
      LinearLayout recommendContainer = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (recommendContainer == null) {
        break missingId;
      }

      id = R.id.recommend_recycler_view;
      RecyclerView recommendRecyclerView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (recommendRecyclerView == null) {
        break missingId;
      }

      // This cast cannot take the break path, so it does not update id. If the root is not a
      // ConstraintLayout, the ClassCastException escapes bind directly instead of producing a
      // missing-view message.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Lookups resume after the root cast. Because id is reassigned before each find, the
      // reported id is always the one just tried, not the last one that succeeded before the cast.
      id = R.id.scoreText;
      TextView scoreText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.source_button_container;
      LinearLayout sourceButtonContainer = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (sourceButtonContainer == null) {
        break missingId;
      }

      id = R.id.source_container;
      LinearLayout sourceContainer = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (sourceContainer == null) {
        break missingId;
      }

      id = R.id.source_label;
      TextView sourceLabel = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (sourceLabel == null) {
        break missingId;
      }

      id = R.id.tv_comment_empty;
      TextView tvCommentEmpty = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvCommentEmpty == null) {
        break missingId;
      }

      id = R.id.tvDislike;
      TextView tvDislike = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvDislike == null) {
        break missingId;
      }

      id = R.id.tvFavorite;
      TextView tvFavorite = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tvHotScore;
      TextView tvHotScore = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvHotScore == null) {
        break missingId;
      }

      id = R.id.tvLangs;
      TextView tvLangs = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvLangs == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_payment_buy_now;
      TextView tvPaymentBuyNow = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvPaymentBuyNow == null) {
        break missingId;
      }

      id = R.id.tv_payment_desc;
      TextView tvPaymentDesc = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvPaymentDesc == null) {
        break missingId;
      }

      id = R.id.tv_payment_open_vip;
      TextView tvPaymentOpenVip = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvPaymentOpenVip == null) {
        break missingId;
      }

      id = R.id.tv_payment_price;
      TextView tvPaymentPrice = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvPaymentPrice == null) {
        break missingId;
      }

      id = R.id.tv_payment_refresh;
      TextView tvPaymentRefresh = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvPaymentRefresh == null) {
        break missingId;
      }

      id = R.id.tv_payment_title;
      TextView tvPaymentTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvPaymentTitle == null) {
        break missingId;
      }

      id = R.id.tvPlayCount;
      TextView tvPlayCount = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tvPlaylist;
      TextView tvPlaylist = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvPlaylist == null) {
        break missingId;
      }

      id = R.id.tvRate;
      TextView tvRate = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tvViewerCount;
      TextView tvViewerCount = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvViewerCount == null) {
        break missingId;
      }

      id = R.id.update_info;
      TextView updateInfo = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (updateInfo == null) {
        break missingId;
      }

      id = R.id.viewer_count_bar;
      LinearLayout viewerCountBar = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (viewerCountBar == null) {
        break missingId;
      }

      // Last lookup. Once it passes, every value handed to the constructor has been checked, and
      // the constructor call is reached.
      id = R.id.yearAndRegion;
      TextView yearAndRegion = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (yearAndRegion == null) {
        break missingId;
      }

      // rootLayout is passed twice, as the first argument that becomes the private rootView and
      // again as the public rootLayout, so both fields end up holding the same object.
      return new ActivityMovieDetailBinding(rootLayout, actionDislike, actionFavorite, actionLike,
          actionPlaylist, actionRate, actionRow, adContainer, adImageView, btnPaymentBuyNow,
          btnPaymentOpenVip, btnSendComment, commentInputBar, commentProgress, commentRecyclerView,
          contentScrollView, customPlayerView, detailTabBar, detailTabs, discussContainer,
          episodeRecyclerView, episodeSection, etComment, ivDislike, ivFavorite, ivLike,
          ivPaymentIcon, ivPlaylist, ivPoster, ivRate, jianjie, loadingOverlay, movieTitle,
          paymentLayout, paymentPriceRow, playerContainer, prerollAdPlayer, recommendContainer,
          recommendRecyclerView, rootLayout, scoreText, sourceButtonContainer, sourceContainer,
          sourceLabel, tvCommentEmpty, tvDislike, tvFavorite, tvHotScore, tvLangs, tvLike,
          tvPaymentBuyNow, tvPaymentDesc, tvPaymentOpenVip, tvPaymentPrice, tvPaymentRefresh,
          tvPaymentTitle, tvPlayCount, tvPlaylist, tvRate, tvViewerCount, updateInfo, viewerCountBar,
          yearAndRegion);
    }
    // id still holds the identifier whose lookup returned null. Resources.getResourceName turns it
    // into the package:type/entry form. For example, if tv_payment_price were absent, the lookups
    // before it would succeed, id would be R.id.tv_payment_price, and the name would end with
    // id/tv_payment_price.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partial binding. The message carries the resource name from the line above, which points
    // directly at the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
