/*
 * A HostSizeAnimator whose target is always 0, so it lowers the host's shadow elevation to zero.
 */
package fab;

public final class ZeroSizeAnimator extends HostSizeAnimator {
    @Override
    public final float getTargetSize() {
        return 0.0F;
    }

    public ZeroSizeAnimator(ShadowHost host) {
        super(host);
    }
}
