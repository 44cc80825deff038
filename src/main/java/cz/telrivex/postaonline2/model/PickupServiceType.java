/*
 * Describes a pickup service type: a prefix, a transaction code, a country id and a map of package
 * services keyed by service code. It implements Android Parcelable by hand, so writeToParcel and
 * CREATOR must read and write the same values in the same order. Any change to one must be matched
 * in the other.
 */
package cz.telrivex.postaonline2.model;

import android.os.Parcel;
import android.os.Parcelable;

import cz.telrivex.postaonline2.webservice.model.ServiceTypeModel;

import java.util.HashMap;

public class PickupServiceType implements Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them: prefix, transaction code, country id, a
     * count, then one code and id pair per service.
     */
    public static Creator<PickupServiceType> CREATOR = new Creator<PickupServiceType>() {
        @Override
        public PickupServiceType createFromParcel(Parcel source) {
            PickupServiceType pickupType = new PickupServiceType();

            pickupType.setPrefix(source.readString());
            pickupType.setTransactionCode(source.readString());
            pickupType.setTransactionCountryId(source.readInt());

            //Service list
            int serviceCount = source.readInt();
            // The map is created only for a positive count. A type written with a null or empty
            // map therefore comes back with a null map.
            if (serviceCount > 0) {
                pickupType.setServiceMap(new HashMap<String, PickupPackageService>());

                for (int i = 0; i < serviceCount; i++) {
                    PickupPackageService service = new PickupPackageService();
                    service.setService(source.readString());
                    service.setId(source.readInt());
                    // Entries are keyed by service code, so a later pair with the same code
                    // replaces an earlier one.
                    pickupType.getServiceMap().put(service.getService(), service);
                }
            }

            return pickupType;
        }

        @Override
        public PickupServiceType[] newArray(int size) {
            return new PickupServiceType[size];
        }
    };

    private String transactionCode;
    private int transactionCountryId;
    private String prefix;
    private HashMap<String, PickupPackageService> serviceMap;

    /**
     * Used by CREATOR, which fills the fields through setters.
     */
    @SuppressWarnings("unused")
    private PickupServiceType() {

    }

    /**
     * Copies only prefix, transaction code and country id; the service map stays null until
     * setServiceMap is called.
     */
    public PickupServiceType(ServiceTypeModel type) {
        this.prefix = type.getPrefix();
        this.transactionCode = type.getTransactionCode();
        this.transactionCountryId = type.getTransactionCountryId();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(prefix);
        dest.writeString(transactionCode);
        dest.writeInt(transactionCountryId);

        //service list
        dest.writeInt(getServiceMap() != null ? getServiceMap().size() : 0);
        if (getServiceMap() != null) {
            for (PickupPackageService service : getServiceMap().values()) {
                dest.writeString(service.getService());
                dest.writeInt(service.getId());
            }
        }
    }

    public String getTransactionCode() {
        return transactionCode;
    }

    public void setTransactionCode(String transactionCode) {
        this.transactionCode = transactionCode;
    }

    public int getTransactionCountryId() {
        return transactionCountryId;
    }

    public void setTransactionCountryId(int transactionCountryId) {
        this.transactionCountryId = transactionCountryId;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public HashMap<String, PickupPackageService> getServiceMap() {
        return serviceMap;
    }

    public void setServiceMap(HashMap<String, PickupPackageService> serviceMap) {
        this.serviceMap = serviceMap;
    }
}
