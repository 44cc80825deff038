/*
 * Abstract base for list rows that can be selected in a multi-action mode and swiped away with the
 * delete touch helper. Subclasses bind the item and supply the archive, delete and foreground
 * views that the helper and callers work with.
 */
package cz.telrivex.postaonline2.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.infrastructure.DeleteItemTouchHelper;

public abstract class BaseMultiActionItemViewHolder<T> extends RecyclerView.ViewHolder implements DeleteItemTouchHelper.DeleteViewHolder {
    BaseMultiActionItemViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void setItem(@NonNull Context context, @NonNull T item, boolean isSelected, boolean multiactionEnabled, int position, boolean isDebugEnabled);

    public abstract View getArchiveView();

    @Override
    public abstract int getDeleteViewStart();

    public abstract View getDeleteView();

    /**
     * Returns true by default, so every row allows deletion unless a subclass overrides this.
     */
    @Override
    public boolean canDelete() {
        return true;
    }

    @Override
    public abstract View getViewForeground();

    public abstract T getItem();
}
