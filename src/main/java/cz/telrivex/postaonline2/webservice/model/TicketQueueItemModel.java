/*
 * Holds one queue entry: ticket and counter text, an int time, and the Date it was called.
 */
package cz.telrivex.postaonline2.webservice.model;

import java.io.Serializable;
import java.util.Date;

@SuppressWarnings("unused")
public class TicketQueueItemModel implements Serializable {
    private String ticket;
    private String counter;
    /**
     * No unit is fixed in this class; a time that was never set reads as 0.
     */
    private int time;
    /**
     * Date is mutable and the getter returns the stored instance, so edits to it reach this item.
     * It is null until set.
     */
    private Date called;

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getCounter() {
        return counter;
    }

    public void setCounter(String counter) {
        this.counter = counter;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public Date getCalled() {
        return called;
    }

    public void setCalled(Date called) {
        this.called = called;
    }
}
