/*
 * Serializable service entry that sorts by name.
 */
package cz.telrivex.postaonline2.webservice.model;

import java.io.Serializable;

@SuppressWarnings("WeakerAccess")
public class CalculatorServiceModel implements Serializable, Comparable<CalculatorServiceModel> {
  public String ident;
  public String name;
  public int checkFlag;

  @Override
  public int compareTo(CalculatorServiceModel o) {
    // Uses plain String ordering, so uppercase sorts before lowercase; a null name on either side
    // throws NullPointerException.
    return this.name.compareTo(o.name);
  }
}
