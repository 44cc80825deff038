/*
 * Public-field parameters: package code, pin, post code and name, and a nullable Integer address
 * id.
 */
package cz.telrivex.postaonline2.webservice.model;

public class ChangeDeliveryAddressPriceParamModel {
  public String packageCode;
  public String pin;
  public String postCode;
  public String postName;
  public Integer addressId;
}
