package app.sheet;

import android.view.View;

import com.bumptech.glide.e_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.Reference;

public final class BottomSheetDragCallback extends t0.d_2
{
	public final BottomSheetBehavior sheet;

	public BottomSheetDragCallback(BottomSheetBehavior behavior)
	{
		super();
		sheet = behavior;
	}

	@Override
	public int clampViewPositionHorizontal(View view, int left, int dx)
	{
        return view.getLeft();
	}

	@Override
	public int clampViewPositionVertical(View view, int top, int dy)
	{
		return e_2.a(top, sheet.C(), getViewVerticalDragRange(view));
	}

	@Override
	public int getViewVerticalDragRange(View view)
	{
        if (sheet.V)
        {
            return sheet.g0;
        } else
        {
            return sheet.T;
        }
	}

	@Override
	public void onViewDragStateChanged(int state)
	{
        if (state == 1 && sheet.X)
        {
            sheet.J(1);
        }
	}

	@Override
	public void onViewPositionChanged(View view, int left, int top, int dx, int dy)
	{
		sheet.z(top);
	}

	@Override
	public void onViewReleased(View view, float xvel, float yvel)
	{
        int state;

        if (!(yvel < 0.0F))
        {
            if (sheet.V && sheet.K(view, yvel))
            {
                if (Math.abs(xvel) < Math.abs(yvel) && yvel > sheet.q)
                {
                    state = 5;
                } else
                {
                    if (view.getTop() > (sheet.g0 + sheet.C()) / 2)
                    {
                        state = 5;
                    } else
                    if (sheet.o || Math.abs(view.getTop() - sheet.C()) < Math.abs(view.getTop() - com.selnolix.androiid.R))
                    {
                        state = 3;
                    } else
                    {
                        state = 6;
                    }
                }
            } else
            if (yvel != 0.0F && !(Math.abs(xvel) > Math.abs(yvel)))
            {
                int top = view.getTop();
                if (!sheet.o && Math.abs(top - com.selnolix.androiid.R) < Math.abs(top - sheet.T))
                {
                    state = 6;
                } else
                {
                    state = 4;
                }
            } else
            {
                int top = view.getTop();
                if (sheet.o)
                 {
                    if (Math.abs(top - sheet.Q) < Math.abs(top - sheet.T))
                    {
                        state = 3;
                    } else
                    {
                        state = 4;
                    }
                } else
                if (top < com.selnolix.androiid.R)
                {
                    if (top < Math.abs(top - sheet.T))
                    {
                        state = 3;
                    } else
                    {
                        state = 6;
                    }
                } else
                if (Math.abs(top - com.selnolix.androiid.R) < Math.abs(top - sheet.T))
                {
                    state = 6;
                } else
                {
                    state = 4;
                }
            }
        } else
        if (sheet.o)
        {
            state = 3;
        } else
        {
            int top = view.getTop();
            System.currentTimeMillis();
            if (top > com.selnolix.androiid.R)
            {
                state = 6;
            } else
            {
                state = 3;
            }
        }
        sheet.getClass();
        sheet.L(view, state, true);
	}

	@Override
	public boolean tryCaptureView(View view, int pointerId)
	{
        if (sheet.Y == 1 || sheet.o0)
        {
            return false;
        }
        if (sheet.Y == 3 && sheet.m0 == pointerId)
        {
            Reference childReference = sheet.i0;
            View childView;
            if (childReference != null)
            {
                childView = (View)childReference.get();
            } else
            {
                childView = null;
            }
            if (childView != null && childView.canScrollVertically(-1))
            {
                return false;
            }
        }
        System.currentTimeMillis();
        Reference viewReference = sheet.h0;
        return viewReference != null && viewReference.get() == view;
	}

}
