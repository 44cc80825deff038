/*
 * One post office's code, its address text and its list of delivery time windows.
 */
package cz.telrivex.postaonline2.webservice.model;

import java.io.Serializable;
import java.util.ArrayList;

public class DeliveryInfoPostModel implements Serializable {
    public String postCode;
    public String address;
    public ArrayList<DeliveryInfoTimeModel> deliveryTimeList;
}
