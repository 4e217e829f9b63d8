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

/**
 * target must be the activity class matching mode, from 0 DoublePanna through 6 HsLive, with
 * NormalLive for anything else. Otherwise the cast throws ClassCastException.
 */
public final class BetTypeCheckedListener implements RadioGroup.OnCheckedChangeListener
{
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
        int mode=this.mode;
        AppCompatActivity activity=this.target;
        switch(mode) {
            case 0:
                DoublePanna panna0 = (DoublePanna) activity;
                // Any other checked id, including -1 when the group is cleared, stores the
                // four-letter text "null", not a null reference.
                panna0.pendingText = checkedId == R.id.openRadioButton ?
                        "open" :
                        checkedId == R.id.closeRadioButton
                        ?
                        "close" :
                        "null";
                break;
            case 1:
                GDSingleDigit panna1 = (GDSingleDigit) activity;
                panna1.closeTime = checkedId == R.id.openRadioButton ?
                        "Left Digit" :
                        checkedId == R.id.closeRadioButton ?
                        "Right Digit" :
                        "null";
                break;
            case 2:
                SingleDigit panna2 = (SingleDigit) activity;
                panna2.sessionLabel = checkedId == R.id.openRadioButton ?
                        "open" :
                        checkedId == R.id.closeRadioButton ?
                        "close" :
                        "null";
                break;
            case 3:
                SinglePanna panna3 = (SinglePanna) activity;
                panna3.sessionLabel = checkedId == R.id.openRadioButton ?
                        "open" :
                        checkedId == R.id.closeRadioButton ?
                        "close" :
                        "null";
                break;
            case 4:
                TripplePanna panna4 = (TripplePanna) activity;
                panna4.lastInput = checkedId == R.id.openRadioButton ?
                        "open" :
                        checkedId == R.id.closeRadioButton ?
                        "close" :
                        "null";
                break;
            case 5:
                BetLiveGD panna5 = (BetLiveGD) activity;
                // Unlike the other modes, this one reads openradio and closeradio, and it stores a
                // real null for any other id.
                panna5.digitType = checkedId == R.id.openradio ? "Left Digit" : checkedId == R.id.closeradio ? "Right Digit" : null;
                break;
            case 6:
                HsLive panna6 = (HsLive) activity;
                panna6.extra = checkedId == R.id.openRadioButton ? "open" : checkedId == R.id.closeRadioButton ? "close" : "null";
                // Both branches cap the panel field at 3 characters and the digit field at 1, and
                // only the hints swap. setFilters replaces any filters already on the field.
                if (checkedId == R.id.openRadioButton) {
                    panna6.digitLayout.setHint("Enter Open Panel");
                    panna6.digitLayout2.setHint("Enter Close Digit");
                    panna6.digitEdit.setEms(3);
                    panna6.digitEdit2.setEms(1);
                    panna6.digitEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                    panna6.digitEdit2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
                } else if (checkedId == R.id.closeRadioButton) {
                    panna6.digitLayout.setHint("Enter Close Panel");
                    panna6.digitLayout2.setHint("Enter Open Digit");
                    panna6.digitEdit.setEms(3);
                    panna6.digitEdit2.setEms(1);
                    panna6.digitEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                    panna6.digitEdit2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
                }
                break;
            default:
                NormalLive panna7 = (NormalLive) activity;
                panna7.extra = checkedId == R.id.openRadioButton ? "open" : checkedId == R.id.closeRadioButton ? "close" : "null";
        }
	}
}
