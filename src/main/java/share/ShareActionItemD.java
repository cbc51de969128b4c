/*
 * ShareActivityBase subclass that adds no members, so its behavior is inherited.
 */
package share;

import base.ShareActivityBase;

public final class ShareActionItemD extends ShareActivityBase {
    public ShareActionItemD() {
    }

}
