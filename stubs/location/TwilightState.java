// Stand-in for AppCompat's TwilightManager.TwilightState (package-private in androidx.appcompat):
// the last computed day/night state.
package location;

public final class TwilightState {
    public boolean isNight;
    public long nextUpdate;
}
