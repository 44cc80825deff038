/*
 * Describes one parcel: its dimensions, weight, shape code, the services chosen for it and the six
 * tariff amounts returned by a price calculation. Static helpers find, add and remove services by
 * comparing service code strings. The code list can also be flattened to a "+"-joined string and
 * parsed back, though service ids are not kept in that form. init must run on a new parcel before
 * any service helper, because serviceList starts null.
 */
package cz.telrivex.postaonline2.model;

import cz.telrivex.postaonline2.webservice.model.PackageCalculationModel;
import cz.telrivex.postaonline2.webservice.model.ProductServiceModel;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class PickupParcel implements Serializable {

    /**
     * Allowed values of shape; init chooses PARCEL_SHAPE_REGULAR.
     */
    public static final int PARCEL_SHAPE_REGULAR = 1;
    public static final int PARCEL_SHAPE_IRREGULAR = 2;
    public static final int PARCEL_SHAPE_BOTH = 3;

    private int length;
    private int width;
    private int height;
    private double weight;
    private int shape;
    private ArrayList<PickupPackageService> serviceList;

    private int parcelOrder;

    private BigDecimal tariffWeight;
    private BigDecimal tariffDiscount;
    private BigDecimal tariffService;
    private BigDecimal tariffTotal;
    private BigDecimal tariffServiceCard;
    private BigDecimal tariffTotalCard;

    /**
     * Creates the empty service list, zeroes the size and weight, and sets every tariff to zero.
     * This lets PickupPackage.getTotalPrice sum a new parcel as 0.
     */
    public void init() {
        serviceList = new ArrayList<>();

        setWeight(0);
        setLength(0);
        setWidth(0);
        setHeight(0);
        setShape(PARCEL_SHAPE_REGULAR);

        setTariffDiscount(BigDecimal.ZERO);
        setTariffService(BigDecimal.ZERO);
        setTariffServiceCard(BigDecimal.ZERO);
        setTariffTotal(BigDecimal.ZERO);
        setTariffTotalCard(BigDecimal.ZERO);
        setTariffWeight(BigDecimal.ZERO);
    }

    /**
     * Copies all six amounts from the calculation result as they are. A null amount from the model
     * is stored as null, which getTotalPrice then counts as zero.
     */
    public void updateTariff(PackageCalculationModel price) {
        setTariffDiscount(price.getTariffDiscount());
        setTariffService(price.getTariffService());
        setTariffServiceCard(price.getTariffServiceCard());
        setTariffTotal(price.getTariffTotal());
        setTariffTotalCard(price.getTariffTotalCard());
        setTariffWeight(price.getTariffWeight());
    }

    /**
     * Returns the first stored service whose code equals the searched code, or null if none
     * matches. Only the code is compared, not the id.
     */
    public static PickupPackageService findService(PickupParcel parcel,
            ProductServiceModel searchedService) {
        for (PickupPackageService existingService : parcel.getServiceList()) {
            if (existingService.getService().equals(searchedService.getService())) {
                return existingService;
            }
        }
        return null;
    }

    /**
     * Metoda přidá službu do seznamu, otestuje, zda služba již neexistuje
     *
     * @return true je přidána, false není přidána
     */
    public static boolean addService(PickupParcel parcel, ProductServiceModel service) {
        //Otestujeme, zda služba ještě nebyla přidána
        for (PickupPackageService existingService : parcel.getServiceList()) {
            // A service already present by code is not added twice, and the list is left
            // unchanged. equals is called on the stored code, so stored entries need non-null
            // codes.
            if (existingService.getService().equals(service.getService())) {
                return false;
            }
        }

        // The new entry takes only the code and the model's service id.
        PickupPackageService pickupService = new PickupPackageService();
        pickupService.setService(service.getService());
        pickupService.setId(service.getServiceId());

        parcel.getServiceList().add(pickupService);

        return true;
    }

    /**
     * Metoda odstraní službu ze seznamu, otestuje, zda služba daný komponent nemá
     *
     * @return true je  odstraněna, false není odstraněna
     */
    public static boolean removeService(PickupParcel parcel, ProductServiceModel service) {
        //Otestujeme, zda služba ještě nebyla odebrána
        for (PickupPackageService existingService : parcel.getServiceList()) {
            // Only the first entry with the code is removed.
            if (existingService.getService().equals(service.getService())) {
                parcel.getServiceList().remove(existingService);
                // Returning right after the removal stops the for-each loop. Continuing it over a
                // list that has just been modified would throw ConcurrentModificationException.
                return true;
            }
        }

        return false;
    }

    /**
     * True only when length, width and height are all non-zero. Weight and shape are not checked,
     * and negative sizes pass.
     */
    public boolean isValidForFavourite() {
        return getLength() != 0 && getWidth() != 0 && getHeight() != 0;
    }

    public int getParcelOrder() {
        return parcelOrder;
    }

    public void setParcelOrder(int parcelOrder) {
        this.parcelOrder = parcelOrder;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getShape() {
        return shape;
    }

    public void setShape(int shape) {
        this.shape = shape;
    }

    /**
     * Joins the service codes with "+" in list order, so codes 4 and 76 give "4+76" and an empty
     * list gives "".
     */
    public String getServiceNumberList() {
        StringBuilder serviceList = new StringBuilder();

        for (PickupPackageService service : this.serviceList) {
            if (serviceList.length() != 0) {
                serviceList.append("+");
            }

            serviceList.append(service.getService());
        }

        return serviceList.toString();
    }

    /**
     * Replaces the service list with new entries built from the codes alone, so ids are not
     * restored. An empty string yields one service with an empty code, because String.split
     * returns a single empty element.
     */
    public void setServiceNumberList(String serviceList) {
        this.serviceList = new ArrayList<>();
        // The plus sign is escaped because split takes a regular expression, in which "+" alone is
        // a quantifier.
        String[] localServices = serviceList.split("\\+");

        for (String localService : localServices) {
            PickupPackageService service = new PickupPackageService();
            service.setService(localService);
            this.serviceList.add(service);
        }
    }

    public ArrayList<PickupPackageService> getServiceList() {
        return serviceList;
    }

    public void setServiceList(ArrayList<PickupPackageService> serviceList) {
        this.serviceList = serviceList;
    }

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

    public BigDecimal getTariffTotal() {
        return tariffTotal;
    }

    public void setTariffTotal(BigDecimal tariffTotal) {
        this.tariffTotal = tariffTotal;
    }

    public BigDecimal getTariffServiceCard() {
        return tariffServiceCard;
    }

    public void setTariffServiceCard(BigDecimal tariffServiceCard) {
        this.tariffServiceCard = tariffServiceCard;
    }

    public BigDecimal getTariffTotalCard() {
        return tariffTotalCard;
    }

    public void setTariffTotalCard(BigDecimal tariffTotalCard) {
        this.tariffTotalCard = tariffTotalCard;
    }
}
