package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the auto image slider library's adapter (not served by a registry): pages are made
 * and bound by the app's subclass, and shown one at a time by SliderView.
 */
public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH viewHolder, int position);

    public abstract int getCount();

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
