// Stand-in for the in-app billing library's BillingProcessor: connects to no store and records no
// purchase, so the app stays unpaid; it holds only the settings its callers read.
package billing;

public class BillingProcessor {
    // The processor's settings (the licence key it was created with).
    public Object config;
}
