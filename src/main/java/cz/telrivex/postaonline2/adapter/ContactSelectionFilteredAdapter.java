/*
 * Shows a fixed list of contacts in a RecyclerView with no filtering. The list given to the
 * constructor is the only data source, and nothing here replaces it afterwards.
 */
package cz.telrivex.postaonline2.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.model.ContactListInfo;
import cz.telrivex.postaonline2.viewholder.ContactSelectViewHolder;

import java.util.List;

public class ContactSelectionFilteredAdapter extends RecyclerView.Adapter<ContactSelectViewHolder> {

    private List<ContactListInfo> mContactList;

    /**
     * Binding and counting both read the list through this method; it always returns the list from
     * the constructor.
     */
    private List<ContactListInfo> getCurrentList(){
        return mContactList;
    }


    public List<ContactListInfo> getContactList() {
        return getCurrentList();
    }


    public ContactSelectionFilteredAdapter(List<ContactListInfo> contactList) {
        mContactList = contactList;

    }

    @Override
    public ContactSelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ContactSelectViewHolder.newInstance(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_contact_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ContactSelectViewHolder contactSelectViewHolder, int position) {
        // Rows are always bound with false, the flag ContactSelectionAdapter sets only while a
        // filter is active.
        contactSelectViewHolder.setContactInfo(getCurrentList().get(position), false);
    }

    @Override
    public int getItemCount() {
        // A null list yields an empty view instead of an exception.
        if (getCurrentList() != null)
        {
            return getCurrentList().size();
        }
        return 0;
    }
}
