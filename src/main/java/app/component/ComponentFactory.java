package app.component;

import android.content.Context;

import callbacks.ComponentLifecycle;

import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import components.ComponentContainer;
import components.ComponentCreator;

import consent.FormError;

import heartbeat.ContextProvider;
import heartbeat.FirebaseContextImpl;

import inputfield.ComponentFactoryHolder;

import java.util.Set;

import platform.ProviderRegistry;
import platform.ProviderSingleton;
import platform.ProviderSource;

import registrar.ComponentRegistrarSource;

import transition.ComponentCallback;
import transition.ComponentEvent;
import transition.ComponentRegistrarLink;

import util.AppUtils;

/**
 * One class serves as several unrelated factories and callbacks; the int passed to the constructor
 * picks the behaviour, so each instance acts as only one of them.
 */
public final class ComponentFactory implements ComponentCreator, ComponentLifecycle, ComponentRegistrarSource, ComponentFactoryHolder, ComponentRegistrarLink {

    // Selects which factory or callback this instance stands for.
    public final int kind;

    public ComponentFactory(int i) {
        this.kind = i;
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        // Kinds 5 and 6 get their own cases and every other kind builds a ProviderRegistry, so an
        // unlisted number never fails here but quietly yields that registry.
        switch (this.kind) {
            case 5:
                return new FirebaseContextImpl((Context) componentContainer.get(Context.class), ((AppInstance) componentContainer.get(AppInstance.class)).getPersistenceKey(), componentContainer.setOf(ContextProvider.class), componentContainer.getProvider(ProviderRegistry.class));
            case 6:
                return FirebaseInstallationsRegistrar.a(componentContainer);
            default:
                Set<ProviderSource> dependencies = componentContainer.setOf(ProviderSource.class);
                ProviderSingleton instance = ProviderSingleton.instance;
                // Double-checked lazy creation: the unlocked read skips the lock once the shared
                // instance exists, and the second read under the class lock stops two threads from
                // each making one.
                if (instance == null) {
                    synchronized (ProviderSingleton.class) {
                        instance = ProviderSingleton.instance;
                        if (instance == null) {
                            instance = new ProviderSingleton(0);
                            ProviderSingleton.instance = instance;
                        }
                    }
                }
                return new ProviderRegistry(dependencies, instance);
        }
    }

    @Override
    public void notifyListener(ComponentCallback componentCallback, ComponentEvent componentEvent) {
        // Kinds 14 to 17 map to start, end, cancel and pause; any other kind, not only one value,
        // resumes the callback.
        switch (this.kind) {
            case 14:
                componentCallback.onStart(componentEvent);
                return;
            case 15:
                componentCallback.onEnd(componentEvent);
                return;
            case 16:
                componentCallback.onCancel(componentEvent);
                return;
            case 17:
                componentCallback.onPause();
                return;
            default:
                componentCallback.onResume();
        }
    }

    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        // Consent form load failures are only reported; nothing is retried or shown here.
        AppUtils.reportError(new Exception("onConsentFormLoadFailure: " + formError), "contosoCodeCPUMPEEA", "98");
    }
}
