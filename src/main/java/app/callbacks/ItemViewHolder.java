/*
 * Holds the views of one list row showing points, date, status and a method line with its
 * container. They are looked up once when the row is created, so binding code can set them without
 * repeated findViewById calls.
 */
package app.callbacks;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolix.androiid.R;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
	public final TextView date;
	public final TextView method;
	public final LinearLayout methodLayout;
	public final TextView points;
	public final TextView status;

	public ItemViewHolder(View view) {
		super(view);
		this.points = view.findViewById(R.id.pnt);
		this.date = view.findViewById(R.id.date);
		this.status = view.findViewById(R.id.status);
		this.methodLayout = view.findViewById(R.id.methodLayout);
		this.method = view.findViewById(R.id.method);
	}
}
