package cz.telrivex.postaonline2;

/**
 * The build constants that the Android plugin would generate for this debug build; only the ones
 * the code reads.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String VERSION_NAME = "1.0";

    private BuildConfig() {
    }
}
