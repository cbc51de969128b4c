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
    public final BillEditFragment host;

    /**
     * Creates a navigation click listener.
     *
     * @param host owning fragment that receives the action
     * @param mode action selector constant
     */
    public NavigationClickListener(BillEditFragment host, int mode) {
        super();
        this.mode = mode;
        this.host = host;
    }

    /**
     * Executes the selected expense action.
     */
    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.host.getClass();
                // Tells the result screen which page opened it; the inputs are saved into the bill
                // before leaving.
                ResultScreen.callerPage = -121;
                this.host.updateBillFromInputs();
                ((MainActivity) this.host.host).navigateTo(new ResultScreen());
                return;
            default: {
                BillEditFragment self = this.host;
                // Inputs are saved first so the camera page does not discard unsaved edits.
                self.updateBillFromInputs();
                self.openCameraPage();
                return;
            }
        }
    }
}
