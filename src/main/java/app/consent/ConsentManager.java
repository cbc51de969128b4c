/*
 * Drives ad consent through the User Messaging Platform. The kind 0 constructor requests a consent
 * update with itself as both the success and the failure listener. On success, updateConsentState
 * loads the form with a ConsentFormLoadListener, which may show it with a ConsentFailureHandler.
 * Each path writes the EEAKey and NonPersonalizedKey preferences and then reports to the
 * ConsentHandler through updateAdsConsent. Static helpers read the IABTCF strings kept in the
 * default SharedPreferences, and the same class also tracks hidden RecyclerView children (kind 6)
 * and measures constraint widgets (kind 7).
 */
package app.consent;

import app.component.ComponentFactory;

import bits.Bucket;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.list.ImagePickerAdapter;

import ads.RunnableFactory;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentStatus;
import com.google.android.material.navigation.NavigationView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import location.TwilightState;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.billedit.BillEditFragment;

import app.recycler.EmptyStateListener;

import constraint.ConstraintWidget;
import constraint.ConstraintWidgetContainer;

import measurer.ChildMeasurer;

import measure.ChildMeasure;

import app.task.SwitchRunnable;

import app.actions.ConsentHandler;

import app.util.AppUtils;

import logging.ErrorLogger;

import billing.BillingProcessor;

import compat.Api33Callback;
import compat.Api34Callback;

/**
 * One class plays several unrelated roles, chosen by the constructor and recorded in kind. source,
 * payload and extra hold different types for each kind, and every method casts them to what its
 * own constructor stored. A call on the wrong kind fails with ClassCastException. Consent methods
 * need kind 0, page methods kind 6, layout methods kind 7, and buildAdapter kind 4.
 */
public final class ConsentManager implements ConsentInfoUpdateListener, ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener, RunnableFactory {
    /**
     * Log tag used by the consent methods here and by ConsentFailureHandler.
     */
    static final String TAG = "sampleStudioCPUMPEEA";

    public static ConsentManager instance = null;
    // Which role this instance plays; fixed by the constructor.
    public final int kind;
    public Object payload;
    public Object extra;
    public Object source;

    /**
     * Stores the three slots unchecked, so the caller must supply exactly the types that the
     * methods of that kind cast them to.
     */
    public ConsentManager(Object source, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.source = source;
        this.payload = payload;
        this.extra = extra;
    }

    // kind 0
    public ConsentManager(Context context, ConsentHandler consentHandler) {
        kind = 0;
        try {
            // Assigned before anything that can throw, so the save calls in the catch block can
            // still reach the context; because the reference is weak, a collected context makes
            // those saves do nothing.
            this.payload = new WeakReference(context);
            this.extra = consentHandler;

            ConsentRequestParameters requestParameters = new ConsentRequestParameters.Builder().build();
            this.source = UserMessagingPlatform.getConsentInformation(context);
            // A context that is not an Activity throws here, after source is set, and ends in the
            // catch block below.
            Activity activity = (Activity) context;
            ConsentInformation consentInformation = (ConsentInformation) this.source;
            // Until the update is answered, ConsentFormLoadListener and ConsentFailureHandler read
            // the status as 0.
            consentInformation.requestConsentInfoUpdate(activity, requestParameters, this, this);
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder("CPUMPEEA 50: ");
            String tag = ConsentManager.TAG;
            ErrorLogger.log(e, sb, tag);
            AppUtils.logError(e, tag, "500");
            // On any failure both keys take the stored gdprApplies value and the handler receives
            // false, whereas onConsentInfoUpdateFailure reports true.
            if (gdprApplies(context)) {
                saveEeaConsent(true);
                saveNonPersonalizedConsent(true);
            } else {
                saveEeaConsent(false);
                saveNonPersonalizedConsent(false);
            }
            updateAdsConsent(false);
        }
    }

    /**
     * Decides from the TCF strings whether any ads may be served. Purpose 1 needs consent plus the
     * vendor's consent bit, and purposes 2, 7, 9 and 10 each need either consent or legitimate
     * interest. Missing keys read as empty strings, which hasConsentBit treats as a no, so an
     * empty store gives false.
     */
    public static boolean canShowAds(Context context) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        String iabtcfPurposeConsents = defaultSharedPreferences.getString("IABTCF_PurposeConsents", "");
        String iabtcfVendorConsents = defaultSharedPreferences.getString("IABTCF_VendorConsents", "");
        String iabtcfVendorLi = defaultSharedPreferences.getString("IABTCF_VendorLegitimateInterests", "");
        String iabtcfPurposeLi = defaultSharedPreferences.getString("IABTCF_PurposeLegitimateInterests", "");
        Exception exception = new Exception("\nIABTCF_PurposeConsents: " + iabtcfPurposeConsents + "\n");
        String tag = ConsentManager.TAG;
        // Each of the four strings is logged as an exception under its own code, 184 to 187, on
        // every call.
        AppUtils.logError(exception, tag, "184");
        AppUtils.logError(new Exception("\nIABTCF_VendorConsents: " + iabtcfVendorConsents + "\n"), tag, "185");
        AppUtils.logError(new Exception("\nIABTCF_VendorLegitimateInterests: " + iabtcfVendorLi + "\n"), tag, "186");
        AppUtils.logError(new Exception("\nIABTCF_PurposeLegitimateInterests: " + iabtcfPurposeLi + "\n"), tag, "187");
        // The vendor is looked up at position 755, so a vendor string shorter than 755 characters
        // counts as neither consent nor legitimate interest.
        boolean hasVendorConsent = hasConsentBit(iabtcfVendorConsents, 755);
        boolean hasVendorLi = hasConsentBit(iabtcfVendorLi, 755);
        ArrayList<Integer> requiredPurposeConsents = new ArrayList<>();
        requiredPurposeConsents.add(1);
        ArrayList<Integer> requiredPurposeLi = new ArrayList<>();
        Collections.addAll(requiredPurposeLi, 2, 7, 9, 10);

        return hasConsentForPurposes(requiredPurposeConsents, iabtcfPurposeConsents, hasVendorConsent) &&
                hasConsentOrLegitimateInterest(
                        requiredPurposeLi,
                        iabtcfPurposeConsents, iabtcfPurposeLi,
                        hasVendorConsent, hasVendorLi
                );
    }

    /**
     * Runs the same test as canShowAds without the logging, but requires consent for purposes 1, 3
     * and 4. A true result here therefore implies canShowAds is also true for the same stored
     * strings.
     */
    public static boolean canShowPersonalizedAds(Context context) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        String iabtcfPurposeConsents = defaultSharedPreferences.getString("IABTCF_PurposeConsents", "");
        String iabtcfVendorConsents = defaultSharedPreferences.getString("IABTCF_VendorConsents", "");
        String iabtcfVendorLi = defaultSharedPreferences.getString("IABTCF_VendorLegitimateInterests", "");
        String iabtcfPurposeLi = defaultSharedPreferences.getString("IABTCF_PurposeLegitimateInterests", "");
        boolean hasVendorConsent = hasConsentBit(iabtcfVendorConsents, 755);
        boolean hasVendorLi = hasConsentBit(iabtcfVendorLi, 755);
        ArrayList<Integer> requiredPurposeConsents = new ArrayList<>();
        requiredPurposeConsents.add(1);
        requiredPurposeConsents.add(3);
        requiredPurposeConsents.add(4);
        ArrayList<Integer> requiredPurposeLi = new ArrayList<>();
        Collections.addAll(requiredPurposeLi, 2, 7, 9, 10);

        return hasConsentForPurposes(requiredPurposeConsents, iabtcfPurposeConsents, hasVendorConsent) &&
                hasConsentOrLegitimateInterest(
                        requiredPurposeLi,
                        iabtcfPurposeConsents, iabtcfPurposeLi,
                        hasVendorConsent, hasVendorLi
                );
    }

    /**
     * Positions are 1-based, so index n reads character n-1. With "1011", index 2 reads '0' and
     * gives false, index 3 gives true, and any index above 4 gives false because the string is too
     * short. Callers must pass 1 or more.
     */
    public static boolean hasConsentBit(String iabtcfConsents, int consentIndex) {
        if (iabtcfConsents == null) {
            return false;
        }
        if (iabtcfConsents.length() >= consentIndex) {
            return iabtcfConsents.charAt(consentIndex - 1) == '1';
        }
        return false;
    }

    /**
     * Needs every listed purpose bit set and then the vendor consent flag. It stops and logs at
     * the first refused purpose, and an empty list returns hasVendorConsent alone.
     */
    public static boolean hasConsentForPurposes(ArrayList<Integer> requiredPurposeConsents, String iabtcfPurposeConsents, boolean hasVendorConsent) {
        Iterator<Integer> it = requiredPurposeConsents.iterator();
        while (it.hasNext()) {
            Integer purpose = it.next();
            if (!hasConsentBit(iabtcfPurposeConsents, purpose)) {
                Log.e(TAG, "hasConsentFor: denied for purpose #" + purpose);
                return false;
            }
        }
        return hasVendorConsent;
    }

    /**
     * Each listed purpose passes if the vendor has legitimate interest and the purpose's
     * legitimate-interest bit is set, or if the vendor has consent and the purpose's consent bit
     * is set. With hasVendorLi false and purpose consents "1111111111", purposes 2, 7, 9 and 10
     * pass only if hasVendorConsent is true. An empty list returns true.
     */
    public static boolean hasConsentOrLegitimateInterest(ArrayList<Integer> requiredPurposeLi, String iabtcfPurposeConsents, String iabtcfPurposeLi, boolean hasVendorConsent, boolean hasVendorLi) {
        Iterator<Integer> it = requiredPurposeLi.iterator();
        while (it.hasNext()) {
            Integer next = it.next();
            boolean hasLegitimateInterest = hasVendorLi && hasConsentBit(iabtcfPurposeLi, next);
            boolean hasConsent = hasVendorConsent && hasConsentBit(iabtcfPurposeConsents, next);
            if (!hasLegitimateInterest && !hasConsent) {
                Log.e(TAG, "hasConsentOrLegitimateInterestFor: denied for #" + next);
                return false;
            }
        }
        return true;
    }

    /**
     * Only a stored value of exactly 1 counts, and a missing key reads as 0. If the read throws,
     * for example on a null context or a value stored as another type, the value stays 0, an
     * exception is logged under code 174 and the result is false.
     */
    public static boolean gdprApplies(Context context) {
        Exception exception;
        int iabtcfGdprApplies = 0;
        try {
            iabtcfGdprApplies = PreferenceManager.getDefaultSharedPreferences(context).getInt("IABTCF_gdprApplies", 0);
            Log.e(TAG, "\nIABTCF_gdprApplies: " + (iabtcfGdprApplies == 1) + "\n");
            exception = null;
        } catch (Exception e) {
            exception = e;
        }
        if (exception != null) {
            exception = new Exception("\nIABTCF_gdprApplies: " + iabtcfGdprApplies + "\n");
            AppUtils.logError(exception, ConsentManager.TAG, "174");
        }
        return iabtcfGdprApplies == 1;
    }

    // kind 5
    public ConsentManager(Context context, BillingProcessor billingProcessor) {
        kind = 5;
        this.source = context;
        this.payload = context.getPackageName();
        this.extra = billingProcessor.config;
    }

    // kind 3
    public ConsentManager(NavigationView navigationView) {
        kind = 3;
        // Level 34 and up get Api34Callback, level 33 gets Api33Callback, and below level 33
        // source is null.
        this.source = Build.VERSION.SDK_INT >= 34 ? new Api34Callback() : ((Build.VERSION.SDK_INT < 33) ? null : new Api33Callback());
        this.payload = navigationView;
        this.extra = navigationView;
    }

    // kind 4
    public ConsentManager(BillEditFragment billEditFragment, Context context, ImagePickerAdapter pickerAdapter) {
        this.kind = 4;
        this.extra = billEditFragment;
        this.source = context;
        this.payload = pickerAdapter;
    }

    // kind 6
    public ConsentManager(EmptyStateListener emptyStateListener) {
        this.kind = 6;
        this.source = emptyStateListener;
        // payload holds one bit per child position, set for hidden children, and extra lists the
        // hidden views; getChildIndex and getVisiblePageCount read them.
        this.payload = new Bucket(7);
        this.extra = new ArrayList();
    }


    // kind 1
    public ConsentManager(Context context, LocationManager locationManager) {
        kind = 1;
        // kind 1: extra is a fresh TwilightState, source the context and payload the
        // LocationManager.
        this.extra = new TwilightState();
        this.source = context;
        this.payload = locationManager;
    }

    /**
     * Needs kind 7, where source is a list. The list is cleared and refilled on each call with
     * every child whose horizontal or vertical behaviour is 3, and the container's graph is then
     * marked dirty.
     */
    public void collectHiddenItems(ConstraintWidgetContainer container) {
        ArrayList items = (ArrayList) this.source;
        items.clear();
        int size = container.children.size();
        for (int i = 0; i < size; i++) {
            ConstraintWidget widget = (ConstraintWidget) container.children.get(i);
            int[] behaviors = widget.dimensionBehaviors;
            if (behaviors[0] == 3 || behaviors[1] == 3) {
                items.add(widget);
            }
        }
        container.graph.dirty = true;
    }

    /**
     * Runs once the consent update succeeds. While ads are not allowed, it counts calls in
     * ConfCountLastConsent. Once more than 604800000 ms (seven days) have passed since
     * ConfEpochLastConsent and the count is over 5, it resets both values and forces the form to
     * show even when consent is already obtained. When ads are allowed, both values are reset. It
     * then stores the EEA flag and loads the form; any exception, including one from a collected
     * context, is only logged under code 100.
     */
    public void updateConsentState(boolean showIfObtained) {
        try {
            Context context = (Context) ((WeakReference) this.payload).get();

            if (!canShowAds(context)) {
                long currentTimeMillis = System.currentTimeMillis();
                long countLastConsent = AppUtils.getLong(context, "ConfCountLastConsent") + 1;
                AppUtils.putLong(context, "ConfCountLastConsent", countLastConsent);
                Log.d(TAG, "CountLastConsent:" + countLastConsent);
                // Logs how many days past the seven-day mark the last reset is; the value is
                // negative while still inside that window.
                Log.d(TAG, "CountLastConsent time:" + (((currentTimeMillis - AppUtils.getLong(context, "ConfEpochLastConsent")) - 604800000) / 60000.0) / 60.0 / 24.0);

                // Example: on the sixth refused call, with the last reset eight days ago,
                // countLastConsent is 6 and the gap exceeds 604800000, so the form is forced; on
                // the fifth call it is not forced, whatever the gap.
                if (!canShowAds(context) && currentTimeMillis - AppUtils.getLong(context, "ConfEpochLastConsent") > 604800000 && countLastConsent > 5) {
                    AppUtils.putLong(context, "ConfEpochLastConsent", currentTimeMillis);
                    AppUtils.putLong(context, "ConfCountLastConsent", 0L);
                    showIfObtained = true;
                }
            } else {
                // Ads are allowed, so the window restarts now and the refusal count is cleared.
                AppUtils.putLong(context, "ConfEpochLastConsent", System.currentTimeMillis());
                AppUtils.putLong(context, "ConfCountLastConsent", 0L);
            }
            saveEeaConsent(gdprApplies(context));
            ConsentFormLoadListener consentFormLoadListener = new ConsentFormLoadListener(this, showIfObtained, context);
            ComponentFactory consentFormLoadFailureListener = new ComponentFactory(12);
            UserMessagingPlatform.loadConsentForm(context, consentFormLoadListener, consentFormLoadFailureListener);
        } catch (Exception e) {
            AppUtils.logError(e, TAG, "100");
        }
    }

    /**
     * Empty; the request made by the kind 0 constructor reports through the UMP success and
     * failure callbacks instead.
     */
    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
    }

    /**
     * The consent information is up to date: load the form, shown only if consent is required.
     */
    @Override
    public void onConsentInfoUpdateSuccess() {
        updateConsentState(false);
    }

    /**
     * Both keys take the stored gdprApplies value and the handler is told true. If the context has
     * been collected, gdprApplies catches the failure and gives false, the saves are skipped, and
     * updateAdsConsent logs the failure without notifying the handler.
     */
    @Override
    public void onConsentInfoUpdateFailure(FormError consentFormError) {
        AppUtils.logError(new Exception("onConsentInfoUpdateFailure: " + consentFormError), TAG, "80");
        if (gdprApplies((Context) ((WeakReference) this.payload).get())) {
            saveEeaConsent(true);
            saveNonPersonalizedConsent(true);
        } else {
            saveEeaConsent(false);
            saveNonPersonalizedConsent(false);
        }
        updateAdsConsent(true);
    }

    /**
     * Empty; as with onConsentInfoUpdated, only the UMP callbacks carry results here.
     */
    @Override
    public void onFailedToUpdateConsentInfo(String errorDescription) {
    }

    /**
     * Needs kind 7. The size goes onto the container passed in, while pass and layout run on the
     * container held in extra. The minimums are zeroed while width and height are set and restored
     * afterwards, with negative values raised to 0. container.getClass() throws
     * NullPointerException at once for a null container.
     */
    public void setChildBounds(ConstraintWidgetContainer container, int offset, int width, int height) {
        container.getClass();
        int savedWidth = container.minWidth;
        int savedHeight = container.minHeight;

        container.minWidth = 0;
        container.minHeight = 0;

        container.setWidth(width);
        container.setHeight(height);

        container.minWidth = savedWidth < 0 ? 0 : savedWidth;
        container.minHeight = savedHeight < 0 ? 0 : savedHeight;

        ConstraintWidgetContainer parent = (ConstraintWidgetContainer) this.extra;
        parent.pass = offset;
        parent.layout();
    }

    /**
     * Writes EEAKey to the default preferences; apply updates memory at once and writes to disk
     * later. A collected context skips the write silently.
     */
    public void saveEeaConsent(boolean status) {
        Context context = (Context) ((WeakReference) this.payload).get();

        if (context != null) {
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
            edit.putBoolean("EEAKey", status);
            edit.apply();
        }
    }

    public void saveNonPersonalizedConsent(boolean status) {
        Context context = (Context) ((WeakReference) this.payload).get();
        if (context != null) {
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
            edit.putBoolean("NonPersonalizedKey", status);
            edit.apply();
        }
    }

    /**
     * Does nothing when the handler in extra is null. Both ad checks are logged before
     * onConsentResult; if either throws, for example on a collected context, the exception is
     * logged under code 182 and the handler is not called.
     */
    public void updateAdsConsent(boolean status) {
        ConsentHandler consentHandler = (ConsentHandler) this.extra;
        if (consentHandler != null) {
            try {
                Context context = (Context) ((WeakReference) this.payload).get();
                Log.e(TAG, "canShowAds: " + canShowAds(context) + "\n" + "canShowPersonalizedAds: " + canShowPersonalizedAds(context) + "\n");
                consentHandler.onConsentResult(status);
            } catch (Exception e) {
                AppUtils.logError(e, TAG, "182");
            }
        }
    }

    // kind 7
    public ConsentManager(ConstraintWidgetContainer container) {
        this.kind = 7;
        this.source = new ArrayList<>();
        this.payload = new ChildMeasure();
        this.extra = container;
    }

    @Override
    public String toString() {
        // Only kind 6 has a custom form, which is the bit set's text plus the hidden list size;
        // other kinds fall back to Object.toString.
        switch (kind) {
            case 6: {
                StringBuilder sb = new StringBuilder();
                sb.append(((Bucket) this.payload).toString());
                sb.append(", hidden list:");
                sb.append(((ArrayList) this.extra).size());
                return sb.toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Needs kind 7. Loads the one shared ChildMeasure with the child's behaviours, size and
     * strategy, clears needsSolverPass, lets the measurer fill it, then copies the measured size
     * and baseline back onto the child. The return value is whatever needsSolverPass the measurer
     * left.
     */
    public boolean layoutChild(int strategy, ConstraintWidget child, ChildMeasurer measurer) {
        boolean horizontalMatchRatio;
        boolean verticalMatchRatio;
        ChildMeasure metrics = (ChildMeasure) this.payload;
        metrics.horizontalBehavior = child.dimensionBehaviors[0];
        metrics.verticalBehavior = child.dimensionBehaviors[1];
        metrics.horizontalDimension = child.getWidth();
        metrics.verticalDimension = child.getHeight();
        metrics.needsSolverPass = false;
        metrics.strategy = strategy;
        boolean horizontalMatch = metrics.horizontalBehavior == 3;
        boolean verticalMatch = metrics.verticalBehavior == 3;
        boolean horizontalHasRatio = (child.dimensionRatio > 0.0f);
        boolean verticalHasRatio = (child.dimensionRatio > 0.0f);
        if (horizontalMatch && horizontalHasRatio) {
            horizontalMatchRatio = true;
        } else {
            horizontalMatchRatio = false;
        }
        if (verticalMatch && verticalHasRatio) {
            verticalMatchRatio = true;
        } else {
            verticalMatchRatio = false;
        }
        // ratio-driven match-constraint sides with default 4 switch to behaviour 1
        if (horizontalMatchRatio && child.matchConstraintDefaults[0] == 4) {
            metrics.horizontalBehavior = 1;
        }
        if (verticalMatchRatio && child.matchConstraintDefaults[1] == 4) {
            metrics.verticalBehavior = 1;
        }
        measurer.measure(child, metrics);
        child.setWidth(metrics.measuredWidth);
        child.setHeight(metrics.measuredHeight);
        child.hasBaseline = metrics.measuredHasBaseline;
        child.setBaselineDistance(metrics.measuredBaseline);
        // Reset after measuring so the shared object does not carry this call's strategy into the
        // next call; its other fields keep the last child's values.
        metrics.strategy = 0;

        return metrics.needsSolverPass;
    }

    public void removePage(int index) {
        // Needs kind 6. The index skips hidden children; the bit at the mapped position is removed
        // before the view is detached, which keeps the bits aligned with the remaining children.
        int childIndex = this.getChildIndex(index);
        ((Bucket) this.payload).remove(childIndex);
        RecyclerView recyclerView = (RecyclerView) ((EmptyStateListener) this.source).owner;
        // The layout manager detaches the child; it throws for a child that is already detached.
        recyclerView.getLayoutManager().detachViewAt(childIndex);
    }

    // Maps an index that ignores hidden children to the real child index.
    public int getChildIndex(int index) {
        // Negative indexes map to -1, as does any index at or beyond the number of visible
        // children.
        if (index < 0) {
            return -1;
        }
        EmptyStateListener listener = (EmptyStateListener) this.source;
        int size = ((RecyclerView) listener.owner).getChildCount();
        int position = index;
        while (position < size) {
            Bucket hiddenBits = (Bucket) this.payload;
            // limit is how many more visible children must be passed: the index minus the visible
            // children before position. Example: with four children, child 1 hidden and index 1,
            // the search starts at position 1, which has one visible child before it, so limit is
            // 0; the hidden run is skipped and 2 is returned.
            int limit = index - (position - hiddenBits.countOnesBefore(position));
            if (limit == 0) {
                while (hiddenBits.get(position)) {
                    position++;
                }
                return position;
            }
            // Jumping by limit never overshoots, because each skipped position adds at most one
            // visible child.
            position += limit;
        }
        return -1;
    }

    /**
     * Counts every child, hidden ones included; getVisiblePageCount leaves them out.
     */
    public int getPageCount() {
        RecyclerView recyclerView = (RecyclerView) ((EmptyStateListener) this.source).owner;
        return recyclerView.getChildCount();
    }

    public void addPage(View view, int index, boolean hide) {
        RecyclerView recyclerView = (RecyclerView) ((EmptyStateListener) this.source).owner;
        int childIndex;
        // A negative index appends after the last child; otherwise the index is mapped past hidden
        // children. The hidden bit is inserted at that position before the view is added, so bits
        // and children stay in step.
        if (index < 0) {
            childIndex = recyclerView.getChildCount();
        } else {
            childIndex = getChildIndex(index);
        }
        ((Bucket) this.payload).insert(childIndex, hide);
        if (hide) {
            hideView(view);
        }
        // The layout manager adds the view and tells the adapter and the attach listeners (a
        // ViewPager2's listener throws unless the page is match_parent both ways).
        recyclerView.getLayoutManager().addView(view, childIndex);
    }

    /**
     * Works like addPage but re-attaches a detached view; params must be RecyclerView.LayoutParams
     * or the cast below throws ClassCastException.
     */
    public void attachPage(View view, int index, ViewGroup.LayoutParams params, boolean hide) {
        RecyclerView recyclerView = (RecyclerView) ((EmptyStateListener) this.source).owner;
        int childIndex;
        if (index < 0) {
            childIndex = recyclerView.getChildCount();
        } else {
            childIndex = getChildIndex(index);
        }
        ((Bucket) this.payload).insert(childIndex, hide);
        if (hide) {
            hideView(view);
        }
        // The layout manager re-attaches the view; it throws for a child that is not detached.
        recyclerView.getLayoutManager().attachView(view, childIndex, (RecyclerView.LayoutParams) params);
    }

    /**
     * Takes a raw child index, hidden children included, unlike getPageView.
     */
    public View getPageAt(int index) {
        return ((RecyclerView) ((EmptyStateListener) this.source).owner).getChildAt(index);
    }

    /**
     * The index skips hidden children; a -1 mapping reaches getChildAt(-1), which returns null.
     */
    public View getPageView(int index) {
        int childIndex = getChildIndex(index);
        return ((RecyclerView) ((EmptyStateListener) this.source).owner).getChildAt(childIndex);
    }

    /**
     * Adds the view to the hidden list and hides it from accessibility (importance 4).
     */
    public void hideView(View view) {
        ((ArrayList) this.extra).add(view);
        EmptyStateListener listener = (EmptyStateListener) this.source;
        RecyclerView recyclerView = (RecyclerView) listener.owner;
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
        if (holder != null) {
            View itemView = holder.itemView;
            itemView.setImportantForAccessibility(4);
        }
    }

    public int getVisiblePageCount() {
        return ((RecyclerView) ((EmptyStateListener) this.source).owner).getChildCount() - ((ArrayList) this.extra).size();
    }

    /**
     * Needs an ImagePickerAdapter or the cast throws; no start task is supplied, so the result is
     * always null.
     */
    @Override
    public Runnable createStartRunnable(Object adapter) {
        ImagePickerAdapter pickerAdapter = (ImagePickerAdapter) adapter;
        return null;
    }

    /**
     * The stop task is a SwitchRunnable built from this object and the kind 4 context held in
     * source.
     */
    @Override
    public Runnable createStopRunnable(Object adapter) {
        ImagePickerAdapter pickerAdapter = (ImagePickerAdapter) adapter;
        return new SwitchRunnable(this, (Context) this.source);
    }

    /**
     * Returns the kind 4 picker adapter stored in payload.
     */
    @Override
    public Object buildAdapter() {
        return (ImagePickerAdapter) this.payload;
    }

    /**
     * Only views actually in the hidden list are touched; their accessibility importance goes back
     * to 0 (auto).
     */
    public void unhideView(View view) {
        // remove compares with equals and takes out one occurrence, so a view listed twice stays
        // in the list after one call.
        if (((ArrayList) this.extra).remove(view)) {
            EmptyStateListener listener = (EmptyStateListener) this.source;
            RecyclerView recyclerView = (RecyclerView) listener.owner;
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
            if (holder != null) {
                holder.itemView.setImportantForAccessibility(0);
            }
        }
    }
}
