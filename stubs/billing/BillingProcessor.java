// Stand-in for the in-app billing library's BillingProcessor: connects to no store. Nothing is
// purchased, so isPurchased answers "unpaid" unless a test itself records a purchase.
package billing;

import java.util.HashSet;
import java.util.Set;

public class BillingProcessor {
    // The processor's settings (the licence key it was created with).
    public final Object config;
    public final Set<String> purchased = new HashSet<>();

    public BillingProcessor(Object config) {
        this.config = config;
    }

    public boolean isPurchased(String productId) {
        return this.purchased.contains(productId);
    }
}
