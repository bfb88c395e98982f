package app.subscriber;

/**
 * A named receiver of the payloads published by the app.task queue.
 */
public final class Subscriber {
    public final String name;
    public final Callback callback;

    public Subscriber(String name, Callback callback) {
        this.name = name;
        this.callback = callback;
    }

    /**
     * Both methods get the request id and the raw payload string. The subscriber's name is not
     * passed.
     */
    public interface Callback {
        void onUpdate(long requestId, String payload);

        void onNotify(long requestId, String payload);
    }
}
