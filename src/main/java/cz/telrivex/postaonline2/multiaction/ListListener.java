/*
 * Stateless callbacks in which T is the item type, and scroll events come from
 * IScrollEventListener. onStartMultiAction names the page fragment, while onItemDeleted carries no
 * item.
 */
package cz.telrivex.postaonline2.multiaction;

import cz.telrivex.postaonline2.fragment.packages.PackageListPageFragment;
import cz.telrivex.postaonline2.interfaces.IScrollEventListener;

/**
 * Events a page of the package list passes up to the screen that holds the pages: a tap on an
 * item, the start of the multi-action mode on a page, a deleted item and the scroll direction.
 */
public interface ListListener<T> extends IScrollEventListener {

    void onListItemClicked(T item);

    void onStartMultiAction(PackageListPageFragment fragment, T item);

    void onItemDeleted();
}
