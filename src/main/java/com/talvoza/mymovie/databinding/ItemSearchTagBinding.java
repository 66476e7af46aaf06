/*
 * Wraps the item_search_tag layout, whose root is a single TextView with no children to look up,
 * so bind only checks the root and wraps it.
 */
package com.talvoza.mymovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvoza.mymovie.R;

public final class ItemSearchTagBinding {
    private final TextView rootView;

    private ItemSearchTagBinding(TextView rootView) {
        this.rootView = rootView;
    }

    public TextView getRoot() {
        return rootView;
    }

    public static ItemSearchTagBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSearchTagBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_search_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSearchTagBinding bind(View rootView) {
        // The only validation, since there are no children. A non-null root that is not a TextView
        // throws ClassCastException in the next line instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemSearchTagBinding((TextView) rootView);
    }
}
