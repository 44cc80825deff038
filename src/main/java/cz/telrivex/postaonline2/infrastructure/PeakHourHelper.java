/*
 * Integer codes for peak-hour states: closed, low, medium, high, and unknown as 4.
 */
package cz.telrivex.postaonline2.infrastructure;

public class PeakHourHelper {
    public static final int STATE_CLOSED = 0;
    public static final int STATE_LOW = 1;
    public static final int STATE_MEDIUM = 2;
    public static final int STATE_HIGH = 3;
    public static final int STATE_UNKNOWN = 4;
}
