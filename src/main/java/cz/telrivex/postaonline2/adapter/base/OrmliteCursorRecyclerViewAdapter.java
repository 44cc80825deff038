/*
 * Lets a RecyclerView show the rows of a Cursor from an OrmLite query as typed entities.
 * changeCursor supplies the cursor together with its PreparedQuery and takes over closing the old
 * cursor. onBindViewHolder moves the cursor to the row, maps the row and passes the entity to the
 * subclass's typed bind.
 */
package cz.telrivex.postaonline2.adapter.base;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.android.AndroidDatabaseResults;
import com.j256.ormlite.stmt.PreparedQuery;

import java.sql.SQLException;

/**
 * RecyclerView adapter over the Cursor of an OrmLite query: each row is mapped to its entity with
 * the query that produced the cursor, and subclasses bind the entity instead of the cursor.
 */
public abstract class OrmliteCursorRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private Cursor mCursor;
    private PreparedQuery<T> mPreparedQuery;

    /**
     * Binds the entity of one row.
     */
    public abstract void onBindViewHolder(VH holder, T item);

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // The typed item can be null, so subclasses must handle a missing row.
        onBindViewHolder(holder, getTypedItem(position));
    }

    @Override
    public int getItemCount() {
        // A null or closed cursor counts as zero rows, so the list shows empty instead of reading
        // a closed cursor.
        return mCursor != null && !mCursor.isClosed() ? mCursor.getCount() : 0;
    }

    /**
     * Maps the row at the position to its entity; null when there is no cursor or no such row.
     */
    private T getTypedItem(int position) {
        if (mCursor == null || mPreparedQuery == null || !mCursor.moveToPosition(position)) {
            return null;
        }
        try {
            // The results wrapper reads the cursor's current row, which moveToPosition has just
            // set. SQLException is checked and the bind path cannot throw it, so it is rethrown
            // unchecked.
            return mPreparedQuery.mapRow(new AndroidDatabaseResults(mCursor, null, false));
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Replaces the cursor and the query it came from, closes the previous cursor and redraws the
     * list.
     */
    public void changeCursor(Cursor cursor, PreparedQuery<T> preparedQuery) {
        Cursor oldCursor = mCursor;
        mCursor = cursor;
        mPreparedQuery = preparedQuery;
        // Passing the same cursor again keeps it open; passing null empties the list and closes
        // the old cursor.
        if (oldCursor != null && oldCursor != cursor && !oldCursor.isClosed()) {
            oldCursor.close();
        }
        notifyDataSetChanged();
    }
}
