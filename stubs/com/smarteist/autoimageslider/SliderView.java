/*
 * Shows one adapter page at a time, creating and binding a fresh holder for each page; while auto
 * cycling, a posted timer advances the pages, wrapping from the last page to the first.
 */
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the auto image slider library's view (not served by a registry): shows the
 * adapter's pages one at a time and, while auto cycling, moves to the next page every few seconds.
 */
public class SliderView extends FrameLayout {
    private SliderViewAdapter adapter;
    private int scrollTimeInSec = 2;
    private boolean autoCycle;
    private int position;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getCount() > 0) {
                showPage((position + 1) % adapter.getCount());
            }
            if (autoCycle) {
                postDelayed(this, scrollTimeInSec * 1000L);
            }
        }
    };

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(SliderViewAdapter adapter) {
        this.adapter = adapter;
        if (adapter.getCount() > 0) {
            showPage(0);
        }
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeInSec = seconds;
    }

    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
    }

    public void startAutoCycle() {
        removeCallbacks(next);
        if (autoCycle) {
            postDelayed(next, scrollTimeInSec * 1000L);
        }
    }

    @SuppressWarnings("unchecked")
    private void showPage(int page) {
        position = page;
        SliderViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(this);
        adapter.onBindViewHolder(holder, page);
        removeAllViews();
        addView(holder.itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
