package event;

/**
 * Posted on the EventBus when the shelf or a book's reading state changed; the shelf reloads.
 */
public final class ReadEvent {
}
