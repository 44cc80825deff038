/*
 * Serializable holder of a country's code and name for the calculator. The no-argument constructor
 * leaves both null until they are set, and the two-argument one fills them at once.
 */
package cz.telrivex.postaonline2.webservice.model;

import java.io.Serializable;

/**
 * A destination country of the calculator: its code (for example "CZ") and display name.
 */
public class CalculatorCountryModel implements Serializable {
    private String code;
    private String name;

    public CalculatorCountryModel() {
    }

    public CalculatorCountryModel(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
