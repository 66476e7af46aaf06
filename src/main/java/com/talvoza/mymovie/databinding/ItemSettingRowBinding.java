/*
 * Binds the item_setting_row layout to a holder of five required views under a LinearLayout root:
 * two images, a FrameLayout and two text views. inflate creates the tree without attaching it
 * during inflation and then calls bind. bind checks each id in turn and throws, naming the first
 * one it cannot find.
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

import com.talvoza.mymovie.R;

public final class ItemSettingRowBinding {
    private final LinearLayout rootView;

    public final ImageView rowArrow;

    public final ImageView rowIcon;

    public final FrameLayout rowIconBg;

    public final TextView rowTitle;

    public final TextView rowValue;

    private ItemSettingRowBinding(LinearLayout rootView, ImageView rowArrow, ImageView rowIcon,
            FrameLayout rowIconBg, TextView rowTitle, TextView rowValue) {
        this.rootView = rootView;
        this.rowArrow = rowArrow;
        this.rowIcon = rowIcon;
        this.rowIconBg = rowIconBg;
        this.rowTitle = rowTitle;
        this.rowValue = rowValue;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemSettingRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSettingRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false and calling addView afterwards keeps the returned view
        // as the item root itself. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.item_setting_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSettingRowBinding bind(View rootView) {
        // Tracks the id of the current lookup, so the message after the block can name the view
        // that was missing.
        int id;
        // Any null lookup breaks out here and skips the return. For example, if row_icon_bg is
        // absent, row_arrow and row_icon are found first, the message names row_icon_bg, and
        // row_title and row_value are never checked.
        missingId: {
            id = R.id.row_arrow;
            ImageView rowArrow = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (rowArrow == null) {
                break missingId;
            }

            id = R.id.row_icon;
            ImageView rowIcon = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (rowIcon == null) {
                break missingId;
            }

            id = R.id.row_icon_bg;
            FrameLayout rowIconBg = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (rowIconBg == null) {
                break missingId;
            }

            id = R.id.row_title;
            TextView rowTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (rowTitle == null) {
                break missingId;
            }

            id = R.id.row_value;
            TextView rowValue = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (rowValue == null) {
                break missingId;
            }

            return new ItemSettingRowBinding((LinearLayout) rootView, rowArrow, rowIcon, rowIconBg,
                    rowTitle, rowValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
