/*
 * Binds the item_source layout to a holder of three required views: an episode-count text, an icon
 * and a name text. inflate builds the view tree and passes its root to bind. bind looks up the
 * three ids in order and throws a NullPointerException naming the first that is absent.
 */
package com.talvoza.mymovie.databinding;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvoza.mymovie.R;

public final class ItemSourceBinding {
    private final LinearLayout rootView;

    public final TextView sourceEpisodeCount;

    public final ImageView sourceIcon;

    public final TextView sourceName;

    private ItemSourceBinding(LinearLayout rootView, TextView sourceEpisodeCount,
            ImageView sourceIcon, TextView sourceName) {
        this.rootView = rootView;
        this.sourceEpisodeCount = sourceEpisodeCount;
        this.sourceIcon = sourceIcon;
        this.sourceName = sourceName;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemSourceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSourceBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the return value is the item's own root. When attachToParent
        // is true the root is added by hand, and parent must be non-null.
        View root = inflater.inflate(R.layout.item_source, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSourceBinding bind(View rootView) {
        int id;
        // A null lookup breaks to the error code with id still set to that lookup's id. The return
        // runs only when all three lookups succeed.
        missingId: {
            id = R.id.sourceEpisodeCount;
            TextView sourceEpisodeCount = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (sourceEpisodeCount == null) {
                break missingId;
            }

            id = R.id.sourceIcon;
            ImageView sourceIcon = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (sourceIcon == null) {
                break missingId;
            }

            id = R.id.sourceName;
            TextView sourceName = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (sourceName == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a LinearLayout.
            return new ItemSourceBinding((LinearLayout) rootView, sourceEpisodeCount, sourceIcon,
                    sourceName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
