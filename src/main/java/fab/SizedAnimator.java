/*
 * Chooses the target elevation by mode: 0 adds hoverOffset and 1 adds pressOffset to the host's
 * elevation, any other mode uses host.elevation alone.
 */
package fab;

public final class SizedAnimator extends HostSizeAnimator {
    public final int mode;

    public SizedAnimator(ShadowHost host, int mode) {
        super(host);
        this.mode = mode;
    }

    @Override
    public final float getTargetSize() {
        float size;
        if(mode == 0){
            // Modes 0 and 1 cast host to FloatingButtonHost: elevation 6 with hoverOffset 2
            // targets 8.
            size = ((FloatingButtonHost)host).elevation + ((FloatingButtonHost)host).hoverOffset;
        } else if(mode == 1){
            size = ((FloatingButtonHost)host).elevation + ((FloatingButtonHost)host).pressOffset;
        } else {
            size = host.elevation;
        }
        return size;
    }
}
