/*
 * Builds library components and relays callbacks, with the int kind picking what each call does.
 * create() reads kind to build a heartbeat controller, an installations instance or a user-agent
 * publisher from the container. notifyListener() reads kind to pick which transition callback
 * fires. The ad-revenue and consent-form-failure callbacks do not read kind; they only log what
 * they receive.
 */
package app.component;

import android.content.Context;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import components.ComponentContainer;
import components.ComponentCreator;

import heartbeat.HeartBeatConsumer;
import heartbeat.DefaultHeartBeatController;

import java.util.Set;

import platform.DefaultUserAgentPublisher;
import platform.GlobalLibraryVersionRegistrar;
import platform.LibraryVersion;

import transition.TransitionNotification;

import android.util.Log;

import androidx.transition.Transition;

import app.util.AppUtils;

public final class ComponentFactory implements ComponentCreator, TransitionNotification, OnPaidEventListener, UserMessagingPlatform.OnConsentFormLoadFailureListener {

    // Selects which factory or callback this instance stands for.
    public final int kind;

    public ComponentFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        // Kinds 5 and 6 get their own cases and every other kind builds a DefaultUserAgentPublisher, so an
        // unlisted number never fails here but quietly yields that registry.
        switch (this.kind) {
            case 5:
                // The controller gets the context, the app's persistence key and the set of
                // heartbeat consumers. It takes a provider of the user-agent publisher rather than
                // the publisher itself, and the default case below builds that publisher.
                return new DefaultHeartBeatController((Context) componentContainer.get(Context.class), ((FirebaseApp) componentContainer.get(FirebaseApp.class)).getPersistenceKey(), componentContainer.setOf(HeartBeatConsumer.class), componentContainer.getProvider(DefaultUserAgentPublisher.class));
            case 6:
                return FirebaseInstallationsRegistrar.createInstallations(componentContainer);
            default:
                Set<LibraryVersion> dependencies = componentContainer.setOf(LibraryVersion.class);
                // Double-checked creation of the shared registrar: the static field is read once
                // without locking and read again under the class lock. If two threads race here,
                // only the first to take the lock builds it, and the second finds that instance on
                // its recheck.
                GlobalLibraryVersionRegistrar instance = GlobalLibraryVersionRegistrar.instance;
                if (instance == null) {
                    synchronized (GlobalLibraryVersionRegistrar.class) {
                        instance = GlobalLibraryVersionRegistrar.instance;
                        if (instance == null) {
                            instance = new GlobalLibraryVersionRegistrar(0);
                            GlobalLibraryVersionRegistrar.instance = instance;
                        }
                    }
                }
                // Each call makes a new publisher, but all publishers share the one registrar held
                // in the static field.
                return new DefaultUserAgentPublisher(dependencies, instance);
        }
    }

    @Override
    public void notifyListener(Transition.TransitionListener componentCallback, Transition componentEvent) {
        // Kinds 14 to 17 map in turn to start, end, cancel and pause, and any other kind calls
        // resume. For example, kind 16 calls onTransitionCancel on the given listener with the
        // given transition.
        switch (this.kind) {
            case 14:
                componentCallback.onTransitionStart(componentEvent);
                return;
            case 15:
                componentCallback.onTransitionEnd(componentEvent);
                return;
            case 16:
                componentCallback.onTransitionCancel(componentEvent);
                return;
            case 17:
                componentCallback.onTransitionPause(componentEvent);
                return;
            default:
                componentCallback.onTransitionResume(componentEvent);
        }
    }

    // Kind 10: the paid event of a loaded interstitial is only logged.
    @Override
    public void onPaidEvent(AdValue adValue) {
        Log.d("exampleCodeMAD", "onPaidEvent: " + adValue.getValueMicros() + " " + adValue.getCurrencyCode());
    }

    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        // The form error is wrapped in a new Exception so the logging helper gets a throwable, and
        // the message carries the error's string form.
        AppUtils.logError(new Exception("onConsentFormLoadFailure: " + formError), "contosoCodeCPUMPEEA", "98");
    }
}
