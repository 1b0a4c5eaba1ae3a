/*
 * Holds the icon and name views of one RecyclerView row, looked up once when the row view is
 * created, and sets the name to a single scrolling line.
 */
package com.media.mirrorscreen;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class AppViewHolder extends RecyclerView.ViewHolder {
    public ImageView appIcon;
    public TextView appName;

    public AppViewHolder(View view) {
        super(view);
        this.appIcon = view.findViewById(R.id.appicon);
        this.appName = view.findViewById(R.id.appname);
        // Marquee scrolling only runs while the TextView is both selected and single-line, which
        // the next two calls set.
        this.appName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        this.appName.setSelected(true);
        this.appName.setSingleLine(true);
    }
}
