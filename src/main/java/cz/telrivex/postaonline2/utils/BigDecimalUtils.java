/*
 * Maps a null BigDecimal to zero and returns any other value unchanged.
 */
package cz.telrivex.postaonline2.utils;

import java.math.BigDecimal;

public class BigDecimalUtils {
	public static BigDecimal zeroOrValue(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}
}
