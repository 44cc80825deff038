/*
 * Carries a parcel pickup tariff breakdown as BigDecimal amounts, together with the PickupParcel
 * it belongs to. The amounts are weight, discount, service and total, and service and total also
 * come in a Card variant. All of it sits behind plain accessors.
 */
package cz.telrivex.postaonline2.webservice.model;

import cz.telrivex.postaonline2.model.PickupParcel;

import java.math.BigDecimal;

/**
 * JSON object pro PickupParcel.
 */
public class PackageCalculationModel {

    /**
     * Amounts are stored as given. Nothing here sums the parts or checks that a total matches its
     * components.
     */
    private BigDecimal tariffWeight;
    private BigDecimal tariffDiscount;
    private BigDecimal tariffService;
    /**
     * Each Card field sits beside a plain one, so the two figures can differ, and callers choose
     * which of each pair to use.
     */
    private BigDecimal tariffServiceCard;
    private BigDecimal tariffTotal;
    private BigDecimal tariffTotalCard;
    private PickupParcel pickupParcel;

    public BigDecimal getTariffWeight() {
        return tariffWeight;
    }

    public void setTariffWeight(BigDecimal tariffWeight) {
        this.tariffWeight = tariffWeight;
    }

    public BigDecimal getTariffDiscount() {
        return tariffDiscount;
    }

    public void setTariffDiscount(BigDecimal tariffDiscount) {
        this.tariffDiscount = tariffDiscount;
    }

    public BigDecimal getTariffService() {
        return tariffService;
    }

    public void setTariffService(BigDecimal tariffService) {
        this.tariffService = tariffService;
    }

    public BigDecimal getTariffServiceCard() {
        return tariffServiceCard;
    }

    public void setTariffServiceCard(BigDecimal tariffServiceCard) {
        this.tariffServiceCard = tariffServiceCard;
    }

    public BigDecimal getTariffTotal() {
        return tariffTotal;
    }

    public void setTariffTotal(BigDecimal tariffTotal) {
        this.tariffTotal = tariffTotal;
    }

    public BigDecimal getTariffTotalCard() {
        return tariffTotalCard;
    }

    public void setTariffTotalCard(BigDecimal tariffTotalCard) {
        this.tariffTotalCard = tariffTotalCard;
    }

    public PickupParcel getPickupParcel() {
        return pickupParcel;
    }

    /**
     * Stores the reference, not a copy, so later changes to the parcel show through this object.
     */
    public void setPickupParcel(PickupParcel pickupParcel) {
        this.pickupParcel = pickupParcel;
    }
}
