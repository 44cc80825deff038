/*
 * Holds two int values and the list of ticket items. Nothing here computes or checks activity or
 * validity against the list.
 */
package cz.telrivex.postaonline2.webservice.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with its items, so it can travel as an intent extra.
 */
@SuppressWarnings("unused")
public class TicketQueueModel implements Serializable {
    private int activity;
    private int validity;
    /**
     * Serialization succeeds only if the list implementation and every item in it are
     * Serializable. ArrayList and TicketQueueItemModel both qualify, and a null list is written as
     * null.
     */
    private List<TicketQueueItemModel> queueItemList;

    public List<TicketQueueItemModel> getQueueItemList() {
        return queueItemList;
    }

    public void setQueueItemList(List<TicketQueueItemModel> queueItemList) {
        this.queueItemList = queueItemList;
    }

    public int getActivity() {
        return activity;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    public int getValidity() {
        return validity;
    }

    public void setValidity(int validity) {
        this.validity = validity;
    }
}
