// Stand-in for Forge's EventBus: hands each posted event to the listeners of its type, in the order they were added.
package net.minecraftforge.eventbus;

import java.util.*;
import java.util.function.*;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
    private final List<Listener<?>> listeners = new ArrayList<>();

    private record Listener<T extends Event>(Class<T> eventType, Consumer<T> consumer) {
        void accept(Event event) {
            if (eventType.isInstance(event)) consumer.accept(eventType.cast(event));
        }
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
        listeners.add(new Listener<>(eventType, consumer));
    }

    @Override
    public boolean post(Event event) {
        List.copyOf(listeners).forEach(listener -> listener.accept(event));
        return false;
    }
}
