/*
 * Shows stored package entities as preview rows, with a cursor-backed base adapter handling the
 * data. This class supplies only row creation from list_item_package_preview. Its entity-typed
 * bind method leaves each inflated row as created.
 */
package cz.telrivex.postaonline2.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.adapter.base.OrmliteCursorRecyclerViewAdapter;
import cz.telrivex.postaonline2.database.entity.PackageEntity;
import cz.telrivex.postaonline2.viewholder.PackageListItemPreviewViewHolder;

public class PackageListCursorAdapter extends OrmliteCursorRecyclerViewAdapter<PackageEntity, RecyclerView.ViewHolder> {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return PackageListItemPreviewViewHolder.newInstance(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_package_preview, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, PackageEntity item) {
    }
}
