package meldatro.emaxio;

/**
 * Build settings of the app: whether it is built for one event ("single") or lists several
 * ("multiple").
 */
public final class BuildConfig {

    public static final String TYPE_EVENT_APP = "single";

    private BuildConfig() {
    }
}
