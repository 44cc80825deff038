/*
 * Serializable error entry: a nullable Integer ident and a message read from the JSON key "text".
 */
package cz.telrivex.postaonline2.webservice.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("WeakerAccess")
public class CalculatorErrorModel implements Serializable {
  public Integer ident;
  @SerializedName("text")
  public String errorMessage;
}
