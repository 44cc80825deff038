/*
 * Plain holder for one tracked parcel, with no behavior of its own. It holds sender and addressee,
 * state history, storage and delivery details, payment links, customs data and several flags.
 */
package cz.telrivex.postaonline2.webservice.model;

import java.util.Date;
import java.util.List;

/**
 * Další objekt pro vložení balíku.
 */
public class PackageItemModel {
    public String parcelType;

    public PackageItemPersonModel sender;
    public PackageItemPersonModel addressee;

    public Date lastStateDate;
    public String currentState;
    public Date submitDate;
    public String submitPostCode;

    public Date storedUntilDate;
    /**
     * Boxed fields such as storingDays, phoneType and parts can be null when unset. Primitive ones
     * like deliveryState default to 0 or false.
     */
    public Integer storingDays;
    public String storingPostCode;
    public int deliveryState;

    public boolean canChangeDelivery;
    public Date deliveredDate;
    public Date deliveryStartDate;
    public Date deliveryDate;
    /**
     * Delivery hours are strings here, unlike the int hours of ChangeDeliveryDateOptionModel.
     */
    public String deliveryHourFrom;
    public String deliveryHourTo;
    public String deliveryPost;
    public String deliveryType;

    public double weight;
    public String barCode;
    public String dimensionType;

    public boolean canBeUnlocked;
    public boolean unlockedByPIN;
    public boolean showLinkPaymentInformation;
    public double collectOnDelivery;
    /**
     * The CS and EN links come as a pair, and choosing one by language is left to callers.
     */
    public String linkPaymentInformationCS;
    public String linkPaymentInformationEN;
    public Integer phoneType;

    public Integer parts;

    public boolean isDirty;
    public String phoneName;
    public String phoneNumber;

    public List<PackageItemStateModel> stateList;

    public boolean isDeliveryMissed;
    public int packageIcon;

    public String countryOrigin;
    public String countryDestination;

    public PackageItemCustomsInfoModel feeDetail;
    public boolean customsInformation;
    public String currency;

    //ZKV
    public Integer zkvStatus;
    public String zkvCode;
    public String zkvContact;

    //ZDO
    public Integer zdoReason;
    public boolean zdoResult;

    public boolean dzdResult;

    public Date transferDate;

    public String unlockCode;

    public String customsFormLink;
}
