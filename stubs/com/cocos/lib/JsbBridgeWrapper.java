package com.cocos.lib;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * Stand-in for the Cocos engine's event bridge between the game script and Java. The script side
 * is played by a receiver that the start or a test sets; dispatchScriptEvent is how it sends an
 * event to the Java listeners.
 */
public class JsbBridgeWrapper {
    public interface OnScriptEventListener {
        void onScriptEvent(String arg);
    }

    private static final JsbBridgeWrapper instance = new JsbBridgeWrapper();
    private final Map<String, OnScriptEventListener> listeners = new HashMap<>();
    private BiConsumer<String, String> scriptReceiver = (eventName, arg) -> { };

    public static JsbBridgeWrapper getInstance() {
        return instance;
    }

    /** One listener per event name: adding again replaces the earlier one. */
    public void addScriptEventListener(String eventName, OnScriptEventListener listener) {
        // Unlike Cocos, which keeps every listener added under a name.
        listeners.put(eventName, listener);
    }

    public void dispatchEventToScript(String eventName, String arg) {
        scriptReceiver.accept(eventName, arg);
    }

    /** The script side sends an event; an event that no listener has is dropped. */
    public void dispatchScriptEvent(String eventName, String arg) {
        OnScriptEventListener listener = listeners.get(eventName);
        if (listener != null) {
            listener.onScriptEvent(arg);
        }
    }

    public void setScriptReceiver(BiConsumer<String, String> receiver) {
        scriptReceiver = receiver;
    }
}
