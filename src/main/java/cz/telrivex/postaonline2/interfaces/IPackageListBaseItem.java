/*
 * Common contract for package list items: barcode, filter matching, three dates.
 */
package cz.telrivex.postaonline2.interfaces;

import java.util.Date;

public interface IPackageListBaseItem
{
	String getBarcode();

	boolean isConformToFilter(String filter);

	Date getCreateDate();
	Date getLastStateDate();
	Date getLastUpdate();
}
