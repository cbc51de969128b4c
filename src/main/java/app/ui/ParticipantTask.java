/*
 * Runnable wrapper that lets TaskRunner call back into the edit fragment. Mode 0 fills the fields;
 * any other mode runs rePopulate.
 */
package app.ui;

public final class ParticipantTask implements Runnable {

    public final int mode;
    public final ParticipantEditFragment fragment;

    public ParticipantTask(ParticipantEditFragment fragment, int mode) {
        super();
        this.mode = mode;
        this.fragment = fragment;
    }


    @Override
    public final void run() {
        switch (mode) {
            case 0:
                fragment.populateFields();
                break;
            default:
                fragment.rePopulate();
        }
    }

}
