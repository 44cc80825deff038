/*
 * Public-field request parameters: package code, pin and post code, four boolean change switches,
 * an ASAP flag and a date, and nullable Integer delivery option, date option and address.
 */
package cz.telrivex.postaonline2.webservice.model;

import java.util.Date;

public class ChangeDeliveryChangesParamModel {
  public String packageCode;
  public String pin;
  public String postCode;
  public boolean prolongDeposit;
  public boolean deliverStored;
  public boolean storeToPost;
  public boolean repeatDelivery;
  public Integer deliveryOption;
  public boolean deliveryAsap;
  public Date deliveryDate;
  public Integer deliveryDateOption;
  public Integer address;
}
