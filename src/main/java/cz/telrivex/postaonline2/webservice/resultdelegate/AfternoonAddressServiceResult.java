/*
 * Holder that pairs a load status with an address list, built in a task's background work and read
 * back when the task reports to its delegate.
 */
package cz.telrivex.postaonline2.webservice.resultdelegate;

import cz.telrivex.postaonline2.model.AfternoonAddress;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.util.List;

public class AfternoonAddressServiceResult {
    public LoadStatus loadStatus;
    /**
     * In the tasks shown, this is null whenever loadStatus is not SUCCESS.
     */
    public List<AfternoonAddress> addressList;

    public AfternoonAddressServiceResult(LoadStatus loadStatus, List<AfternoonAddress> addressList) {
        this.loadStatus = loadStatus;
        this.addressList = addressList;
    }
}
