/*
 * Serializable copy of one set of postage calculator inputs. It is filled either field by field
 * through the setters or in one step from a CalculatorResultParamsModel, and it holds no logic
 * beyond that copy.
 */
package cz.telrivex.postaonline2.model;

import java.io.Serializable;

import cz.telrivex.postaonline2.webservice.model.CalculatorResultParamsModel;

/**
 * A saved calculator input: destination, weight, value and size (in tenths of a centimetre).
 */
public class CalculatorFavouriteSize implements Serializable {
    private String countryCode;
    private String countryName;
    /**
     * Kept as the string the params carried; it is not parsed or checked here.
     */
    private String dimensionClass;
    /**
     * weight and value are doubles with no unit conversion or rounding applied here.
     */
    private double weight;
    private double value;
    /**
     * A length of 255 stands for 25.5 cm; width and height use the same unit.
     */
    private int length;
    private int width;
    private int height;
    private boolean confirmation;
    private boolean irregular;

    /**
     * Leaves every number 0, every flag false and every string null until the setters run.
     */
    public CalculatorFavouriteSize() {
    }

    /**
     * Takes the inputs of a finished calculation.
     */
    public CalculatorFavouriteSize(CalculatorResultParamsModel params) {
        // Copies field by field, so later changes to params do not reach this object; a null
        // params throws NullPointerException.
        countryCode = params.countryCode;
        countryName = params.countryName;
        dimensionClass = params.dimensionClass;
        weight = params.weight;
        value = params.value;
        length = params.length;
        width = params.width;
        height = params.height;
        confirmation = params.isConfirmation;
        irregular = params.isIrregular;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getDimensionClass() {
        return dimensionClass;
    }

    public void setDimensionClass(String dimensionClass) {
        this.dimensionClass = dimensionClass;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isConfirmation() {
        return confirmation;
    }

    public void setConfirmation(boolean confirmation) {
        this.confirmation = confirmation;
    }

    public boolean isIrregular() {
        return irregular;
    }

    public void setIrregular(boolean irregular) {
        this.irregular = irregular;
    }
}
