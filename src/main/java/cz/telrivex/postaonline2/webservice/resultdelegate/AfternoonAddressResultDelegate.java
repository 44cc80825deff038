/*
 * Callback through which the address tasks return a load status, a numeric task type and the
 * resulting address list.
 */
package cz.telrivex.postaonline2.webservice.resultdelegate;

import cz.telrivex.postaonline2.model.AfternoonAddress;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.util.List;

public interface AfternoonAddressResultDelegate {
    void onAfternoonAddressTaskFinished(LoadStatus loadStatus, int taskType, List<AfternoonAddress> addressList);
}
