/*
 * Receiver for two kinds of notification: plain text messages and ScreenLink events.
 */
package app.events;

import events.ScreenLink;

public abstract class EventListener {
    
    public abstract void onMessage(String message);
    public abstract void onEvent(ScreenLink event);
    
}
