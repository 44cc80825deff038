/*
 * A delivery time window; both bounds are boxed and may be null.
 */
package cz.telrivex.postaonline2.webservice.model;

import java.io.Serializable;

public class DeliveryInfoTimeModel implements Serializable {
    public Integer timeFrom;
    public Integer timeTo;
}
