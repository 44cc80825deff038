/*
 * Turns the size classes S, M, L and XL into localized labels, returning an empty string for
 * anything else.
 */
package cz.telrivex.postaonline2.infrastructure;

import android.content.Context;

import cz.telrivex.postaonline2.R;

public class DimensionEnumConverter {
    public static String getTitle(Context context, String dimensionEnum) {
        // Matching is case-sensitive, so "xl" gives an empty string, and a null class throws
        // because equals is called on it.
        if (dimensionEnum.equals("S")) {
            return context.getString(R.string.package_dimension_class_s);
        } else if (dimensionEnum.equals("M")) {
            return context.getString(R.string.package_dimension_class_m);
        } else if (dimensionEnum.equals("L")) {
            return context.getString(R.string.package_dimension_class_l);
        } else if (dimensionEnum.equals("XL")) {
            return context.getString(R.string.package_dimension_class_xl);
        } else {
            return "";
        }
    }
}
