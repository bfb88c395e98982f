package logging;

/**
 * Debug switch of the OMID logging helpers (AdHelpers.logOmidError); off in release builds.
 */
public final class LogSettings {
    /**
     * Not final, so it can be switched at run time.
     */
    public static boolean enabled = false;
}
