/*
 * Backs a RecyclerView of contacts that can be narrowed by a text filter. The full list and an
 * optional filtered copy are held side by side. getCurrentList picks the filtered copy when one
 * exists, and binding and counting both go through it. Setting either the list or the filter
 * rebuilds the filtered copy and redraws the whole view, and each row is told whether a filter is
 * active.
 */
package cz.telrivex.postaonline2.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.model.ContactListInfo;
import cz.telrivex.postaonline2.utils.StringUtils;
import cz.telrivex.postaonline2.viewholder.ContactSelectViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ContactSelectionAdapter extends RecyclerView.Adapter<ContactSelectViewHolder> {

    private List<ContactListInfo> mContactList;
    /**
     * Null whenever no filter applies; otherwise a new list holding only the matching contacts,
     * rebuilt from mContactList on every change.
     */
    private List<ContactListInfo> mContactListFiltered;
    private String mFilter;

    private List<ContactListInfo> getCurrentList(){
        if (mContactListFiltered != null) {
            return mContactListFiltered;
        }else{
            return mContactList;
        }
    }

    private void updateFilter(){
        // A blank filter or a missing source list drops the filtered copy, so the full list,
        // possibly null, is shown again.
        if (StringUtils.isNullOrWhiteSpace(mFilter) || mContactList == null) {
            mContactListFiltered = null;
        }
        else
        {
            // A new list is built each time rather than cleared, so any list returned earlier by
            // getContactList keeps its old contents.
            mContactListFiltered = new ArrayList<>();
            for (ContactListInfo contact:mContactList ) {
                if (contact.isConformToFilter(mFilter))
                {
                    mContactListFiltered.add(contact);
                }
            }
        }
        notifyDataSetChanged();
    }


    public List<ContactListInfo> getContactList() {
        return getCurrentList();
    }

    public void setContactList(List<ContactListInfo> contactList) {
        mContactList = contactList;
        updateFilter();
    }

    public void setFilter(String filter) {
        // The filter is upper-cased and normalized once here, so isConformToFilter always receives
        // it in that form; the argument must not be null because toUpperCase is called on it
        // first.
        mFilter = StringUtils.normalize(filter.toUpperCase());
        updateFilter();
    }

    /**
     * Only the list is stored: the filter stays null and no filtered copy exists until setFilter
     * or setContactList runs.
     */
    public ContactSelectionAdapter(List<ContactListInfo> contactList) {
        mContactList = contactList;
    }

    @Override
    public ContactSelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ContactSelectViewHolder.newInstance(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_contact_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ContactSelectViewHolder contactSelectViewHolder, int position) {
        // The second argument is true only while a non-blank filter is set.
        contactSelectViewHolder.setContactInfo(getCurrentList().get(position), !StringUtils.isNullOrWhiteSpace(mFilter));
    }

    @Override
    public int getItemCount() {
        if (getCurrentList() != null)
        {
            return getCurrentList().size();
        }
        return 0;
    }
}
