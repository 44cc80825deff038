/*
 * Lists the parcels of a pickup and passes row events to a ChangeListener held only by a weak
 * reference, so the adapter does not keep the listener alive and drops events once it is gone. The
 * adapter gives itself to each holder as that holder's change listener and passes its data-changed
 * calls on. Delete, swipe delete and favourite taps are only reported; the adapter never changes
 * the list itself.
 */
package cz.telrivex.postaonline2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.model.PickupParcel;
import cz.telrivex.postaonline2.viewholder.PickupParcelListViewHolder;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Data adapter for parcels inside a pickup.
 * Uses PickupParcelListViewHolder.
 */
public class PickupParcelListAdapter extends RecyclerView.Adapter<PickupParcelListViewHolder> implements PickupParcelListViewHolder.ChangeListener {
    private List<PickupParcel> mParcelList;
    /**
     * A weak reference so the adapter does not keep the listener alive; every use checks get() and
     * does nothing once it returns null.
     */
    private WeakReference<ChangeListener> mListener;

    public PickupParcelListAdapter(List<PickupParcel> parcelList, ChangeListener listener) {
        this.mParcelList = parcelList;
        this.mListener = new WeakReference<>(listener);
    }

    @Override
    public void onPickupParcelListDataChanged() {
        if (mListener.get() != null) {
            mListener.get().onPickupParcelListDataChanged();
        }
    }

    @NonNull
    @Override
    public PickupParcelListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_pickup_parcel, parent, false);
        // Each holder is given this adapter as its ChangeListener, which routes holder changes
        // through onPickupParcelListDataChanged.
        return new PickupParcelListViewHolder(v, this);
    }

    @Override
    public void onBindViewHolder(@NonNull final PickupParcelListViewHolder viewHolder, int position) {
        // The second argument is false only for the first row (position 0) and true for all the
        // others.
        viewHolder.setParcel(mParcelList.get(position), position != 0);
        viewHolder.getButtonDelete().setOnClickListener(view -> {
            if (mListener.get() != null) {
                mListener.get().onPickupParcelDeleted(viewHolder.getParcel());
            }
        });
        viewHolder.getButtonFavourite().setOnClickListener(view -> {
            // The index is looked up by equality at tap time, so it follows any reordering since
            // bind; it is -1 if the parcel is no longer in the list.
            int index = mParcelList.indexOf(viewHolder.getParcel());
            if (mListener.get() != null) {
                mListener.get().onPickupParcelListFavouriteClicked(index);
            }
        });
        // The swipe delete button may be missing from the layout; when present it reports the same
        // event as the normal delete button.
        if (viewHolder.getButtonDeleteSwipe() != null) {
            viewHolder.getButtonDeleteSwipe().setOnClickListener(view -> {
                if (mListener.get() != null) {
                    mListener.get().onPickupParcelDeleted(viewHolder.getParcel());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null here; there is no empty fallback.
        return mParcelList.size();
    }

    public interface ChangeListener {
        void onPickupParcelDeleted(PickupParcel parcel);
        void onPickupParcelListFavouriteClicked(int index);
        void onPickupParcelListDataChanged();
    }
}
