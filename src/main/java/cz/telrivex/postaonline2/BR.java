/*
 * InnerBrLookup in the app's mapper turns these ids back into "_all" and "viewModel".
 */
package cz.telrivex.postaonline2;

/**
 * Ids of the bindable variables of the app's bound layouts, as the data binding compiler would
 * number them: 0 for any property, then the variables by name.
 */
public class BR {
    public static final int _all = 0;

    public static final int viewModel = 1;
}
