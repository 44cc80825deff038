package cz.telrivex.postaonline2.webservice.model;

import android.content.Context;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.utils.StringUtils;

import java.io.Serializable;

public class DeliveryInfoAddressModel implements Serializable {
    public String municipality;
    public String district;
    public String street;
    public String houseNumber;
    public String orientationNumber;
    public String postCode;

    /**
     * With a blank street this returns null without touching context. Otherwise street and house
     * number fill the short format. The long format also adds the orientation number, and it is
     * used when StringUtils.isNullWhiteZero returns false for that number.
     */
    public String getLine1(Context context) {
        if (StringUtils.isNullOrWhiteSpace(street)) return null;
        return StringUtils.isNullWhiteZero(orientationNumber) ?
                String.format(context.getString(R.string.delivery_info_address_format),street,houseNumber) :
                String.format(context.getString(R.string.delivery_info_address_format_long),street,houseNumber,orientationNumber);
    }

    public String getLine2(Context context) {
        if (!StringUtils.isNullOrWhiteSpace(street)) {
            return StringUtils.isNullOrWhiteSpace(district) ? municipality : district;
        } else {
            return StringUtils.isNullWhiteZero(orientationNumber) ?
                    String.format(context.getString(R.string.delivery_info_address_format),
                            StringUtils.isNullOrWhiteSpace(district) ? municipality : district,
                            houseNumber) :
                    String.format(context.getString(R.string.delivery_info_address_format_long),
                            StringUtils.isNullOrWhiteSpace(district) ? municipality : district,
                            houseNumber,
                            orientationNumber);
        }
    }

    /**
     * Always formats, with no blank check on postCode or municipality.
     */
    public String getLine3(Context context) {
        return String.format(context.getString(R.string.delivery_info_post_code_format),postCode,municipality);
    }
}
