/*
 * Reads the "deliveryOptions" array of a JSON response into a list of ident and price pairs, one
 * object per element, built only through parse.
 */
package cz.telrivex.postaonline2.webservice.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangeDeliveryOptionModel implements Serializable {
    public int ident;
    public double price;

    private ChangeDeliveryOptionModel(JSONObject root) throws JSONException {
        ident = root.getInt("ident");
        // Here price is a primitive read with getDouble, so an element without a numeric price
        // throws JSONException.
        price = root.getDouble("price");
    }

    public static ArrayList<ChangeDeliveryOptionModel> parse(JSONObject root) throws JSONException {
        // Returns null for a missing or JSON-null key, and an empty list for an empty array.
        if (!root.has("deliveryOptions") || root.isNull("deliveryOptions")) return null;
        JSONArray in = root.getJSONArray("deliveryOptions");

        ArrayList<ChangeDeliveryOptionModel> out = new ArrayList<>();
        for (int i = 0 ; i < in.length() ; i++) {
            JSONObject object = in.getJSONObject(i);
            out.add(new ChangeDeliveryOptionModel(object));
        }
        return out;
    }
}
