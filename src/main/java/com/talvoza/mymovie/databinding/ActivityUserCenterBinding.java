/*
 * Binds the user-center screen layout to typed references for its 44 named parts, nine of which
 * are themselves bindings over included sub-layouts. inflate builds R.layout.activity_user_center
 * and passes its root to bind. bind walks the IDs in a fixed order and wraps each included root
 * with ItemUserActionBinding.bind or ItemUserStatBinding.bind as soon as it is found. It throws
 * for the first ID it cannot resolve. Only when every lookup succeeds does the private constructor
 * store the references, so none of the looked-up views in a returned binding is null.
 */
package com.talvoza.mymovie.databinding;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;
import com.talvoza.mymovie.R;

public final class ActivityUserCenterBinding implements ViewBinding {
   /**
    * The five action fields hold nested bindings built from included rows, not the row views
    * themselves. Code that needs a row's children goes through these objects.
    */
   @NonNull
   public final ItemUserActionBinding actionHistory;

   @NonNull
   public final ItemUserActionBinding actionPlaylists;

   @NonNull
   public final ItemUserActionBinding actionRequests;

   @NonNull
   public final ItemUserActionBinding actionSettings;

   @NonNull
   public final ItemUserActionBinding actionVip;

   @NonNull
   public final FrameLayout avatarContainer;

   @NonNull
   public final BottomNavigationView bottomNavigation;

   @NonNull
   public final TextView btnMoreHistory;

   @NonNull
   public final TextView btnRecharge;

   @NonNull
   public final TextView btnVipAction;

   @NonNull
   public final MaterialCardView cardVip;

   @NonNull
   public final MaterialCardView cardWallet;

   @NonNull
   public final LinearLayout emptyActivities;

   @NonNull
   public final ImageView ivAvatar;

   @NonNull
   public final ImageView ivSettings;

   @NonNull
   public final ImageView ivVipBadgeIcon;

   @NonNull
   public final ImageView ivVipCardIcon;

   @NonNull
   public final LinearLayout rowEmail;

   @NonNull
   public final RecyclerView rvActivities;

   @NonNull
   public final RecyclerView rvRecentWatch;

   @NonNull
   public final NestedScrollView scrollView;

   @NonNull
   public final LinearLayout sectionRecentWatch;

   /**
    * Like the action fields, the four stat fields are nested bindings, here of type
    * ItemUserStatBinding, each built from the view found under its own ID.
    */
   @NonNull
   public final ItemUserStatBinding statFavorite;

   @NonNull
   public final ItemUserStatBinding statRating;

   @NonNull
   public final ItemUserStatBinding statRequest;

   @NonNull
   public final ItemUserStatBinding statWatch;

   @NonNull
   public final SwipeRefreshLayout swipeRefresh;

   @NonNull
   public final TextView tvActivitiesEmptyTitle;

   @NonNull
   public final TextView tvAvatarLetter;

   @NonNull
   public final TextView tvBalance;

   @NonNull
   public final TextView tvCoin;

   @NonNull
   public final TextView tvDisplayName;

   @NonNull
   public final TextView tvEmail;

   @NonNull
   public final TextView tvJoinDate;

   @NonNull
   public final TextView tvUsername;

   @NonNull
   public final TextView tvVipBadge;

   @NonNull
   public final TextView tvVipCardTitle;

   @NonNull
   public final TextView tvVipExpire;

   @NonNull
   public final TextView tvVipRemain;

   @NonNull
   public final LinearLayout vipBadge;

   @NonNull
   public final LinearLayout vipCardContent;

   @NonNull
   public final FrameLayout vipCardIconBg;

   @NonNull
   public final LinearLayout walletBalance;

   @NonNull
   public final LinearLayout walletCoin;

   /**
    * Kept private and exposed only through getRoot; it is the same view bind received, cast to
    * ConstraintLayout.
    */
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * Private so that instances come only from bind, which has already checked each looked-up view
    * for null. The argument order must match the new-expression in bind, since many parameters
    * share a type and a swap would still compile.
    */
   private ActivityUserCenterBinding(@NonNull ConstraintLayout rootView,
       @NonNull ItemUserActionBinding actionHistory,
       @NonNull ItemUserActionBinding actionPlaylists,
       @NonNull ItemUserActionBinding actionRequests,
       @NonNull ItemUserActionBinding actionSettings, @NonNull ItemUserActionBinding actionVip,
       @NonNull FrameLayout avatarContainer, @NonNull BottomNavigationView bottomNavigation,
       @NonNull TextView btnMoreHistory, @NonNull TextView btnRecharge,
       @NonNull TextView btnVipAction, @NonNull MaterialCardView cardVip,
       @NonNull MaterialCardView cardWallet, @NonNull LinearLayout emptyActivities,
       @NonNull ImageView ivAvatar, @NonNull ImageView ivSettings,
       @NonNull ImageView ivVipBadgeIcon, @NonNull ImageView ivVipCardIcon,
       @NonNull LinearLayout rowEmail, @NonNull RecyclerView rvActivities,
       @NonNull RecyclerView rvRecentWatch, @NonNull NestedScrollView scrollView,
       @NonNull LinearLayout sectionRecentWatch, @NonNull ItemUserStatBinding statFavorite,
       @NonNull ItemUserStatBinding statRating, @NonNull ItemUserStatBinding statRequest,
       @NonNull ItemUserStatBinding statWatch, @NonNull SwipeRefreshLayout swipeRefresh,
       @NonNull TextView tvActivitiesEmptyTitle, @NonNull TextView tvAvatarLetter,
       @NonNull TextView tvBalance, @NonNull TextView tvCoin, @NonNull TextView tvDisplayName,
       @NonNull TextView tvEmail, @NonNull TextView tvJoinDate, @NonNull TextView tvUsername,
       @NonNull TextView tvVipBadge, @NonNull TextView tvVipCardTitle, @NonNull TextView tvVipExpire,
       @NonNull TextView tvVipRemain, @NonNull LinearLayout vipBadge,
       @NonNull LinearLayout vipCardContent, @NonNull FrameLayout vipCardIconBg,
       @NonNull LinearLayout walletBalance, @NonNull LinearLayout walletCoin) {
      // Plain assignments with no checks. The @NonNull annotations document the contract that bind
      // enforces; they do nothing at run time.
      this.rootView = rootView;
      this.actionHistory = actionHistory;
      this.actionPlaylists = actionPlaylists;
      this.actionRequests = actionRequests;
      this.actionSettings = actionSettings;
      this.actionVip = actionVip;
      this.avatarContainer = avatarContainer;
      this.bottomNavigation = bottomNavigation;
      this.btnMoreHistory = btnMoreHistory;
      this.btnRecharge = btnRecharge;
      this.btnVipAction = btnVipAction;
      this.cardVip = cardVip;
      this.cardWallet = cardWallet;
      this.emptyActivities = emptyActivities;
      this.ivAvatar = ivAvatar;
      this.ivSettings = ivSettings;
      this.ivVipBadgeIcon = ivVipBadgeIcon;
      this.ivVipCardIcon = ivVipCardIcon;
      this.rowEmail = rowEmail;
      this.rvActivities = rvActivities;
      this.rvRecentWatch = rvRecentWatch;
      this.scrollView = scrollView;
      this.sectionRecentWatch = sectionRecentWatch;
      this.statFavorite = statFavorite;
      this.statRating = statRating;
      this.statRequest = statRequest;
      this.statWatch = statWatch;
      this.swipeRefresh = swipeRefresh;
      this.tvActivitiesEmptyTitle = tvActivitiesEmptyTitle;
      this.tvAvatarLetter = tvAvatarLetter;
      this.tvBalance = tvBalance;
      this.tvCoin = tvCoin;
      this.tvDisplayName = tvDisplayName;
      this.tvEmail = tvEmail;
      this.tvJoinDate = tvJoinDate;
      this.tvUsername = tvUsername;
      this.tvVipBadge = tvVipBadge;
      this.tvVipCardTitle = tvVipCardTitle;
      this.tvVipExpire = tvVipExpire;
      this.tvVipRemain = tvVipRemain;
      this.vipBadge = vipBadge;
      this.vipCardContent = vipCardContent;
      this.vipCardIconBg = vipCardIconBg;
      this.walletBalance = walletBalance;
      this.walletCoin = walletCoin;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
      // Passes a null parent and false, so the root is neither given container layout params nor
      // attached anywhere.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater never attaches here; the parent only supplies layout params for the root.
      View root = inflater.inflate(R.layout.activity_user_center, parent, false);
      if (attachToParent) {
         // parent is @Nullable, which holds only while attachToParent is false. With true and a
         // null parent, this call throws NullPointerException.
         parent.addView(root);
      }
      // bind runs after any attachment, so if a view is missing, the exception is thrown with the
      // root already added to parent.
      return bind(root);
    }

    @NonNull
    public static ActivityUserCenterBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its ID.
        int id;
        // Each failed lookup exits this block with a break, leaving id as the ID just sought. The
        // return inside means only a break reaches the code after the block. IDs are tried in
        // alphabetical order of name, so the reported ID is the alphabetically first missing one,
        // not the first in the layout.
        missingId: {
            id = R.id.action_history;
            // Fetched as a plain View; its own children are resolved by the nested binding built
            // just below, before the next ID is tried.
            View actionHistory = ViewFinder.findView(id, rootView);
            if (actionHistory == null) {
                // id still holds R.id.action_history at this break, so that is the ID reported.
                break missingId;
            }
            // This call sits inside the block but after the null check. If it throws, the
            // exception leaves bind directly and is not reported through the missing-ID message
            // below. Later IDs such as action_playlists are then never looked up.
            ItemUserActionBinding binding_actionHistory = ItemUserActionBinding.bind(actionHistory);

            // Example of order: if action_playlists is absent, action_history has already been
            // found and bound, id is R.id.action_playlists at the break, and the message names
            // that ID.
            id = R.id.action_playlists;
            View actionPlaylists = ViewFinder.findView(id, rootView);
            if (actionPlaylists == null) {
                break missingId;
            }
            ItemUserActionBinding binding_actionPlaylists = ItemUserActionBinding.bind(actionPlaylists);

            id = R.id.action_requests;
            View actionRequests = ViewFinder.findView(id, rootView);
            if (actionRequests == null) {
                break missingId;
            }
            ItemUserActionBinding binding_actionRequests = ItemUserActionBinding.bind(actionRequests);

            id = R.id.action_settings;
            View actionSettings = ViewFinder.findView(id, rootView);
            if (actionSettings == null) {
                break missingId;
            }
            ItemUserActionBinding binding_actionSettings = ItemUserActionBinding.bind(actionSettings);

            id = R.id.action_vip;
            View actionVip = ViewFinder.findView(id, rootView);
            if (actionVip == null) {
                break missingId;
            }
            ItemUserActionBinding binding_actionVip = ItemUserActionBinding.bind(actionVip);

            // From here until statFavorite, the lookups return concrete widget types that go
            // straight into fields without wrapping.
            id = R.id.avatarContainer;
            FrameLayout avatarContainer = ViewFinder.findView(id, rootView);
            if (avatarContainer == null) {
                break missingId;
            }
            id = R.id.bottomNavigation;
            // Only located here; this class sets no menu, listener or selection on it.
            BottomNavigationView bottomNavigation = ViewFinder.findView(id, rootView);
            if (bottomNavigation == null) {
                break missingId;
            }
            id = R.id.btnMoreHistory;
            TextView btnMoreHistory = ViewFinder.findView(id, rootView);
            if (btnMoreHistory == null) {
                break missingId;
            }
            id = R.id.btnRecharge;
            TextView btnRecharge = ViewFinder.findView(id, rootView);
            if (btnRecharge == null) {
                break missingId;
            }
            id = R.id.btnVipAction;
            TextView btnVipAction = ViewFinder.findView(id, rootView);
            if (btnVipAction == null) {
                break missingId;
            }
            id = R.id.cardVip;
            MaterialCardView cardVip = ViewFinder.findView(id, rootView);
            if (cardVip == null) {
                break missingId;
            }
            id = R.id.cardWallet;
            MaterialCardView cardWallet = ViewFinder.findView(id, rootView);
            if (cardWallet == null) {
                break missingId;
            }
            id = R.id.emptyActivities;
            LinearLayout emptyActivities = ViewFinder.findView(id, rootView);
            if (emptyActivities == null) {
                break missingId;
            }
            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewFinder.findView(id, rootView);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.ivSettings;
            ImageView ivSettings = ViewFinder.findView(id, rootView);
            if (ivSettings == null) {
                break missingId;
            }
            id = R.id.ivVipBadgeIcon;
            ImageView ivVipBadgeIcon = ViewFinder.findView(id, rootView);
            if (ivVipBadgeIcon == null) {
                break missingId;
            }
            id = R.id.ivVipCardIcon;
            ImageView ivVipCardIcon = ViewFinder.findView(id, rootView);
            if (ivVipCardIcon == null) {
                break missingId;
            }
            id = R.id.rowEmail;
            LinearLayout rowEmail = ViewFinder.findView(id, rootView);
            if (rowEmail == null) {
                break missingId;
            }
            // Both RecyclerViews are only found here; no adapter or layout manager is set in this
            // class.
            id = R.id.rvActivities;
            RecyclerView rvActivities = ViewFinder.findView(id, rootView);
            if (rvActivities == null) {
                break missingId;
            }
            id = R.id.rvRecentWatch;
            RecyclerView rvRecentWatch = ViewFinder.findView(id, rootView);
            if (rvRecentWatch == null) {
                break missingId;
            }
            id = R.id.scrollView;
            NestedScrollView scrollView = ViewFinder.findView(id, rootView);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.sectionRecentWatch;
            LinearLayout sectionRecentWatch = ViewFinder.findView(id, rootView);
            if (sectionRecentWatch == null) {
                break missingId;
            }
            // The stat rows follow the same pattern as the action rows: a plain View lookup, a
            // null check, then ItemUserStatBinding.bind on the found view. For example, if
            // statFavorite is absent, id is R.id.statFavorite at the break and the message ends in
            // id/statFavorite.
            id = R.id.statFavorite;
            View statFavorite = ViewFinder.findView(id, rootView);
            if (statFavorite == null) {
                break missingId;
            }
            ItemUserStatBinding binding_statFavorite = ItemUserStatBinding.bind(statFavorite);

            id = R.id.statRating;
            View statRating = ViewFinder.findView(id, rootView);
            if (statRating == null) {
                break missingId;
            }
            ItemUserStatBinding binding_statRating = ItemUserStatBinding.bind(statRating);

            id = R.id.statRequest;
            View statRequest = ViewFinder.findView(id, rootView);
            if (statRequest == null) {
                break missingId;
            }
            ItemUserStatBinding binding_statRequest = ItemUserStatBinding.bind(statRequest);

            id = R.id.statWatch;
            View statWatch = ViewFinder.findView(id, rootView);
            if (statWatch == null) {
                break missingId;
            }
            // statWatch is the last nested binding; every later lookup is a direct widget.
            ItemUserStatBinding binding_statWatch = ItemUserStatBinding.bind(statWatch);

            id = R.id.swipeRefresh;
            // Like the other containers, it is only found by ID; no refresh listener or colours
            // are set in this class.
            SwipeRefreshLayout swipeRefresh = ViewFinder.findView(id, rootView);
            if (swipeRefresh == null) {
                break missingId;
            }
            id = R.id.tvActivitiesEmptyTitle;
            TextView tvActivitiesEmptyTitle = ViewFinder.findView(id, rootView);
            if (tvActivitiesEmptyTitle == null) {
                break missingId;
            }
            id = R.id.tvAvatarLetter;
            TextView tvAvatarLetter = ViewFinder.findView(id, rootView);
            if (tvAvatarLetter == null) {
                break missingId;
            }
            id = R.id.tvBalance;
            TextView tvBalance = ViewFinder.findView(id, rootView);
            if (tvBalance == null) {
                break missingId;
            }
            id = R.id.tvCoin;
            TextView tvCoin = ViewFinder.findView(id, rootView);
            if (tvCoin == null) {
                break missingId;
            }
            id = R.id.tvDisplayName;
            TextView tvDisplayName = ViewFinder.findView(id, rootView);
            if (tvDisplayName == null) {
                break missingId;
            }
            id = R.id.tvEmail;
            TextView tvEmail = ViewFinder.findView(id, rootView);
            if (tvEmail == null) {
                break missingId;
            }
            id = R.id.tvJoinDate;
            TextView tvJoinDate = ViewFinder.findView(id, rootView);
            if (tvJoinDate == null) {
                break missingId;
            }
            id = R.id.tvUsername;
            TextView tvUsername = ViewFinder.findView(id, rootView);
            if (tvUsername == null) {
                break missingId;
            }
            id = R.id.tvVipBadge;
            TextView tvVipBadge = ViewFinder.findView(id, rootView);
            if (tvVipBadge == null) {
                break missingId;
            }
            id = R.id.tvVipCardTitle;
            TextView tvVipCardTitle = ViewFinder.findView(id, rootView);
            if (tvVipCardTitle == null) {
                break missingId;
            }
            id = R.id.tvVipExpire;
            TextView tvVipExpire = ViewFinder.findView(id, rootView);
            if (tvVipExpire == null) {
                break missingId;
            }
            id = R.id.tvVipRemain;
            TextView tvVipRemain = ViewFinder.findView(id, rootView);
            if (tvVipRemain == null) {
                break missingId;
            }
            id = R.id.vipBadge;
            LinearLayout vipBadge = ViewFinder.findView(id, rootView);
            if (vipBadge == null) {
                break missingId;
            }
            id = R.id.vipCardContent;
            LinearLayout vipCardContent = ViewFinder.findView(id, rootView);
            if (vipCardContent == null) {
                break missingId;
            }
            id = R.id.vipCardIconBg;
            FrameLayout vipCardIconBg = ViewFinder.findView(id, rootView);
            if (vipCardIconBg == null) {
                break missingId;
            }
            id = R.id.walletBalance;
            LinearLayout walletBalance = ViewFinder.findView(id, rootView);
            if (walletBalance == null) {
                break missingId;
            }
            // walletCoin is the last lookup; reaching the return below means all 44 parts were
            // found.
            id = R.id.walletCoin;
            LinearLayout walletCoin = ViewFinder.findView(id, rootView);
            if (walletCoin == null) {
                break missingId;
            }
            // Only now is rootView cast, so a root that is not a ConstraintLayout fails with
            // ClassCastException after every lookup has succeeded, never with the missing-view
            // message. The constructor receives the nested bindings, not the raw included views.
            return new ActivityUserCenterBinding((ConstraintLayout) rootView, binding_actionHistory,
                binding_actionPlaylists, binding_actionRequests, binding_actionSettings,
                binding_actionVip, avatarContainer, bottomNavigation, btnMoreHistory, btnRecharge,
                btnVipAction, cardVip, cardWallet, emptyActivities, ivAvatar, ivSettings,
                ivVipBadgeIcon, ivVipCardIcon, rowEmail, rvActivities, rvRecentWatch, scrollView,
                sectionRecentWatch, binding_statFavorite, binding_statRating, binding_statRequest,
                binding_statWatch, swipeRefresh, tvActivitiesEmptyTitle, tvAvatarLetter, tvBalance,
                tvCoin, tvDisplayName, tvEmail, tvJoinDate, tvUsername, tvVipBadge, tvVipCardTitle,
                tvVipExpire, tvVipRemain, vipBadge, vipCardContent, vipCardIconBg, walletBalance,
                walletCoin);
        }
        // Reached only by a break, with id naming the first missing view. The message carries the
        // full resource name, for example com.talvoza.mymovie:id/walletCoin.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception type is NullPointerException even though nothing was dereferenced, so
        // callers catching by type must use that class.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
 }
