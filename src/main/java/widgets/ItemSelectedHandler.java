package widgets;

import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;

import com.selnolix.androiid.WithMeNow;

/**
 * Item choice of a spinner. 2: the withdraw method of WithMeNow; "null" stands for no method (the
 * first row), and the payment number field asks for the chosen method's number or UPI id.
 */
public final class ItemSelectedHandler implements AdapterView.OnItemSelectedListener {
    public final int id;
    public final Object host;

    public ItemSelectedHandler(int id, Object host) {
        this.id = id;
        this.host = host;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long rowId) {
        WithMeNow activity = (WithMeNow) host;
        if (position == 0) {
            activity.withdrawMethod = "null";
            return;
        }
        activity.withdrawMethod = (String) parent.getItemAtPosition(position);
        if (activity.withdrawMethod.equalsIgnoreCase("Upi Id")) {
            activity.paymentNumberLayout.setHint("Enter Upi Id");
            activity.paymentNumberInput.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            activity.paymentNumberLayout.setHint("Enter " + activity.withdrawMethod + " Number");
            activity.paymentNumberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        ((WithMeNow) host).withdrawMethod = "null";
    }
}
