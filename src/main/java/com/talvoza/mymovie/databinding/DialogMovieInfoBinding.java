/*
 * Gives typed access to the eighteen child views of the dialog_movie_info layout under a
 * LinearLayout root: seven LinearLayout containers, ten TextViews and one ImageView. inflate
 * builds the tree and hands the root to bind. bind looks up each id in alphabetical order of its
 * name, stops at the first one not found, and otherwise passes all views to the private
 * constructor. The fields are final and only bind constructs the class, so each field is set once
 * and is never null in a built binding.
 */
package com.talvoza.mymovie.databinding;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvoza.mymovie.R;

public final class DialogMovieInfoBinding {
  /**
   * The root is private and reached only through getRoot, which returns the same LinearLayout that
   * bind was given.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The seven fields ending in Container are all LinearLayouts. bind casts each of their lookups
   * to LinearLayout, so a different view class under one of their ids throws ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public final LinearLayout actorContainer;

  @NonNull
  public final LinearLayout aliasContainer;

  @NonNull
  public final LinearLayout areaContainer;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView detailActor;

  @NonNull
  public final TextView detailAlias;

  @NonNull
  public final TextView detailArea;

  @NonNull
  public final TextView detailContent;

  @NonNull
  public final TextView detailDirector;

  @NonNull
  public final TextView detailMovieTitle;

  @NonNull
  public final TextView detailType;

  @NonNull
  public final TextView detailWriter;

  @NonNull
  public final TextView detailYear;

  @NonNull
  public final LinearLayout directorContainer;

  @NonNull
  public final TextView movieInfoTitle;

  @NonNull
  public final LinearLayout typeContainer;

  @NonNull
  public final LinearLayout writerContainer;

  @NonNull
  public final LinearLayout yearContainer;

  /**
   * Parameters are positional and ten of them are TextViews, so swapping two still compiles but
   * binds the wrong view to a field. Keep this order in step with the call in bind.
   */
  private DialogMovieInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actorContainer, @NonNull LinearLayout aliasContainer,
      @NonNull LinearLayout areaContainer, @NonNull ImageView closeButton,
      @NonNull TextView detailActor, @NonNull TextView detailAlias, @NonNull TextView detailArea,
      @NonNull TextView detailContent, @NonNull TextView detailDirector,
      @NonNull TextView detailMovieTitle, @NonNull TextView detailType,
      @NonNull TextView detailWriter, @NonNull TextView detailYear,
      @NonNull LinearLayout directorContainer, @NonNull TextView movieInfoTitle,
      @NonNull LinearLayout typeContainer, @NonNull LinearLayout writerContainer,
      @NonNull LinearLayout yearContainer) {
    this.rootView = rootView;
    this.actorContainer = actorContainer;
    this.aliasContainer = aliasContainer;
    this.areaContainer = areaContainer;
    this.closeButton = closeButton;
    this.detailActor = detailActor;
    this.detailAlias = detailAlias;
    this.detailArea = detailArea;
    this.detailContent = detailContent;
    this.detailDirector = detailDirector;
    this.detailMovieTitle = detailMovieTitle;
    this.detailType = detailType;
    this.detailWriter = detailWriter;
    this.detailYear = detailYear;
    this.directorContainer = directorContainer;
    this.movieInfoTitle = movieInfoTitle;
    this.typeContainer = typeContainer;
    this.writerContainer = writerContainer;
    this.yearContainer = yearContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMovieInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is a detached tree that the caller must add to
    // a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMovieInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached. A parent passed here only supplies layout params, and
    // attachToParent decides whether addView runs, which needs a non-null parent when the flag is
    // true.
    View root = inflater.inflate(R.layout.dialog_movie_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMovieInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The checks run in alphabetical order of the id names, which fixes the error reported when
    // several views are missing. With both detail_year and year_container absent, the block breaks
    // at detail_year and names it.
    missingId: {
      id = R.id.actor_container;
      LinearLayout actorContainer = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (actorContainer == null) {
        break missingId;
      }

      id = R.id.alias_container;
      LinearLayout aliasContainer = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (aliasContainer == null) {
        break missingId;
      }

      id = R.id.area_container;
      LinearLayout areaContainer = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (areaContainer == null) {
        break missingId;
      }

      // This is the only ImageView in the binding; its cast fails with ClassCastException if
      // close_button names a view of another type.
      id = R.id.close_button;
      ImageView closeButton = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.detail_actor;
      TextView detailActor = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (detailActor == null) {
        break missingId;
      }

      id = R.id.detail_alias;
      TextView detailAlias = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (detailAlias == null) {
        break missingId;
      }

      id = R.id.detail_area;
      TextView detailArea = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (detailArea == null) {
        break missingId;
      }

      id = R.id.detail_content;
      TextView detailContent = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (detailContent == null) {
        break missingId;
      }

      id = R.id.detail_director;
      TextView detailDirector = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (detailDirector == null) {
        break missingId;
      }

      id = R.id.detail_movie_title;
      TextView detailMovieTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (detailMovieTitle == null) {
        break missingId;
      }

      id = R.id.detail_type;
      TextView detailType = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (detailType == null) {
        break missingId;
      }

      id = R.id.detail_writer;
      TextView detailWriter = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (detailWriter == null) {
        break missingId;
      }

      id = R.id.detail_year;
      TextView detailYear = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (detailYear == null) {
        break missingId;
      }

      id = R.id.director_container;
      LinearLayout directorContainer = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (directorContainer == null) {
        break missingId;
      }

      // movieInfoTitle is a separate TextView from detailMovieTitle, and both ids must be present
      // for bind to succeed.
      id = R.id.movie_info_title;
      TextView movieInfoTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (movieInfoTitle == null) {
        break missingId;
      }

      id = R.id.type_container;
      LinearLayout typeContainer = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (typeContainer == null) {
        break missingId;
      }

      id = R.id.writer_container;
      LinearLayout writerContainer = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (writerContainer == null) {
        break missingId;
      }

      id = R.id.year_container;
      LinearLayout yearContainer = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (yearContainer == null) {
        break missingId;
      }

      // All eighteen lookups passed, so every argument is non-null; the root cast requires the
      // layout's top view to be a LinearLayout.
      return new DialogMovieInfoBinding((LinearLayout) rootView, actorContainer, aliasContainer,
          areaContainer, closeButton, detailActor, detailAlias, detailArea, detailContent,
          detailDirector, detailMovieTitle, detailType, detailWriter, detailYear, directorContainer,
          movieInfoTitle, typeContainer, writerContainer, yearContainer);
    }
    // This is reached only through a break, when id still holds the id of the view that was not
    // found. getResourceName turns it into the full resource name quoted in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
