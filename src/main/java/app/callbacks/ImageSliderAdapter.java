/*
 * Supplies pages to an auto image slider from a list of image strings. Each page inflates
 * slider_view_item into a SliderItemHolder and starts an ImageLoadTask that loads the string at
 * that position into the holder's image view.
 */
package app.callbacks;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.selnolix.androiid.R;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;
import java.util.List;

public final class ImageSliderAdapter extends SliderViewAdapter {
	public final List<String> images;

    public ImageSliderAdapter(ArrayList<String> images) {
        this.images = images;
    }

    @Override
    public final SliderViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflating with a null parent means no parent layout parameters are applied to the item's
        // root view.
        return new SliderItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_view_item, null));
    }

    @Override
    public final void onBindViewHolder(SliderViewAdapter.ViewHolder holder, int position) {
        // Every bind starts a new load task, so a page that is bound again loads its image again.
        new ImageLoadTask(((SliderItemHolder) holder).imageView).execute(new String[]{this.images.get(position)});
    }

    @Override
    public final int getCount() {
		// A null list reports zero pages instead of throwing.
		int count = 0;
        if (images != null) {
            count = images.size();
        }
        return count;
    }
}
