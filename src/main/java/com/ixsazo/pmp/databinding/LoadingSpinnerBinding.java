/*
 * View binding for the loading spinner layout. inflate builds the view tree from
 * Resources.layout.loading_spinner and optionally attaches it to a parent. bind then finds the
 * required progress bar and wraps both views in a holder whose fields never change.
 */
package com.ixsazo.pmp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ixsazo.pmp.Resources;

import androidx.viewbinding.ViewBindings;

public final class LoadingSpinnerBinding {
    private final LinearLayout rootView;

    public final ProgressBar progressBar;

    private LoadingSpinnerBinding(LinearLayout rootView, ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static LoadingSpinnerBinding bind(View rootView) {
        int id = Resources.id.progressBar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        // A missing progress bar fails at once with the ID's resource name, so a layout edit that
        // drops it surfaces here rather than as a later null dereference.
        if (progressBar == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            // The cast throws if the root is not a LinearLayout.
            return new LoadingSpinnerBinding((LinearLayout) rootView, progressBar);
        }
    }

    public static LoadingSpinnerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoadingSpinnerBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attach false and then calling addView keeps root as the inflated view
        // itself; attachToParent true with a null parent throws.
        View root = inflater.inflate(Resources.layout.loading_spinner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
