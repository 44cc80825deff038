/*
 * Serializable calculator response: delivery options read from the JSON key "delivery", plus a
 * list of error entries.
 */
package cz.telrivex.postaonline2.webservice.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class CalculatorResultModel implements Serializable {
  @SerializedName("delivery")
  public List<CalculatorDeliveryModel> deliveryList;
  public List<CalculatorErrorModel> errorList;
}
