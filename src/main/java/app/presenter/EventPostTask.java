package app.presenter;

import bus.EventHub;
import event.ReadEvent;

/**
 * Each run posts a new ReadEvent on the default EventHub.
 */
public final class EventPostTask implements Runnable {
    @Override
    public void run() {
        EventHub.getDefault().post(new ReadEvent());
    }
}
