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
        return new SliderItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_view_item, null));
    }

    @Override
    public final void onBindViewHolder(SliderViewAdapter.ViewHolder input, int pos) {
        new ImageLoadTask(((SliderItemHolder) input).imageView).execute(new String[]{(String) this.images.get(pos)});
    }

    @Override
    public final int getCount() {
		int count = 0;
        List<String> images = this.images;
        if (images != null) {
            count = images.size();
        }
        return count;
    }
}
