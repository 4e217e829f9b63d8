package app.sheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import l5.h_2;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener
{
    public final int kind;
    public final Object target;

    public AnimatorUpdateHandler(int count, Object target)
    {
        this.kind = count;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueanimator)
    {
        int count = this.kind;
        Object obj = this.target;
        switch (count)
        {
            case 0:
            {
                float value = ((Float) valueanimator.getAnimatedValue()).floatValue();
                h_2 shape = ((BottomSheetBehavior) obj).v;
                if (shape != null)
                {
                    shape.m(value);
                }
                return;
            }
            default:
                ((TextInputLayout) obj).I0.k(((Float) valueanimator.getAnimatedValue()).floatValue());
                return;
        }
    }
}
