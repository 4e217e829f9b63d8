/*
 * Keeps the one image view of an auto image slider page, so the slider's adapter can set its
 * picture without looking the view up again.
 */
package app.callbacks;

import android.view.View;
import android.widget.ImageView;

import com.selnolix.androiid.R;
import com.smarteist.autoimageslider.SliderViewAdapter;

public final class SliderItemHolder extends SliderViewAdapter.ViewHolder {
    public final ImageView imageView;

    public SliderItemHolder(View view) {
        super(view);
        this.imageView = view.findViewById(R.id.auto_imageslider_iv);
    }
}
