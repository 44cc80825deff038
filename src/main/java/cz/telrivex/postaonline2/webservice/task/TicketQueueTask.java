/*
 * Fetches the ticket queue of a post office in one of two modes, chosen by whether a ticket number
 * was given. With no ticket, doInBackground calls queueSystemGetSequence and builds items from a
 * JSON sequence array. With a ticket, it calls queueSystemGetQueue, reads activity and validity,
 * and parses a delimited calledNumbers string into items. The items are then sorted into a
 * TicketQueueModel wrapped with a LoadStatus. The weakly held delegate receives the result, except
 * from executeOnCurrentThread, which returns it directly.
 */
package cz.telrivex.postaonline2.webservice.task;

import android.content.Context;

import cz.telrivex.postaonline2.infrastructure.TicketQueueItemComparator;
import cz.telrivex.postaonline2.utils.StringUtils;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.model.TicketQueueItemModel;
import cz.telrivex.postaonline2.webservice.model.TicketQueueModel;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlParam;

import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Task execution class, that queries the server for ticket list/ticket number information regarding
 * queue in selected post office
 * The result holds the load status and the parsed queue model
 */
public class TicketQueueTask extends RegisteredAsyncTask<TaskParamModel, Void, TicketQueueTask.ServiceResult> {

    /**
     * Delegate interface
     */
    public interface ResultDelegate {
        /**
         * Receives the status, the postcode and ticket given to the constructor (the ticket may be
         * null), and the queue model, which is null for every status except SUCCESS.
         */
        void onPostOfficeTicketQueueTaskFinished(LoadStatus loadStatus, String postcode, String ticket, TicketQueueModel ticketQueue);
    }

    public class ServiceResult {
        public final LoadStatus loadStatus;
        public final TicketQueueModel queueModel;

        public ServiceResult(LoadStatus loadStatus, TicketQueueModel queueModel) {
            this.loadStatus = loadStatus;
            this.queueModel = queueModel;
        }
    }

    private final WeakReference<ResultDelegate> mDelegate;
    private final String mPostCode;
    /**
     * Null selects sequence mode; any non-null value selects queue mode and is sent as the number
     * parameter.
     */
    private final String mTicket;

    public TicketQueueTask(ResultDelegate delegate, String psc, String ticket) {
        mDelegate = new WeakReference<>(delegate);
        mPostCode = psc;
        mTicket = ticket;
    }

    /**
     * Reduces a timestamp to its time of day as an HHMMSS integer and drops the date part. A
     * timestamp whose time is 14:05:09 gives 14*10000 + 5*100 + 9 = 140509, read in the default
     * time zone that the formatter also parses in.
     */
    private int parseTime(String time, DateFormat formatter) throws Exception {
        Date date = formatter.parse(time);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.HOUR_OF_DAY) * 10000
                + cal.get(Calendar.MINUTE) * 100
                + cal.get(Calendar.SECOND);
    }

    private void parseQueueString(String queueString, ArrayList<TicketQueueItemModel> queueItems, DateFormat formatter) throws Exception {
        // A null or blank string adds no items.
        if (StringUtils.isNullOrWhiteSpace(queueString)) {
            return;
        }

        // Items are separated by ';' and fields by '|'. Each item needs at least four fields; a
        // shorter item or an unparseable timestamp throws and fails the whole task in the outer
        // catch.
        String[] items = queueString.split(";");
        for (String item : items) {
            String[] subitems = item.split("\\|");

            TicketQueueItemModel model = new TicketQueueItemModel();
            // Field 0 is the ticket, field 1 the counter and field 3 the called timestamp; field 2
            // is not read.
            model.setTicket(subitems[0]);
            model.setCounter(subitems[1]);
            model.setCalled(formatter.parse(subitems[3]));
            queueItems.add(model);
        }
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... params) {
        TaskParamModel param = params[0];

        LoadStatus registrationResult = processRegistration(param);
        if (registrationResult != LoadStatus.SUCCESS) {
            return new ServiceResult(registrationResult, null);
        }

        try {
            // Both the endpoint and the parameters depend on mTicket: null means the sequence
            // request with psc only, otherwise the queue request with psc and number.
            URL url = ServerUrlBuilder.getServerURL(mTicket == null ? "queueSystemGetSequence" : "queueSystemGetQueue");
            mUrlConnection = (HttpURLConnection) url.openConnection();
            ServiceResult result;
            try {
                AsyncTaskUtil.preparePostConnection(mUrlConnection, false);

                List<ServerUrlParam> queryParams = new ArrayList<>();
                queryParams.add(new ServerUrlParam("psc", mPostCode));

                if (mTicket != null) {
                    queryParams.add(new ServerUrlParam("number", mTicket));
                }

                String query = ServerUrlBuilder.buildPostParams(queryParams);

                mUrlConnectionLogger.logRequest(mUrlConnection, query);
                OutputStreamWriter wr = new OutputStreamWriter(mUrlConnection.getOutputStream());
                wr.write(query);
                wr.close();

                int responseCode = mUrlConnection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    String response = AsyncTaskUtil.getResponseString(mUrlConnection);
                    mUrlConnectionLogger.logResponse(mUrlConnection, response);

                    // A blank 200 body counts as FAILED rather than as an empty queue.
                    if (StringUtils.isNullOrWhiteSpace(response)) {
                        result = new ServiceResult(LoadStatus.FAILED, null);
                    } else {
                        /* parse info into separate models */
                        TicketQueueModel model = new TicketQueueModel();

                        // One formatter with the pattern yyyy-MM-dd HH:mm:ss serves both modes and
                        // parseTime.
                        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                        ArrayList<TicketQueueItemModel> queueItems = new ArrayList<>();
                        JSONObject responseJson = new JSONObject(response);
                        // Sequence mode fills only the item list. Queue mode also sets activity
                        // and validity, which getInt requires to be present.
                        if (mTicket == null) {
                            //queueSystemGetSequence
                            JSONArray queueArr = responseJson.optJSONArray("sequence");
                            // A missing or empty sequence array leaves the item list empty and
                            // still returns SUCCESS.
                            if (queueArr != null && queueArr.length() > 0) {
                                for (int i = 0; i < queueArr.length(); i++) {
                                    JSONObject queueObj = queueArr.getJSONObject(i);

                                    TicketQueueItemModel ticket = new TicketQueueItemModel();
                                    ticket.setCounter(queueObj.getString("counter"));
                                    ticket.setTicket(queueObj.getString("number"));
                                    // counter, number and time are required and throw if missing;
                                    // time is kept only as its HHMMSS value.
                                    ticket.setTime(parseTime(queueObj.getString("time"), formatter));
                                    ticket.setCalled(StringUtils.readDate(queueObj, "called", formatter));
                                    queueItems.add(ticket);
                                }
                            }
                        } else {
                            //queueSystemGetQueue
                            model.setActivity(responseJson.getInt("activity"));
                            model.setValidity(responseJson.getInt("validity"));

                            // calledNumbers is optional; when it is absent no items are added, but
                            // activity and validity are still returned.
                            String calledNumbers = StringUtils.readNullableString(responseJson, "calledNumbers");
                            if (calledNumbers != null)
                                parseQueueString(calledNumbers, queueItems, formatter);
                        }

                        // In both modes, items end up in the reverse of
                        // TicketQueueItemComparator's order.
                        Collections.sort(queueItems, Collections.reverseOrder(new TicketQueueItemComparator()));

                        model.setQueueItemList(queueItems);
                        result = new ServiceResult(LoadStatus.SUCCESS, model);
                    }

                } else if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    mUrlConnectionLogger.logResponse(mUrlConnection, null);
                    result = new ServiceResult(LoadStatus.INVALID_SESSION, null);
                } else {
                    mUrlConnectionLogger.logResponse(mUrlConnection, null);
                    result = new ServiceResult(LoadStatus.FAILED, null);
                }

            } finally {
                // Disconnects on every path, including parse failures, before any exception
                // reaches the outer catch.
                mUrlConnection.disconnect();
            }
            return result;

        } catch (Exception e) {
            Timber.e(e);
            // Any failure, including a malformed queue item, is reported as OFFLINE when no
            // network is connected and as EXCEPTION otherwise.
            if (isOffline(param)) {
                return new ServiceResult(LoadStatus.OFFLINE, null);
            }
            return new ServiceResult(LoadStatus.EXCEPTION, null);
        }
    }

    @Override
    protected void onPostExecute(ServiceResult result) {
        // Notifies the delegate only if it has not been garbage collected.
        if (mDelegate.get() != null)
            mDelegate.get().onPostOfficeTicketQueueTaskFinished(result.loadStatus, mPostCode, mTicket, result.queueModel);
    }

    @Override
    protected void onCancelled() {
        // Cancellation reports CANCELED with a null model instead of going through onPostExecute.
        if (mDelegate.get() != null)
            mDelegate.get().onPostOfficeTicketQueueTaskFinished(LoadStatus.CANCELED, mPostCode, mTicket, null);

    }

    /**
     * Runs the same work synchronously on the calling thread and returns the result. onPostExecute
     * is not invoked, so the delegate is not notified.
     */
    public ServiceResult executeOnCurrentThread(Context ctx) {
        TaskParamModel param = new TaskParamModel(ctx);
        return doInBackground(param);
    }
}
