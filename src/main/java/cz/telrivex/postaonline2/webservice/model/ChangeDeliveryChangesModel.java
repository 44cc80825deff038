/*
 * Parses one JSON response into delivery-change options: which changes are allowed, their prices,
 * mode codes, and the option and date lists. The constructor reads every field at once, so a
 * missing required key stops the whole parse with a JSONException. getErrorMessage returns null
 * for a null context or the OK state, and one generic failure message for any other state.
 */
package cz.telrivex.postaonline2.webservice.model;

import android.content.Context;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.infrastructure.ChangeDeliveryModeEnum;
import cz.telrivex.postaonline2.infrastructure.ChangeDeliveryStateEnum;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeDeliveryChangesModel implements Serializable {
  public boolean canProlongDeposit;
  public double prolongDepositPrice;
  public ChangeDeliveryModeEnum changeAddressMode;
  public ChangeDeliveryModeEnum changePostMode;
  public boolean isExtraMode;
  public ChangeDeliveryModeEnum deliveryOptionMode;
  public ArrayList<ChangeDeliveryOptionModel> deliveryOptionList;
  public ChangeDeliveryModeEnum deliveryDateMode;
  public ArrayList<ChangeDeliveryDateModel> deliveryDateList;
  public boolean canRepeatDelivery;
  public double repeatDeliveryPrice;
  public boolean canDeliverStored;
  public double deliverStoredPrice;
  public boolean canStore;
  public double storePrice;
  public ChangeDeliveryStateEnum changeState;
  public String packageTypeId;

  public ChangeDeliveryChangesModel(String json) throws JSONException, ParseException {
    JSONObject jsonObject = new JSONObject(json);
    // One US-locale yyyy-MM-dd format is built for each parse and passed to the date list, so date
    // parsing does not depend on the device locale.
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    canProlongDeposit = jsonObject.getBoolean("canProlongDeposit");
    // Prices are optional and fall back to 0.0, while the boolean switches beside them use
    // getBoolean and are required.
    prolongDepositPrice = jsonObject.optDouble("prolongDepositPrice", 0.0);
    changeAddressMode = ChangeDeliveryModeEnum.parse(jsonObject.getInt("changeAddressMode"));
    changePostMode = ChangeDeliveryModeEnum.parse(jsonObject.getInt("changePostMode"));
    // isExtraMode is the one optional boolean and defaults to false when absent.
    isExtraMode = jsonObject.optBoolean("isExtraMode", false);
    deliveryOptionMode = ChangeDeliveryModeEnum.parse(jsonObject.getInt("deliveryOptionMode"));
    deliveryOptionList = ChangeDeliveryOptionModel.parse(jsonObject);
    deliveryDateMode = ChangeDeliveryModeEnum.parse(jsonObject.getInt("deliveryDateMode"));
    deliveryDateList = ChangeDeliveryDateModel.parse(jsonObject, df);
    canRepeatDelivery = jsonObject.getBoolean("canRepeatDelivery");
    repeatDeliveryPrice = jsonObject.optDouble("repeatDeliveryPrice", 0.0);
    canDeliverStored = jsonObject.getBoolean("canDeliverStored");
    deliverStoredPrice = jsonObject.optDouble("deliverStoredPrice", 0.0);
    canStore = jsonObject.getBoolean("canStore");
    storePrice = jsonObject.optDouble("storePrice", 0.0);
    // The JSON key is "changeStatus", although the field is named changeState.
    changeState = ChangeDeliveryStateEnum.parse(jsonObject.getInt("changeStatus"));
    // With a null fallback, an absent key leaves packageTypeId null.
    packageTypeId = jsonObject.optString("packageTypeId", null);
  }

  public String getErrorMessage(Context context) {
    if (context == null) {
      return null;
    }

    String errorMessage;
    switch (changeState) {
      case OK:
        errorMessage = null;
        break;
      default:
        errorMessage = context.getString(R.string.change_delivery_changes_failed);
        break;
    }

    return errorMessage;
  }
}
