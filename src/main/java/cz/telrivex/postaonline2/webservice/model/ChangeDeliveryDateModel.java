/*
 * Builds the delivery date list from the "deliveryDates" array of a response, one entry for each
 * array object. parse returns null, not an empty list, when the key is absent or is JSON null, so
 * callers must handle both cases.
 */
package cz.telrivex.postaonline2.webservice.model;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangeDeliveryDateModel implements Serializable {
  public boolean isAsap;
  public int index;
  public Date date;
  public double price;
  public List<ChangeDeliveryDateOptionModel> dateOptionList;

  private ChangeDeliveryDateModel(JSONObject jsonObject, DateFormat df) throws JSONException, ParseException {
    isAsap = jsonObject.getBoolean("isASAP");
    // isNull is also true for a missing key, so an absent or null date leaves date null instead of
    // failing the parse.
    if (!jsonObject.isNull("date")) {
      date = df.parse(jsonObject.getString("date"));
    }
    price = jsonObject.optDouble("price", 0.0);
    dateOptionList  = ChangeDeliveryDateOptionModel.parse(jsonObject);
  }

  public static ArrayList<ChangeDeliveryDateModel> parse(JSONObject jsonObject, DateFormat df) throws JSONException, ParseException {
    if (!jsonObject.has("deliveryDates") || jsonObject.isNull("deliveryDates")) {
      return null;
    }

    JSONArray jsonData = jsonObject.getJSONArray("deliveryDates");

    ArrayList<ChangeDeliveryDateModel> dateList = new ArrayList<>();

    ChangeDeliveryDateModel item;
    JSONObject objItem;
    for (int i=0; i < jsonData.length(); i++) {
      objItem = jsonData.getJSONObject(i);

      item = new ChangeDeliveryDateModel(objItem, df);
      // index is taken from the list size before the add, so it equals the array position: the
      // third entry gets 2.
      item.index = dateList.size();

      dateList.add(item);
    }

    return dateList;
  }
}
