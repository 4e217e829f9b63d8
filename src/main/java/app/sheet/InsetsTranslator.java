package app.sheet;

import android.view.View;
import android.view.WindowInsets;

import java.util.List;

import k0.l1_2;
import k0.z1_2;

public final class InsetsTranslator
{
    public final int[] location;
    public int maxOffset;
    public int startOffset;
    public final View view;
    public WindowInsets windowInsets;

    public InsetsTranslator(View view)
    {
        location = new int[2];
        this.view = view;
    }

    public final void translateWithInsets(z1_2 insets, List list)
    {
        for (l1_2 animation : (List<l1_2>) list)
        {
            // only the first animation of type mask 8 moves the view
            if ((animation.a.c() & 8) != 0)
            {
                float f = s4.a_2.b(maxOffset, animation.a.b(), 0);
                view.setTranslationY(f);
                break;
            }
        }
    }
}
