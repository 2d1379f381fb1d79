// Stand-in for material-dialogs' MaterialDialog: a plain android.app.Dialog whose content view is the
// Builder's custom layout (inside a ScrollView when asked); no title, buttons or theming.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ScrollView;

public class MaterialDialog extends Dialog {

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With no custom layout this stub sets no content view at all, unlike material-dialogs,
        // whose dialog always inflates its own layout.
        if (builder.customViewRes != 0) {
            if (builder.wrapInScroll) {
                ScrollView scroll = new ScrollView(builder.context);
                View content = LayoutInflater.from(builder.context).inflate(builder.customViewRes, scroll, false);
                scroll.addView(content);
                setContentView(scroll, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                setContentView(builder.customViewRes);
            }
        }
    }

    public static class Builder {
        private final Context context;
        private int customViewRes;
        private boolean wrapInScroll;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            customViewRes = layoutRes;
            wrapInScroll = wrapInScrollView;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }
}
