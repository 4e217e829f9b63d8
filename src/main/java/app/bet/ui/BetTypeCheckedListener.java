/*
 * Records which side of a bet screen's two-button radio group the user picked. One listener is
 * built per screen with a fixed mode and target. Each check change casts the target to the
 * activity type that mode names and writes a label string into one of its fields. Mode 6 also
 * reshapes that screen's two input fields. If mode and target disagree, the cast throws
 * ClassCastException on the first click.
 */
package app.bet.ui;

import android.text.InputFilter;
import android.widget.RadioGroup;

import com.selnolix.androiid.AutoBid.DoublePanna;
import com.selnolix.androiid.AutoBid.GDSingleDigit;
import com.selnolix.androiid.AutoBid.SingleDigit;
import com.selnolix.androiid.AutoBid.SinglePanna;
import com.selnolix.androiid.AutoBid.TripplePanna;
import com.selnolix.androiid.GaliDisawar.BetLiveGD;
import com.selnolix.androiid.HsLive;
import com.selnolix.androiid.NormalLive;
import com.selnolix.androiid.R;

import androidx.appcompat.app.AppCompatActivity;

public final class BetTypeCheckedListener implements RadioGroup.OnCheckedChangeListener
{
    /**
     * mode picks the cast and the labels: 0 DoublePanna, 1 GDSingleDigit, 2 SingleDigit, 3
     * SinglePanna, 4 TripplePanna, 5 BetLiveGD, 6 HsLive, and any other value NormalLive.
     */
    public final int mode;
	public final AppCompatActivity target;

    public BetTypeCheckedListener(AppCompatActivity target,int mode)
    {
        this.mode=mode;
        this.target=target;
    }

	@Override
	public final void onCheckedChanged(RadioGroup group,int checkedId)
	{
        // Each branch maps the open button to one label and the close button to another. Any other
        // id stores the four-letter string "null", not Java null. That includes -1, which
        // RadioGroup passes when the check is cleared.
        switch(mode) {
            case 0:
                DoublePanna doublePanna = (DoublePanna) target;
                doublePanna.sessionLabel = checkedId == R.id.openRadioButton ?
                        "open" :
                        checkedId == R.id.closeRadioButton
                        ?
                        "close" :
                        "null";
                break;
            case 1:
                GDSingleDigit gdSingleDigit = (GDSingleDigit) target;
                // This screen names the same two buttons by digit side, "Left Digit" and "Right
                // Digit", instead of "open" and "close".
                gdSingleDigit.sessionLabel = checkedId == R.id.openRadioButton ?
                        "Left Digit" :
                        checkedId == R.id.closeRadioButton ?
                        "Right Digit" :
                        "null";
                break;
            case 2:
                SingleDigit singleDigit = (SingleDigit) target;
                singleDigit.sessionLabel = checkedId == R.id.openRadioButton ?
                        "open" :
                        checkedId == R.id.closeRadioButton ?
                        "close" :
                        "null";
                break;
            case 3:
                SinglePanna singlePanna = (SinglePanna) target;
                singlePanna.sessionLabel = checkedId == R.id.openRadioButton ?
                        "open" :
                        checkedId == R.id.closeRadioButton ?
                        "close" :
                        "null";
                break;
            case 4:
                TripplePanna tripplePanna = (TripplePanna) target;
                tripplePanna.sessionLabel = checkedId == R.id.openRadioButton ?
                        "open" :
                        checkedId == R.id.closeRadioButton ?
                        "close" :
                        "null";
                break;
            case 5:
                BetLiveGD betLiveGD = (BetLiveGD) target;
                // Mode 5 compares against different ids, openradio and closeradio, and writes
                // digitType rather than sessionLabel. Its fallback is real null rather than the
                // string "null", so code reading digitType must handle null.
                betLiveGD.digitType = checkedId == R.id.openradio ? "Left Digit" : checkedId == R.id.closeradio ? "Right Digit" : null;
                break;
            case 6:
                HsLive hsLive = (HsLive) target;
                hsLive.sessionLabel = checkedId == R.id.openRadioButton ? "open" : checkedId == R.id.closeRadioButton ? "close" : "null";
                // In both sessions the first field takes a three-character panel and the second a
                // single digit; only the hints swap which session each belongs to. Example:
                // choosing close shows "Enter Close Panel" over a 3-character field and "Enter
                // Open Digit" over a 1-character field. Any other id leaves the fields as they
                // were.
                if (checkedId == R.id.openRadioButton) {
                    hsLive.digitLayout.setHint("Enter Open Panel");
                    hsLive.digitLayout2.setHint("Enter Close Digit");
                    hsLive.digitEditText.setEms(3);
                    hsLive.digitEditText2.setEms(1);
                    // setFilters replaces the field's whole filter array, so any filter set on
                    // these fields earlier is dropped.
                    hsLive.digitEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                    hsLive.digitEditText2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
                } else if (checkedId == R.id.closeRadioButton) {
                    hsLive.digitLayout.setHint("Enter Close Panel");
                    hsLive.digitLayout2.setHint("Enter Open Digit");
                    hsLive.digitEditText.setEms(3);
                    hsLive.digitEditText2.setEms(1);
                    hsLive.digitEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                    hsLive.digitEditText2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
                }
                break;
            // Every mode outside 0 to 6 lands here, so a wrong mode casts to NormalLive and throws
            // for any other activity type.
            default:
                NormalLive normalLive = (NormalLive) target;
                normalLive.sessionLabel = checkedId == R.id.openRadioButton ? "open" : checkedId == R.id.closeRadioButton ? "close" : "null";
        }
	}
}
