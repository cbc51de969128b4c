package app.billedit;

import android.view.View;

import com.quaveren.splitbills.MainActivity;

import app.calculator.ResultScreen;

/**
 * Click listener that either opens the result screen (mode 0) or the in-app camera (any other
 * mode).
 */
public final class NavigationClickListener implements View.OnClickListener {

    /**
     * Selects which task behavior should execute.
     */
    public final int mode;

    /**
     * Source host fragment.
     */
    public final BillEditFragment fragment;

    /**
     * Creates a navigation click listener.
     *
     * @param fragment owning fragment that receives the action
     * @param mode action selector constant
     */
    public NavigationClickListener(BillEditFragment fragment, int mode) {
        super();
        this.mode = mode;
        this.fragment = fragment;
    }

    /**
     * Executes the selected expense action.
     */
    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.fragment.getClass();
                // Tells the result screen which page opened it; the inputs are saved into the bill
                // before leaving.
                ResultScreen.callerPage = -121;
                this.fragment.updateBillFromInputs();
                ((MainActivity) this.fragment.host).navigateTo(new ResultScreen());
                return;
            default: {
                BillEditFragment self = this.fragment;
                // Inputs are saved first so the camera page does not discard unsaved edits.
                self.updateBillFromInputs();
                self.openCameraPage();
                return;
            }
        }
    }
}
