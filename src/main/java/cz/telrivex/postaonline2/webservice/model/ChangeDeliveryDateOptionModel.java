/*
 * Turns the "deliveryDateOptions" array of a JSON response into a list of option objects, one per
 * element. Each element is read by the private constructor, so parse is the only way to build one.
 */
package cz.telrivex.postaonline2.webservice.model;

import cz.telrivex.postaonline2.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangeDeliveryDateOptionModel implements Serializable {
    public int ident;
    public Double price;
    public String extraInfo;
    public boolean isCourier;
    public boolean isPhoneRequired;
    public int hourFrom,hourTo;

    /**
     * Every key except price and extraInfo is required. getInt and getBoolean throw JSONException
     * when one is absent, and that aborts the whole parse.
     */
    private ChangeDeliveryDateOptionModel(JSONObject root) throws JSONException {
        ident = root.getInt("ident");
        hourFrom = root.getInt("hourFrom");
        hourTo = root.getInt("hourTo");
        isCourier = root.getBoolean("isCourier");
        price = StringUtils.readNullableDouble(root,"price");
        extraInfo = StringUtils.readNullableString(root,"extraInfo");
        // The JSON key is "phoneRequired", without the "is" prefix the field carries.
        isPhoneRequired = root.getBoolean("phoneRequired");
    }

    public static ArrayList<ChangeDeliveryDateOptionModel> parse(JSONObject root) throws JSONException {
        // A missing key or a JSON null returns null, but an empty array returns an empty list, so
        // callers must handle both cases.
        if (!root.has("deliveryDateOptions") || root.isNull("deliveryDateOptions")) return null;
        JSONArray in = root.getJSONArray("deliveryDateOptions");

        ArrayList<ChangeDeliveryDateOptionModel> out = new ArrayList<>();
        for (int i = 0 ; i < in.length() ; i++) {
            JSONObject object = in.getJSONObject(i);
            out.add(new ChangeDeliveryDateOptionModel(object));
        }
        return out;
    }
}
