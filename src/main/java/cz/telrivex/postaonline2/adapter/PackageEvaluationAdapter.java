/*
 * Lists reasons for rating a package as check boxes and records each tick on the reason object
 * itself, so getSelectedList can later collect the ticked ones. Ticking or unticking the reason
 * flagged as "other" also notifies an OtherTextListener, letting the caller react to that choice.
 */
package cz.telrivex.postaonline2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.model.PackageEvaluationReason;
import cz.telrivex.postaonline2.viewholder.PackageEvaluationViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PackageEvaluationAdapter extends RecyclerView.Adapter<PackageEvaluationViewHolder> {
    private List<PackageEvaluationReason> mReasonList;
    private OtherTextListener mListener;

    public void setReasonList(List<PackageEvaluationReason> reasonList) {
        mReasonList = reasonList;
        notifyDataSetChanged();
    }

    /**
     * Builds a new list on each call by walking the reasons in order and keeping the checked ones.
     * With no list set it returns an empty list, never null.
     */
    public List<PackageEvaluationReason> getSelectedList() {
        List<PackageEvaluationReason> result = new ArrayList<>();
        if (mReasonList != null) {
            for (PackageEvaluationReason item : mReasonList) {
                if (item.isChecked()) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    public PackageEvaluationAdapter(OtherTextListener listener, List<PackageEvaluationReason> reasonList) {
        mReasonList = reasonList;
        mListener = listener;
    }

    @Override
    public PackageEvaluationViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return PackageEvaluationViewHolder.newInstance(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_package_evaluation, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(PackageEvaluationViewHolder viewHolder, int position) {
        final PackageEvaluationReason item = mReasonList.get(position);
        viewHolder.setReason(item);
        viewHolder.getCheckBox().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox box = (CheckBox) view;
                // The target index comes from the check box's tag, which must hold an Integer
                // position set elsewhere for the cast and lookup to succeed.
                mReasonList.get((Integer) view.getTag()).setChecked(box.isChecked());
                // isChecked is read after the update above, so the listener gets the new state
                // when the tag points at this same item.
                if (item.isOther() && mListener != null) {
                    mListener.onPackageEvaluationOtherSelected(item.isChecked());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mReasonList != null) {
            return mReasonList.size();
        }
        return 0;
    }

    public interface OtherTextListener {
        void onPackageEvaluationOtherSelected(boolean isChecked);
    }
}
