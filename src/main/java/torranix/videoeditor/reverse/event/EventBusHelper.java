/*
 * Gives the process one lazily created Bus, which forwards register, unregister and post to
 * greenrobot's default EventBus.
 */
package torranix.videoeditor.reverse.event;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {

    private static Bus instance;

    public static Bus getInstance() {
        // Locking on the class makes concurrent first calls create only one Bus.
        synchronized (EventBusHelper.class) {
            if (instance == null) {
                instance = new Bus();
            }
        }
        return instance;
    }

    public static class Bus {
        private final EventBus bus;

        public Bus() {
            // getDefault returns the process-wide default bus, so subscribers registered through
            // any Bus get events posted through any other.
            this.bus = EventBus.getDefault();
        }

        public void register(Object subscriber) {
            this.bus.register(subscriber);
        }

        public void unregister(Object subscriber) {
            this.bus.unregister(subscriber);
        }

        public void post(Object event) {
            this.bus.post(event);
        }

    }
}
