/*
 * Wraps one integer dialog result and converts it to and from a Bundle under the key "result", so
 * the value can travel as bundle data.
 */
package cz.telrivex.postaonline2.dialog;

import android.os.Bundle;

public class ChangeDeliverySelectionDialogResult {
    public static final int RESULT_OK = -1;
    public static final int RESULT_CANCELLED = 0;

    // Result
    private int result;

    public static ChangeDeliverySelectionDialogResult fromBundle(Bundle bundle) {
        ChangeDeliverySelectionDialogResult dialogResult = new ChangeDeliverySelectionDialogResult();

        // A bundle without the key gives 0 from getInt, which reads as RESULT_CANCELLED.
        dialogResult.setResult(bundle.getInt("result"));

        return dialogResult;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();

        bundle.putInt("result", this.getResult());

        return bundle;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
