/*
 * Models a pickup order as it appears in the package list and as it is built for ordering. It
 * holds a sender and a contact person, packages that each hold parcels, order tariffs, depot
 * details and push-notification state. setName and setBarcode keep normalized uppercase copies
 * that isConformToFilter searches before it falls back to the items in createdPackageList.
 * isPreparedForOrder checks that a date, both persons and at least one package are present.
 * updateServiceInfo turns each package's first-parcel service codes into display texts, using a
 * name map chosen by the package's transaction code. No field is transient, so all of them are
 * written when a Pickup is serialized.
 */
package cz.telrivex.postaonline2.model;

import android.content.Context;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.interfaces.IPackageListBaseItem;
import cz.telrivex.postaonline2.utils.StringUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class Pickup implements Serializable, IPackageListBaseItem {

    private int id;
    private int pickupId;
    private String barcode;
    /**
     * Normalized uppercase copy of barcode, written only by setBarcode. It stays null until that
     * setter runs, and isConformToFilter dereferences it, so setBarcode must be called before any
     * filtering.
     */
    private String barcodeFilter;
    private Date createDate;
    private Date pickupDate;
    private boolean canCancel;
    private boolean isCreate;
    private String reason;
    private boolean isActive;
    private String depotDistrict;
    private String customerCard;

    private PickupPerson senderPerson;
    private PickupPerson contactPerson;

    private String pickupNote;
    /**
     * Packages being ordered. getParcelCount, isPreparedForOrder and updateServiceInfo iterate
     * over it without a null check, so it should stay non-null as the constructor leaves it.
     */
    private ArrayList<PickupPackage> packageList;
    private boolean canOrderInvoice;

    /*Pickup order fields*/
    private BigDecimal tariffWeight;
    private BigDecimal tariffDiscount;
    private BigDecimal tariffService;
    private BigDecimal tariffServiceCard;
    private BigDecimal tariffPickup;
    private BigDecimal tariffTotal;
    private BigDecimal tariffTotalCard;
    private String status;

    /*Invoice fields*/
    private String depotPhone;
    private String depotPostCode;

    /*PushNotification Pickup fields*/
    private String name;
    /**
     * Normalized uppercase copy of name, set only through setName. Like barcodeFilter, it is null
     * until that setter runs and is read without a null check in isConformToFilter.
     */
    private String nameFilter;
    private int currentState;
    private boolean isPushNotificationEnabled;
    private Date lastStateDate;
    private Date lastUpdate;

    private boolean isUnarchived;

    /**
     * Extra items searched by isConformToFilter after the name and barcode. It is not created by
     * the constructor and may be null, in which case the search skips it.
     */
    private ArrayList<IPackageListBaseItem> createdPackageList;

    /**
     * A fresh pickup starts with an empty package list, two blank persons and all seven tariff
     * amounts at zero, so callers can read and add to them at once. The name and barcode filter
     * copies are not set here.
     */
    public Pickup() {
        packageList = new ArrayList<>();
        senderPerson = new PickupPerson();
        contactPerson = new PickupPerson();
        tariffDiscount = BigDecimal.ZERO;
        tariffPickup = BigDecimal.ZERO;
        tariffService = BigDecimal.ZERO;
        tariffServiceCard = BigDecimal.ZERO;
        tariffTotal = BigDecimal.ZERO;
        tariffTotalCard = BigDecimal.ZERO;
        tariffWeight = BigDecimal.ZERO;
    }

    /**
     * Returns true on the first hit: name, then barcode, then any created item that matches by its
     * own rule. The test is a case-sensitive substring check against the normalized uppercase
     * copies, so a filter of "abc" does not match a name stored as "ABC". An empty filter matches
     * every pickup because every string contains "".
     */
    @Override
    public boolean isConformToFilter(String filter) {
        if (nameFilter.contains(filter)) {
            return true;
        }

        if (barcodeFilter.contains(filter)) {
            return true;
        }

        if (getCreatedPackageList() != null) {
            for (IPackageListBaseItem pickupPackage : getCreatedPackageList()) {
                if (pickupPackage.isConformToFilter(filter)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Porovnání zda se kontakt pronesitele rovná kontaktu odesílatele
     *
     * @return true jsou-li stejné, false nejsou-li stejné
     */
    public boolean isContactIdentical() {
        // A missing person on either side counts as not identical. Otherwise the decision is left
        // entirely to PickupPerson.isIdentical.
        if (senderPerson == null) {
            return false;
        } else if (contactPerson == null) {
            return false;
        } else {
            return senderPerson.isIdentical(contactPerson);
        }
    }

    public void copySenderToContact() {
        // The contact gets a copy of the sender, so later edits to one person do not change the
        // other.
        contactPerson = senderPerson.copy();
    }

    /**
     * Počet zásilek ve vyzvednutí
     */
    public int getParcelCount() {
        // Sums the parcel list sizes of all packages, so two packages holding 1 and 3 parcels give
        // 4. Each package must have a non-null parcel list, as PickupPackage.init provides.
        int count = 0;

        for (PickupPackage pickupPackage : getPackageList()) {
            count += pickupPackage.getParcelList().size();
        }

        return count;
    }

    /**
     * Je-li vyzvednutí připraveno k objednání
     *
     * @return true je-li, false nikoliv
     */
    public boolean isPreparedForOrder() {
        // A missing pickup date is checked first, before any person is read.
        if (pickupDate == null) {
            return false;
        }

        // Both persons must be set (non-null), because isEmpty is called on them directly. An
        // empty package list alone is enough to refuse the order.
        if (senderPerson.isEmpty() || contactPerson.isEmpty()
                || packageList.size() == 0) {
            return false;
        }

        return true;

    }

    /**
     * For each package, the service codes of its first parcel are sorted into three outputs.
     * Collect codes 2, 4 and 5 go to collectText, delivery-note codes 76, 77 and 78 go to
     * deliveryNoteText, and any other code found in the map becomes a name in serviceTextList. For
     * example, codes 4, 76 and 10, with "10" present in the map, give collectText = map("4"),
     * deliveryNoteText = map("76") and serviceTextList = [map("10")].
     */
    public void updateServiceInfo(Context context, Map<String, Map<String, String>> serviceMapByTransactionCode) {

        for (PickupPackage pickupPackage : getPackageList()) {
            List<String> servicesNameList = new ArrayList<>();
            // The map is looked up by the package's transaction code and then used without a null
            // check. serviceMapByTransactionCode must therefore hold an entry for every package's
            // code.
            Map<String, String> serviceMap = serviceMapByTransactionCode
                    .get(pickupPackage.getTransactionCode());

            // Only the first parcel is read, so each package needs at least one parcel. Services
            // on later parcels never affect the texts.
            for (PickupPackageService service : pickupPackage.getParcelList().get(0)
                    .getServiceList()) {
                switch (service.getService()) {
                //Sběr + Vratka
                case "2":
                // The text is set without checking that the code exists in the map, so it may
                // become null. That null is then replaced by the fallback below. If several
                // collect codes are present, the last one in the list wins.
                case "4":
                case "5":
                    pickupPackage.setCollectText(serviceMap.get(service.getService()));
                    break;

                //Dodací list
                case "76":
                case "77":
                case "78":
                    pickupPackage.setDeliveryNoteText(serviceMap.get(service.getService()));
                    break;

                default:
                    // Unknown codes are skipped rather than added as null names.
                    if (serviceMap.containsKey(service.getService())) {
                        servicesNameList.add(serviceMap.get(service.getService()));
                    }
                    break;
                }
            }

            // A blank collect text, whether never set or set to null above, is replaced with the
            // localized "no collect" string. A non-blank text left over from an earlier call is
            // kept.
            if (StringUtils.isNullOrWhiteSpace(pickupPackage.getCollectText())) {
                pickupPackage.setCollectText(context
                        .getString(R.string.pickup_update_package_collect_no));
            }

            // The name list is rebuilt on every call and replaces the previous one.
            pickupPackage.setServiceTextList(servicesNameList);
        }
    }

    /**
     * Ověřovací prvek
     */
    public String getVerification() {
        //Email, je-li vyplněný, jinak Telefon
        if (!StringUtils.isNullOrWhiteSpace(getSenderPerson().getEmail())) {
            return getSenderPerson().getEmail();
        } else {
            return getSenderPerson().getPhone();
        }
    }

    public int getPickupId() {
        return pickupId;
    }

    public void setPickupId(int pickupId) {
        this.pickupId = pickupId;
    }

    @Override
    public String getBarcode() {
        return barcode;
    }

    /**
     * The filter copy is uppercased and then normalized with StringUtils.normalize, which is the
     * form isConformToFilter searches. A null barcode gives an empty filter string, which matches
     * only an empty filter.
     */
    public void setBarcode(String barcode) {
        this.barcode = barcode;

        if (barcode != null) {
            this.barcodeFilter = StringUtils.normalize(barcode.toUpperCase());
        } else {
            this.barcodeFilter = "";
        }

    }

    public Date getPickupDate() {
        return pickupDate;
    }

    public void setPickupDate(Date pickupDate) {
        this.pickupDate = pickupDate;
    }

    @Override
    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public boolean isCanCancel() {
        return canCancel;
    }

    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }

    public PickupPerson getSenderPerson() {
        return senderPerson;
    }

    public void setSenderPerson(PickupPerson senderPerson) {
        this.senderPerson = senderPerson;
    }

    public PickupPerson getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(PickupPerson contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getPickupNote() {
        return pickupNote;
    }

    public void setPickupNote(String pickupNote) {
        this.pickupNote = pickupNote;
    }

    public boolean isCanOrderInvoice() {
        return canOrderInvoice;
    }

    public void setCanOrderInvoice(boolean canOrderInvoice) {
        this.canOrderInvoice = canOrderInvoice;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDepotPhone() {
        return depotPhone;
    }

    public void setDepotPhone(String depotPhone) {
        this.depotPhone = depotPhone;
    }

    public String getDepotPostCode() {
        return depotPostCode;
    }

    public void setDepotPostCode(String depotPostCode) {
        this.depotPostCode = depotPostCode;
    }

    public String getDepotDistrict() {
        return depotDistrict;
    }

    public void setDepotDistrict(String depotDistrict) {
        this.depotDistrict = depotDistrict;
    }

    public String getCustomerCard() {
        return customerCard;
    }

    public void setCustomerCard(String customerCard) {
        this.customerCard = customerCard;
    }

    public ArrayList<PickupPackage> getPackageList() {
        return packageList;
    }

    public void setPackageList(ArrayList<PickupPackage> packageList) {
        this.packageList = packageList;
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

    public BigDecimal getTariffServiceCard() {
        return tariffServiceCard;
    }

    public void setTariffServiceCard(BigDecimal tariffServiceCard) {
        this.tariffServiceCard = tariffServiceCard;
    }

    public BigDecimal getTariffPickup() {
        return tariffPickup;
    }

    public void setTariffPickup(BigDecimal tariffPickup) {
        this.tariffPickup = tariffPickup;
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

    public boolean isCreate() {
        return isCreate;
    }

    public void setCreate(boolean isCreate) {
        this.isCreate = isCreate;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ArrayList<IPackageListBaseItem> getCreatedPackageList() {
        return createdPackageList;
    }

    public void setCreatedPackageList(ArrayList<IPackageListBaseItem> createdPackageList) {
        this.createdPackageList = createdPackageList;
    }

    public String getName() {
        return name;
    }

    /**
     * Keeps nameFilter in step with name in the same way setBarcode does for the barcode. A null
     * name yields an empty filter.
     */
    public void setName(String name) {
        this.name = name;
        if (name != null) {
            this.nameFilter = StringUtils.normalize(name.toUpperCase());
        } else {
            this.nameFilter = "";
        }
    }

    public int getCurrentState() {
        return currentState;
    }

    public void setCurrentState(int currentState) {
        this.currentState = currentState;
    }

    public boolean isPushNotificationEnabled() {
        return isPushNotificationEnabled;
    }

    public void setPushNotificationEnabled(boolean pushNotificationEnabled) {
        isPushNotificationEnabled = pushNotificationEnabled;
    }

    @Override
    public Date getLastStateDate() {
        return lastStateDate;
    }

    public void setLastStateDate(Date lastStateDate) {
        this.lastStateDate = lastStateDate;
    }

    @Override
    public Date getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public boolean isUnarchived() {
        return isUnarchived;
    }

    public void setUnarchived(boolean unarchived) {
        isUnarchived = unarchived;
    }
}
