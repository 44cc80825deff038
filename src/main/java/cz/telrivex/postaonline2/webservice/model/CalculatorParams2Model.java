/*
 * Holds the calculator's input parameters: the country list, option lists for domestic weights and
 * dimensions and for abroad weights, per-axis size bounds and a sum limit for abroad items,
 * default choices as strings, integer min and max values for domestic and abroad, and an error
 * message. There is no logic beyond getters and setters, so nothing checks that a minimum lies
 * below its maximum.
 */
package cz.telrivex.postaonline2.webservice.model;

import java.util.ArrayList;

public class CalculatorParams2Model {

  /**
   * Getters return the stored ArrayList itself, so a caller that adds or removes items changes
   * this model's lists.
   */
  private ArrayList<CalculatorCountryModel> listCountry;
  private ArrayList<CalculatorInternalItemModel> domesticWeights;
  private ArrayList<CalculatorInternalItemModel> domesticDimensions;
  private ArrayList<CalculatorInternalItemModel> abroadWeights;
  /**
   * Abroad bounds are doubles in min and max pairs per axis; when never set they read as 0.0,
   * which cannot be told apart from a value of 0.0 that was actually set.
   */
  private double abroadMinWidth;
  private double abroadMaxWidth;
  private double abroadMinHeight;
  private double abroadMaxHeight;
  private double abroadMinLength;
  private double abroadMaxLength;
  /**
   * abroadMaxSum is one further limit beside the per-axis pairs; nothing in this class compares
   * sizes with it.
   */
  private double abroadMaxSum;
  /**
   * Defaults are kept as strings, not as positions in the lists above.
   */
  private String domesticWeightDefault;
  private String abroadWeightDefault;
  /**
   * The field name starts with a capital E while its accessors use errorMessage, so anything that
   * reads fields by name sees ErrorMessage.
   */
  private String ErrorMessage;
  private String domesticDimensionClassDefault;
  /**
   * Integer ranges for domestic and abroad; when never set they read as 0, so an unfilled model
   * gives a range of 0 to 0.
   */
  private int domesticMinValue;
  private int domesticMaxValue;
  private int abroadMinValue;
  private int abroadMaxValue;

  public ArrayList<CalculatorCountryModel> getListCountry() {
    return listCountry;
  }

  public void setListCountry(ArrayList<CalculatorCountryModel> listCountry) {
    this.listCountry = listCountry;
  }

  public ArrayList<CalculatorInternalItemModel> getDomesticWeights() {
    return domesticWeights;
  }

  public void setDomesticWeights(ArrayList<CalculatorInternalItemModel> domesticWeights) {
    this.domesticWeights = domesticWeights;
  }

  public ArrayList<CalculatorInternalItemModel> getDomesticDimensions() {
    return domesticDimensions;
  }

  public void setDomesticDimensions(ArrayList<CalculatorInternalItemModel> domesticDimensions) {
    this.domesticDimensions = domesticDimensions;
  }

  public ArrayList<CalculatorInternalItemModel> getAbroadWeights() {
    return abroadWeights;
  }

  public void setAbroadWeights(ArrayList<CalculatorInternalItemModel> abroadWeights) {
    this.abroadWeights = abroadWeights;
  }

  public double getAbroadMinWidth() {
    return abroadMinWidth;
  }

  public void setAbroadMinWidth(double abroadMinWidth) {
    this.abroadMinWidth = abroadMinWidth;
  }

  public double getAbroadMaxWidth() {
    return abroadMaxWidth;
  }

  public void setAbroadMaxWidth(double abroadMaxWidth) {
    this.abroadMaxWidth = abroadMaxWidth;
  }

  public double getAbroadMinHeight() {
    return abroadMinHeight;
  }

  public void setAbroadMinHeight(double abroadMinHeight) {
    this.abroadMinHeight = abroadMinHeight;
  }

  public double getAbroadMaxHeight() {
    return abroadMaxHeight;
  }

  public void setAbroadMaxHeight(double abroadMaxHeight) {
    this.abroadMaxHeight = abroadMaxHeight;
  }

  public double getAbroadMinLength() {
    return abroadMinLength;
  }

  public void setAbroadMinLength(double abroadMinLength) {
    this.abroadMinLength = abroadMinLength;
  }

  public double getAbroadMaxLength() {
    return abroadMaxLength;
  }

  public void setAbroadMaxLength(double abroadMaxLength) {
    this.abroadMaxLength = abroadMaxLength;
  }

  public double getAbroadMaxSum() {
    return abroadMaxSum;
  }

  public void setAbroadMaxSum(double abroadMaxSum) {
    this.abroadMaxSum = abroadMaxSum;
  }

  public String getDomesticWeightDefault() {
    return domesticWeightDefault;
  }

  public void setDomesticWeightDefault(String domesticWeightDefault) {
    this.domesticWeightDefault = domesticWeightDefault;
  }

  public String getAbroadWeightDefault() {
    return abroadWeightDefault;
  }

  public void setAbroadWeightDefault(String abroadWeightDefault) {
    this.abroadWeightDefault = abroadWeightDefault;
  }

  public String getErrorMessage() {
    return ErrorMessage;
  }

  public void setErrorMessage(String errorMessage) {
    ErrorMessage = errorMessage;
  }

  public String getDomesticDimensionClassDefault() {
    return domesticDimensionClassDefault;
  }

  public void setDomesticDimensionClassDefault(String dimensionClassDefault) {
    this.domesticDimensionClassDefault = dimensionClassDefault;
  }

  public int getAbroadMinValue() {
    return abroadMinValue;
  }

  public void setAbroadMinValue(int abroadMinValue) {
    this.abroadMinValue = abroadMinValue;
  }

  public int getAbroadMaxValue() {
    return abroadMaxValue;
  }

  public void setAbroadMaxValue(int abroadMaxValue) {
    this.abroadMaxValue = abroadMaxValue;
  }

  public int getDomesticMinValue() {
    return domesticMinValue;
  }

  public void setDomesticMinValue(int domesticMinValue) {
    this.domesticMinValue = domesticMinValue;
  }

  public int getDomesticMaxValue() {
    return domesticMaxValue;
  }

  public void setDomesticMaxValue(int domesticMaxValue) {
    this.domesticMaxValue = domesticMaxValue;
  }
}
