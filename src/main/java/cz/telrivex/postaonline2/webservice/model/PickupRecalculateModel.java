/*
 * Pairs one PickupPackage with a list of PackageCalculationModel entries; both are kept by
 * reference and are null until set. No check ties the list's size or content to the package, so
 * callers must keep the two in step.
 */
package cz.telrivex.postaonline2.webservice.model;

import cz.telrivex.postaonline2.model.PickupPackage;

import java.util.List;

public class PickupRecalculateModel {
    private PickupPackage pickupPackage;
    private List<PackageCalculationModel> parcelCalculationList;

    public PickupPackage getPickupPackage() {
        return pickupPackage;
    }

    public void setPickupPackage(PickupPackage pickupPackage) {
        this.pickupPackage = pickupPackage;
    }

    public List<PackageCalculationModel> getParcelCalculationList() {
        return parcelCalculationList;
    }

    public void setParcelCalculationList(List<PackageCalculationModel> parcelCalculationList) {
        this.parcelCalculationList = parcelCalculationList;
    }
}
