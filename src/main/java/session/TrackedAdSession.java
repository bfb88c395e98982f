/*
 * Holds a session's started and finished flags, both false when the session is created, plus a
 * Configuration fixed at construction that records the owner of the impression.
 */
package session;

import com.iab.omid.library.tradplus.adsession.Owner;

/**
 * State of one OMID ad session, as ReactiveUtils' checks read it.
 */
public class TrackedAdSession {
    public boolean started;
    public boolean finished;
    public final Configuration configuration;

    public TrackedAdSession(Owner impressionOwner) {
        configuration = new Configuration(impressionOwner);
    }

    public static final class Configuration {
        public final Owner impressionOwner;

        public Configuration(Owner impressionOwner) {
            this.impressionOwner = impressionOwner;
        }
    }
}
