/*
 * Stateless callbacks with no default bodies, so an implementer must handle all four actions; T is
 * the row's item type.
 */
package cz.telrivex.postaonline2.multiaction;

/**
 * Actions on a row of a list that supports multi-selection: a tap, a long press (which starts
 * the multi-action mode) and the swipe actions delete and archive.
 */
public interface OnMultiActionItemClickListener<T> {

    void onListItemClicked(T item);

    void onListItemLongClicked(T item);

    void onListItemDeleted(T item);

    void onListItemArchived(T item);
}
