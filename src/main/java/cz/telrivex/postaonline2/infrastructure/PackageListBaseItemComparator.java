package cz.telrivex.postaonline2.infrastructure;

import cz.telrivex.postaonline2.interfaces.IPackageListBaseItem;

import java.util.Comparator;

/**
 * Orders list items newest first. Items are sorted by last state date descending, ties by last
 * update descending, then by create date descending. At each of the first two levels, a missing
 * date sorts after a present one.
 */
public class PackageListBaseItemComparator implements Comparator<IPackageListBaseItem> {
    @Override
    public int compare(IPackageListBaseItem item1, IPackageListBaseItem item2) {
        // fill empty values to last position
        if (item1.getLastStateDate() == null && item2.getLastStateDate() != null) {
            return 1;
        } else if (item1.getLastStateDate() != null && item2.getLastStateDate() == null) {
            return -1;
        }

        int result = 0;
        if (item1.getLastStateDate() != null && item2.getLastStateDate() != null) {
            result = (item2.getLastStateDate().compareTo(item1.getLastStateDate()));
        }

        if (result == 0) {
            // show new items first
            if (item1.getLastUpdate() == null && item2.getLastUpdate() != null) {
                return 1;
            } else if (item1.getLastUpdate() != null && item2.getLastUpdate() == null) {
                return -1;
            }

            if (item1.getLastUpdate() != null && item2.getLastUpdate() != null) {
                result = (item2.getLastUpdate().compareTo(item1.getLastUpdate()));
            }

            if (result == 0) {
                // Create date is compared without a null check, so both items need one whenever
                // the other dates tie.
                return item2.getCreateDate().compareTo(item1.getCreateDate());
            }
        }
        return result;
    }
}
