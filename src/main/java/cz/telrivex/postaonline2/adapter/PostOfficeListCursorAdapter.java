/*
 * Shows post office rows from an ORMLite-backed cursor in a RecyclerView, turning each entity into
 * a PostOffice in the device language only when its row is bound. Every row is bound with the same
 * shared state: the current location, the navigation flag, the mIsDZD flag and the selected
 * postcode. Changing the location or the selection redraws the whole list. Row and button clicks
 * update the selection and then report to a listener that is held only weakly.
 */
package cz.telrivex.postaonline2.adapter;

import android.location.Location;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.adapter.base.OrmliteCursorRecyclerViewAdapter;
import cz.telrivex.postaonline2.database.entity.PostOfficeEntity;
import cz.telrivex.postaonline2.databinding.ListItemPostOfficeBinding;
import cz.telrivex.postaonline2.model.PostOffice;
import cz.telrivex.postaonline2.viewholder.PostOfficeListViewHolder;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Objects;

public class PostOfficeListCursorAdapter extends OrmliteCursorRecyclerViewAdapter<PostOfficeEntity, RecyclerView.ViewHolder> {

    /**
     * Held weakly. Each callback checks get() for null and does nothing once the listener has been
     * collected, so clicks are then silently ignored.
     */
    private WeakReference<PostOfficeSelectedListener> mListener;
    private boolean mIsNavigation;
    private boolean mIsDZD;
    private Location mCurrentLocation;
    /**
     * Postcode of the highlighted row. Null means no row is highlighted.
     */
    private String mSelectedPostcode;

    public PostOfficeListCursorAdapter(PostOfficeSelectedListener listener, boolean isNavigation, boolean isDZD) {
        this.mListener = new WeakReference<>(listener);
        this.mIsNavigation = isNavigation;
        this.mIsDZD = isDZD;
    }

    public void setCurrentLocation(Location currentLocation) {
        this.mCurrentLocation = currentLocation;
        // A full refresh is needed because every row is bound with the location, so any visible
        // row may change.
        notifyDataSetChanged();
    }

    public void setSelectedPostcode(String selectedPostcode) {
        this.mSelectedPostcode = selectedPostcode;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return PostOfficeListViewHolder.newInstance(
                ListItemPostOfficeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, PostOfficeEntity item) {
        PostOfficeListViewHolder holder = (PostOfficeListViewHolder) viewHolder;
        // Conversion happens on every bind, so rows pick up the language in effect at that moment,
        // such as "cs" or "en".
        final PostOffice postOffice = item.convertToPostOffice(Locale.getDefault().getLanguage());
        // The null check means a row whose postcode is null is never highlighted, even though
        // Objects.equals would match two nulls.
        boolean isSelected = mSelectedPostcode != null && Objects.equals(postOffice.getPostcode(), mSelectedPostcode);
        holder.setPostOffice(postOffice, mCurrentLocation, mIsNavigation, isSelected, mIsDZD);

        // Главное действие при клике по пункту
        holder.getViewContent().setOnClickListener(v -> {
            // The selection is stored before the listener runs, and the whole list is refreshed so
            // the row that was highlighted before loses its highlight.
            mSelectedPostcode = postOffice.getPostcode();
            notifyDataSetChanged();
            if (mListener.get() != null) {
                mListener.get().onPostOfficeSelected(postOffice);
            }
        });
        // "Маршрут" или кнопка подтверждения отделения
        holder.getViewNavigation().setOnClickListener(v -> {
            if (mListener.get() != null) {
                // In mIsDZD mode this button confirms the office just as a row click does.
                // Otherwise it asks for navigation only when both coordinates are present, and an
                // office without them falls back to being selected.
                if (mIsDZD) {
                    mSelectedPostcode = postOffice.getPostcode();
                    notifyDataSetChanged();
                    mListener.get().onPostOfficeSelected(postOffice);
                } else {
                    if (postOffice.getLongitude() != null && postOffice.getLatitude() != null) {
                        mListener.get().onPostOfficeNavigation(postOffice);
                    } else {
                        mSelectedPostcode = postOffice.getPostcode();
                        notifyDataSetChanged();
                        mListener.get().onPostOfficeSelected(postOffice);
                    }
                }
            }
        });
    }

    public interface PostOfficeSelectedListener {
        void onPostOfficeSelected(PostOffice postOffice);
        void onPostOfficeNavigation(PostOffice postOffice);
    }
}
