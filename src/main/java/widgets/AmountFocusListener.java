package widgets;

import android.view.View;

/**
 * Focus listener of the amount fields of the bet grids (1 DoublePanna, 2 GDJodiDigit, 3
 * GDSingleDigit, 4 JodiDigit, 5 SingleDigit, 6 SinglePanna, 7 TripplePanna; target the grid setup
 * task). The amounts are read and checked only when the bet dialog is built, so a change of focus
 * needs nothing more.
 */
public final class AmountFocusListener implements View.OnFocusChangeListener {
    public final int id;
    public final Object target;

    public AmountFocusListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
    }
}
