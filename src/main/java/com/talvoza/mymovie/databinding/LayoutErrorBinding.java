/*
 * Binds the layout_error layout to typed fields for its root container, its error_text TextView
 * and its retry_button Button. bind is the only way to build an instance; it throws with the
 * resource name of the first child it cannot find.
 */
package com.talvoza.mymovie.databinding;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvoza.mymovie.R;

public final class LayoutErrorBinding {
    private final LinearLayout rootView;

    public final LinearLayout errorLayout;

    public final TextView errorText;

    public final Button retryButton;

    private LayoutErrorBinding(LinearLayout rootView, LinearLayout errorLayout,
            TextView errorText, Button retryButton) {
        this.rootView = rootView;
        this.errorLayout = errorLayout;
        this.errorText = errorText;
        this.retryButton = retryButton;
    }

    public View getRoot() {
        return getRootLayout();
    }

    public LinearLayout getRootLayout() {
        return rootView;
    }

    public static LayoutErrorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutErrorBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutErrorBinding bind(View rootView) {
        // Each lookup records its id first, so a missing view can be reported by resource name.
        int id;
        missingId: {
            // No lookup is made for the container. The root itself is cast to LinearLayout before
            // any child is searched, so a root of another class fails at once with
            // ClassCastException.
            LinearLayout errorLayout = (LinearLayout) rootView;

            id = R.id.error_text;
            TextView errorText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.retry_button;
            Button retryButton = (Button) ViewFinder.findChildViewById(id, rootView);
            if (retryButton == null) {
                break missingId;
            }

            // The root is passed twice, so rootView and errorLayout refer to the same object.
            return new LayoutErrorBinding(errorLayout, errorLayout, errorText, retryButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
