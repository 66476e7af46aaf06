/*
 * Wraps the inflated search-result screen in an object that holds a typed reference to each of its
 * named views. Both inflate methods build R.layout.activity_search_result and pass its root to
 * bind, which can also take a root inflated elsewhere. bind looks up every view by ID in a fixed
 * order, then either returns a filled binding or throws for the first view it cannot find. The
 * fields are final and set once in the private constructor, and getRoot returns the same root that
 * bind received.
 */
package com.talvoza.mymovie.databinding;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvoza.mymovie.R;

public final class ActivitySearchResultBinding implements ViewBinding {
   @NonNull
   public final ImageView backButton;

   @NonNull
   public final ImageView clearSearchButton;

   @NonNull
   public final LinearLayout emptyView;

   @NonNull
   public final TextView errorMessage;

   @NonNull
   public final LinearLayout errorView;

   @NonNull
   public final FrameLayout loadingView;

   /**
    * Set from the same cast root that becomes rootView, so main and getRoot() refer to one object.
    */
   @NonNull
   public final ConstraintLayout main;

   @NonNull
   public final Button retryButton;

   @NonNull
   public final EditText searchInput;

   @NonNull
   public final CardView searchKuang;

   @NonNull
   public final RecyclerView searchResultRecyclerView;

   @NonNull
   public final ConstraintLayout topBar;

   @NonNull
   private final ConstraintLayout rootView;

   private ActivitySearchResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
       @NonNull ImageView clearSearchButton, @NonNull LinearLayout emptyView,
       @NonNull TextView errorMessage, @NonNull LinearLayout errorView,
       @NonNull FrameLayout loadingView, @NonNull ConstraintLayout main,
       @NonNull Button retryButton, @NonNull EditText searchInput, @NonNull CardView searchKuang,
       @NonNull RecyclerView searchResultRecyclerView, @NonNull ConstraintLayout topBar) {
      this.rootView = rootView;
      this.backButton = backButton;
      this.clearSearchButton = clearSearchButton;
      this.emptyView = emptyView;
      this.errorMessage = errorMessage;
      this.errorView = errorView;
      this.loadingView = loadingView;
      this.main = main;
      this.retryButton = retryButton;
      this.searchInput = searchInput;
      this.searchKuang = searchKuang;
      this.searchResultRecyclerView = searchResultRecyclerView;
      this.topBar = topBar;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
      // Passes a null parent, so the root gets no layout params from a container and is not
      // attached to one.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is passed only so the inflater can build layout params for the root, and the
      // inflater is told not to attach. Attaching is done by hand below, so attachToParent true
      // with a null parent fails at addView.
      View root = inflater.inflate(R.layout.activity_search_result, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ActivitySearchResultBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its ID.
        int id;
        // Each failed lookup breaks out of this labelled block with id still set to the view being
        // sought. The return inside means only a break reaches the throw below. IDs are tried in
        // alphabetical order of name. For example, if searchInput is absent, the seven lookups
        // before it succeed, id is R.id.searchInput at the break, and the message names that ID.
        missingId: {
            id = R.id.backButton;
            ImageView backButton = ViewFinder.findView(id, rootView);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.clearSearchButton;
            ImageView clearSearchButton = ViewFinder.findView(id, rootView);
            if (clearSearchButton == null) {
                break missingId;
            }
            id = R.id.emptyView;
            LinearLayout emptyView = ViewFinder.findView(id, rootView);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.errorMessage;
            TextView errorMessage = ViewFinder.findView(id, rootView);
            if (errorMessage == null) {
                break missingId;
            }
            id = R.id.errorView;
            LinearLayout errorView = ViewFinder.findView(id, rootView);
            if (errorView == null) {
                break missingId;
            }
            id = R.id.loadingView;
            FrameLayout loadingView = ViewFinder.findView(id, rootView);
            if (loadingView == null) {
                break missingId;
            }
            // The root is cast here, between the loadingView and retryButton lookups. A root that
            // is not a ConstraintLayout therefore raises ClassCastException only when the first
            // six views were found; otherwise the missing-view exception comes first.
            ConstraintLayout parentLayout = (ConstraintLayout) rootView;
            id = R.id.retryButton;
            Button retryButton = ViewFinder.findView(id, rootView);
            if (retryButton == null) {
                break missingId;
            }
            id = R.id.searchInput;
            EditText searchInput = ViewFinder.findView(id, rootView);
            if (searchInput == null) {
                break missingId;
            }
            id = R.id.searchKuang;
            CardView searchKuang = ViewFinder.findView(id, rootView);
            if (searchKuang == null) {
                break missingId;
            }
            id = R.id.searchResultRecyclerView;
            RecyclerView searchResultRecyclerView = ViewFinder.findView(id, rootView);
            if (searchResultRecyclerView == null) {
                break missingId;
            }
            id = R.id.topBar;
            ConstraintLayout topBar = ViewFinder.findView(id, rootView);
            if (topBar == null) {
                break missingId;
            }
            // The same cast is repeated for rootView; the earlier cast has already proved the
            // type, so this one cannot fail.
            return new ActivitySearchResultBinding((ConstraintLayout) rootView, backButton, clearSearchButton, emptyView, errorMessage, errorView, loadingView, parentLayout, retryButton, searchInput, searchKuang, searchResultRecyclerView, topBar);
        }
        // Turns the numeric ID into its full resource name, for example
        // com.talvoza.mymovie:id/topBar when topBar was the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
 }
