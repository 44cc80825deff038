/*
 * Serializable public-field record of one calculator selection: delivery and service ids, country,
 * price zone, display texts, numeric weight and value, int length, width and height, and five
 * boolean options.
 */
package cz.telrivex.postaonline2.webservice.model;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class CalculatorResultParamsModel implements Serializable {
  public String deliveryId;
  public String serviceId;
  public List<String> serviceList;
  public String countryCode;
  public String countryName;
  public String priceZone;
  public String weigthText;
  public String dimensionText;
  public String dimensionClass;
  public double weight;
  public double value;
  public int length, width, height;
  public boolean isElectronical;
  public boolean isConfirmation;
  public boolean customerCard;
  public boolean isIrregular;
  public boolean isChecked;
}
