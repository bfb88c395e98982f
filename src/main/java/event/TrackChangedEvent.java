package event;

/**
 * Posted on the EventBus when the reading history changed; an open history list reloads.
 */
public final class TrackChangedEvent {
}
