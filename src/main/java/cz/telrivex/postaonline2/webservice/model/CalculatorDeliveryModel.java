/*
 * Serializable delivery option with public fields; Gson fills serviceList from the JSON key
 * "services", as its annotation names.
 */
package cz.telrivex.postaonline2.webservice.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class CalculatorDeliveryModel implements Serializable {
  public String ident;
  public String name;
  public String description;
  public String priceZone;
  public BigDecimal price;
  @SerializedName("services")
  public List<CalculatorServiceModel> serviceList;
}
