package app.events;

import events.Event;

/**
 * Subclasses must handle both plain text messages and model events.
 */
public abstract class EventListener {
    
    public abstract void onMessage(String p1);
    public abstract void onEvent(Event p1);
    
}
