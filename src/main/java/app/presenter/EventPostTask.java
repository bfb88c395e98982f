package app.presenter;

import org.greenrobot.eventbus.EventBus;
import event.ReadEvent;

/**
 * Each run posts a new ReadEvent on the default EventBus.
 */
public final class EventPostTask implements Runnable {
    @Override
    public void run() {
        EventBus.getDefault().post(new ReadEvent());
    }
}
