/*
 * Plain holder for the starting state of a delivery change: a state enum with its message, then
 * storage and delivery details.
 */
package cz.telrivex.postaonline2.webservice.model;

import cz.telrivex.postaonline2.infrastructure.ChangeDeliveryInitStateEnum;

import java.io.Serializable;
import java.util.Date;

public class ChangeDeliveryInitModel implements Serializable {
    public ChangeDeliveryInitStateEnum initState;
    public String initMessage;

    public String packageTypeId;
    public String storingPostCode;
    public String storingPostName;
    public int storeDayCountProlong;
    public int storeDayCountCurrent;
    public int storeDayType;
    public Date deliveryDate;
    /**
     * Boxed, so it stays null when unset, unlike the int counters above, which default to 0.
     */
    public Integer deliveryOption;
}
