package app.registry;

import java.util.ArrayList;
import java.util.Collection;

import app.subscriber.Subscriber;

/**
 * The subscribers that the app.task queue delivers payloads to.
 */
public final class SubscriberRegistry {
    public static final SubscriberRegistry instance = new SubscriberRegistry();

    /**
     * Insertion order and duplicates are kept, as with any ArrayList.
     */
    public final Collection<Subscriber> subscribers = new ArrayList<>();
}
