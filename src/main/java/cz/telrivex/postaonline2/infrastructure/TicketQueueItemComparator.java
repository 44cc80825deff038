/*
 * Orders ticket queue items by their called value ascending, placing items whose called value is
 * null after all the others.
 */
package cz.telrivex.postaonline2.infrastructure;

import cz.telrivex.postaonline2.webservice.model.TicketQueueItemModel;

import java.util.Comparator;

public class TicketQueueItemComparator implements Comparator<TicketQueueItemModel> {

	@Override
	public int compare(TicketQueueItemModel o1, TicketQueueItemModel o2) {
		// Two nulls compare equal.
		if(o1.getCalled() == null && o2.getCalled() == null) return 0;
		if(o1.getCalled() == null) return 1;
		if(o2.getCalled() == null) return -1;
		return o1.getCalled().compareTo(o2.getCalled());
	}
}
