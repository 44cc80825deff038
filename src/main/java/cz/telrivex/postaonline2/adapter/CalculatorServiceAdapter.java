/*
 * Lists the calculator's extra services as selectable rows and reports taps to a listener. Each
 * row's selected and enabled state is computed on bind from the service's checkFlag and the
 * selected-ident list given to setServiceList. A tap changes no state here; it only asks the
 * listener to flip the service, so the row changes once setServiceList is called with an updated
 * list.
 */
package cz.telrivex.postaonline2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.webservice.model.CalculatorServiceModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CalculatorServiceAdapter extends RecyclerView.Adapter<CalculatorServiceAdapter.CalculatorServiceViewHolder> {

    public interface ICalculatorServiceListener {
        void onCalculatorServiceChecked(final String serviceIdent, final boolean checked);
    }

    /**
     * Non-static, so its click handler can reach the adapter's weakly held listener.
     */
    class CalculatorServiceViewHolder extends RecyclerView.ViewHolder {

        private final View mViewContent;
        private final TextView mTextViewTitle;

        CalculatorServiceViewHolder(final View view) {
            super(view);

            mViewContent = view.findViewById(R.id.view_content);
            mTextViewTitle = view.findViewById(R.id.text_view_title);
        }

        void setServiceModel(final CalculatorServiceModel serviceModel, final ArrayList<String> selectedServiceList) {
            mTextViewTitle.setText(serviceModel.name);
            // checkFlag 2 always shows selected and 3 never does; otherwise the row is selected
            // when its ident is in the list, and only flag 1 is enabled. Example: flag 1 with its
            // ident listed is selected and enabled, while flag 3 with the same list is unselected
            // and disabled.
            mViewContent.setSelected(serviceModel.checkFlag == 2 || (serviceModel.checkFlag != 3 && selectedServiceList != null && selectedServiceList.contains(serviceModel.ident)));
            mViewContent.setEnabled(serviceModel.checkFlag == 1);

            mViewContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flag 2 rows send nothing; any other row sends the opposite of its current
                    // state, so a selected row reports checked = false.
                    if (serviceModel.checkFlag != 2 && mListener != null && mListener.get() != null) {
                        mListener.get().onCalculatorServiceChecked(serviceModel.ident, !mViewContent.isSelected());
                    }
                }
            });
        }
    }

    private WeakReference<ICalculatorServiceListener> mListener;
    private List<CalculatorServiceModel> mServiceList;
    /**
     * Null until setServiceList runs, so right after construction only flag 2 rows appear
     * selected.
     */
    private ArrayList<String> mSelectedServiceList;

    public CalculatorServiceAdapter(final ICalculatorServiceListener listener, final List<CalculatorServiceModel> serviceList) {
        mListener = new WeakReference<>(listener);
        mServiceList = serviceList;
    }

    public void setServiceList(final List<CalculatorServiceModel> serviceList, final ArrayList<String> selectedServiceList) {
        mServiceList = serviceList;
        mSelectedServiceList = selectedServiceList;
        notifyDataSetChanged();
    }

    @Override
    public CalculatorServiceViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_calculator_service, parent, false);
        return new CalculatorServiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CalculatorServiceViewHolder holder, final int position) {
        final CalculatorServiceModel item = mServiceList.get(position);
        holder.setServiceModel(item, mSelectedServiceList);
    }

    @Override
    public int getItemCount() {
        return mServiceList != null ? mServiceList.size() : 0;
    }
}
