/*
 * Public fields hold the list row's label and code; the getters return them unchanged.
 */
package cz.telrivex.postaonline2.model;

/**
 * A row of the weight or dimension pick list: the name shown and the code handed back.
 */
public class CalculatorSelectParamModel {
    public String name;
    public String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
