/*
 * Builds a sorted list of id/name entries from the bundled asset "districts.json" and reports it
 * with task type 1. The registration check still runs first, and its failure is passed through
 * unchanged. No network request is made, so any read or parse error is reported as EXCEPTION,
 * never OFFLINE. Results and cancellation go to a weakly held delegate.
 */
package cz.telrivex.postaonline2.webservice.task;

import cz.telrivex.postaonline2.model.AfternoonAddress;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.resultdelegate.AfternoonAddressResultDelegate;
import cz.telrivex.postaonline2.webservice.resultdelegate.AfternoonAddressServiceResult;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class AfternoonCountyTask extends RegisteredAsyncTask<TaskParamModel, Void, AfternoonAddressServiceResult> {
    private final WeakReference<AfternoonAddressResultDelegate> mDelegate;

    public AfternoonCountyTask(AfternoonAddressResultDelegate delegate) {
        super();
        this.mDelegate = new WeakReference<>(delegate);
    }

    @Override
    protected AfternoonAddressServiceResult doInBackground(TaskParamModel... params) {
        TaskParamModel param = params[0];
        // Registration is required even though the data itself is local.
        LoadStatus registration = processRegistration(param);

        if (registration != LoadStatus.SUCCESS) {
            return new AfternoonAddressServiceResult(registration, null);
        }

        try {
            InputStream is = param.context.getAssets().open("districts.json");
            // The asset is decoded as UTF-8. The newline appended to each line keeps the text
            // intact for the JSON parser.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "utf-8"));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line).append("\n");
            }
            reader.close();
            String documentFeed = builder.toString();

            List<AfternoonAddress> list = new ArrayList<>();
            // The top-level value must be an array. Each element needs an integer "id" and a
            // string "name", or a JSONException sends the task to the catch block.
            JSONArray taskResult = new JSONArray(documentFeed);

            for (int i = 0; i < taskResult.length(); i++) {
                JSONObject o = (JSONObject) taskResult.get(i);

                AfternoonAddress afternoonAddress = new AfternoonAddress();
                afternoonAddress.setId(o.getInt("id"));
                afternoonAddress.setTitle(o.getString("name"));
                list.add(afternoonAddress);
            }

            // The default-locale Collator orders accented names by language rules. For example, a
            // title starting with "Č" sorts next to "C" instead of after "Z" as plain code-point
            // comparison would put it.
            final Collator collator = Collator.getInstance();
            Collections.sort(list, new Comparator<AfternoonAddress>() {
                @Override
                public int compare(AfternoonAddress address, AfternoonAddress other) {
                    return collator.compare(address.getTitle(), other.getTitle());
                }
            });

            return new AfternoonAddressServiceResult(LoadStatus.SUCCESS, list);
        } catch (Exception e) {
            Timber.e(e);
            return new AfternoonAddressServiceResult(LoadStatus.EXCEPTION, null);
        }
    }

    @Override
    protected void onPostExecute(AfternoonAddressServiceResult result) {
        if (mDelegate.get() != null) {
            // Task type 1 identifies this lookup to a delegate shared with the other address
            // tasks.
            mDelegate.get().onAfternoonAddressTaskFinished(result.loadStatus, 1, result.addressList);
        }
    }

    @Override
    protected void onCancelled() {
        if (mDelegate.get() != null) {
            mDelegate.get().onAfternoonAddressTaskFinished(LoadStatus.CANCELED, 1, null);
        }
    }
}
