/*
 * Routes a click on the edit screen either to saving the participant or to opening the color
 * picker.
 */
package app.ui;

import android.view.View;

public final class ParticipantClickListener implements View.OnClickListener {

    public final int action; //0 save ; 1 color
    public final ParticipantEditFragment fragment;

    public ParticipantClickListener(ParticipantEditFragment fragment,int action) {
        super();
        this.action = action;
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View view) {
        // Only 0 saves; every other action value opens the color picker.
        switch (action){
            case 0:
                fragment.saveParticipant();
                break;
            default:
                fragment.pickColor();
        }
    }
}
