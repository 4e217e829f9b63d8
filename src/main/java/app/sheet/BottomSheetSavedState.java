package app.sheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import androidx.appcompat.widget.p3_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetSavedState extends s0.b_2
{
	public static final Parcelable.Creator<BottomSheetSavedState> CREATOR = new p3_2(6);
    public final boolean fitToContents;
    public final boolean hideable;
    public final int peekHeight;
    public final int state;
    public final boolean skipCollapsed;

    public BottomSheetSavedState(Parcel in, ClassLoader loader)
    {
        super(in, loader);
        state = in.readInt();
        peekHeight = in.readInt();
        boolean flag;
        if (in.readInt() == 1)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        hideable = flag;
        if (in.readInt() == 1)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        skipCollapsed = flag;
        if (in.readInt() == 1)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        fitToContents = flag;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags)
    {
        super.writeToParcel(out, flags);
        out.writeInt(state);
        out.writeInt(peekHeight);
        int i;
        if (hideable)
        {
            i = 1;
        } else
        {
            i = 0;
        }
        out.writeInt(i);
        if (skipCollapsed)
        {
            i = 1;
        } else
        {
            i = 0;
        }
        out.writeInt(i);
        if (fitToContents)
        {
            i = 1;
        } else
        {
            i = 0;
        }
        out.writeInt(i);
    }

    public BottomSheetSavedState(AbsSavedState superState, BottomSheetBehavior behavior)
    {
        super(superState);
        state = behavior.Y;
        peekHeight = behavior.r_3;
        hideable = behavior.o;
        skipCollapsed = behavior.V;
        fitToContents = behavior.W;
    }
}
