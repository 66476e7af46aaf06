/*
 * Holds typed references to the views of the item_user_request layout: a MaterialCardView holding
 * a more button, linked and reply boxes and ten text views. Callers either inflate the layout
 * through inflate, which always hands the new root to bind, or pass an already inflated view
 * straight to bind. bind resolves each required id in turn. It then either builds the binding or
 * throws with the name of the first id it could not find, so every field of a returned binding is
 * non-null. The fields are final and are set once by the private constructor, which only bind
 * calls.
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

import com.google.android.material.card.MaterialCardView;
import com.talvoza.mymovie.R;

public final class ItemUserRequestBinding {
    /**
     * Root card returned by getRoot. It stays private, so callers reach the root only through that
     * getter, while the child views are public final fields.
     */
    @NonNull
    private final MaterialCardView rootView;
    @NonNull
    public final ImageView btnMore;
    @NonNull
    public final LinearLayout linkedBox;
    @NonNull
    public final LinearLayout replyBox;
    @NonNull
    public final TextView tvActors;
    @NonNull
    public final TextView tvCoin;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvLinkedTitle;
    @NonNull
    public final TextView tvMeta;
    @NonNull
    public final TextView tvReply;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvUpvote;
    private ItemUserRequestBinding(@NonNull MaterialCardView rootView, @NonNull ImageView btnMore,
                                   @NonNull LinearLayout linkedBox, @NonNull LinearLayout replyBox,
                                   @NonNull TextView tvActors, @NonNull TextView tvCoin,
                                   @NonNull TextView tvDescription, @NonNull TextView tvLinkedTitle,
                                   @NonNull TextView tvMeta, @NonNull TextView tvReply,
                                   @NonNull TextView tvStatus, @NonNull TextView tvTime,
                                   @NonNull TextView tvTitle, @NonNull TextView tvUpvote) {
        this.rootView = rootView;
        this.btnMore = btnMore;
        this.linkedBox = linkedBox;
        this.replyBox = replyBox;
        this.tvActors = tvActors;
        this.tvCoin = tvCoin;
        this.tvDescription = tvDescription;
        this.tvLinkedTitle = tvLinkedTitle;
        this.tvMeta = tvMeta;
        this.tvReply = tvReply;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvUpvote = tvUpvote;
    }

    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so layout attributes on the root are not turned into layout
     * params and nothing is attached.
     */
    @NonNull
    public static ItemUserRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserRequestBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so LayoutInflater can build layout params for the root from it.
        // attachToRoot is always false, so the call returns the inflated root rather than the
        // parent, and attaching is done by hand below. When attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.item_user_request, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs the id checks on the new root, so a layout without any required id fails here
        // with the same exception bind throws.
        return bind(root);
    }

    @NonNull
    public static ItemUserRequestBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up, so after a failed check it still names
        // the missing view for the message below.
        int id;
        // Labeled block used as a forward jump: any failed lookup leaves it with break, skips the
        // constructor call and falls through to the throw. Lookups run in a fixed order and stop
        // at the first null, so if btn_more and tv_title are both absent, only btn_more is
        // reported.
        missingId: {
            id = R.id.btn_more;
            // Each cast assumes the view with this id has the declared type. A view of another
            // type gives ClassCastException rather than the missing-view error.
            ImageView btnMore = (ImageView) ViewFinder.findChildView(id, rootView);
            if (btnMore == null) {
                break missingId;
            }

            id = R.id.linked_box;
            LinearLayout linkedBox = (LinearLayout) ViewFinder.findChildView(id, rootView);
            if (linkedBox == null) {
                break missingId;
            }

            id = R.id.reply_box;
            LinearLayout replyBox = (LinearLayout) ViewFinder.findChildView(id, rootView);
            if (replyBox == null) {
                break missingId;
            }

            id = R.id.tv_actors;
            TextView tvActors = (TextView) ViewFinder.findChildView(id, rootView);
            if (tvActors == null) {
                break missingId;
            }

            id = R.id.tv_coin;
            TextView tvCoin = (TextView) ViewFinder.findChildView(id, rootView);
            if (tvCoin == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = (TextView) ViewFinder.findChildView(id, rootView);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_linked_title;
            TextView tvLinkedTitle = (TextView) ViewFinder.findChildView(id, rootView);
            if (tvLinkedTitle == null) {
                break missingId;
            }

            id = R.id.tv_meta;
            TextView tvMeta = (TextView) ViewFinder.findChildView(id, rootView);
            if (tvMeta == null) {
                break missingId;
            }

            id = R.id.tv_reply;
            TextView tvReply = (TextView) ViewFinder.findChildView(id, rootView);
            if (tvReply == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = (TextView) ViewFinder.findChildView(id, rootView);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = (TextView) ViewFinder.findChildView(id, rootView);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewFinder.findChildView(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_upvote;
            TextView tvUpvote = (TextView) ViewFinder.findChildView(id, rootView);
            if (tvUpvote == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded. The root itself is cast to
            // MaterialCardView, so a layout whose root is another type fails here with
            // ClassCastException.
            return new ItemUserRequestBinding((MaterialCardView) rootView, btnMore, linkedBox, replyBox,
                    tvActors, tvCoin, tvDescription, tvLinkedTitle, tvMeta, tvReply, tvStatus, tvTime,
                    tvTitle, tvUpvote);
        }
        // Turns the failed numeric id into its resource name. For a missing tv_coin, the message
        // then ends in id/tv_coin instead of showing a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
