/*
 * Serializable calculator choice holding a title and a text value. A number can be stored through
 * the double overload, which keeps its String.valueOf form, and read back with getValueDouble.
 */
package cz.telrivex.postaonline2.webservice.model;

import java.io.Serializable;

import cz.telrivex.postaonline2.utils.StringUtils;

/**
 * One choice of a calculator list (weight or dimension class): the title shown and the value
 * sent. The value is kept as text; weights come as numbers and are stored in their text form.
 */
public class CalculatorInternalItemModel implements Serializable {
    private String title;
    private String value;

    public CalculatorInternalItemModel() {
    }

    public CalculatorInternalItemModel(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValue(double value) {
        // String.valueOf always writes a decimal part, so 2 is stored as "2.0" and 0.5 as "0.5".
        this.value = String.valueOf(value);
    }

    /**
     * The value as a number; text that is no number gives 0.
     */
    public double getValueDouble() {
        return StringUtils.parseOrZeroDoubleValue(value);
    }
}
