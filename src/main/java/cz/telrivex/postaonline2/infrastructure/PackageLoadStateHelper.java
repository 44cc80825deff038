/*
 * Integer codes for a package's load state: waiting, failed, not found or loaded.
 */
package cz.telrivex.postaonline2.infrastructure;

public class PackageLoadStateHelper {
    public static final int LOAD_STATE_WAITING = 0;
    public static final int LOAD_STATE_FAILED = 1;
    public static final int LOAD_STATE_NOT_FOUND = 2;
    public static final int LOAD_STATE_LOADED = 3;
}
