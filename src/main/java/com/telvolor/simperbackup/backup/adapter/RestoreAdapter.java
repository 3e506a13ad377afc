/*
 * Lists saved backup entries, one row per RestoreInfo, showing the time, date, and SMS, contact
 * and call history counts. A delete-mode flag swaps each row's restore icon for a selection
 * checkbox. Toggling a checkbox writes the choice into that RestoreInfo and notifies an optional
 * listener. Leaving delete mode clears every selection before notifying the mode listener. Rows
 * are recycled through a ViewHolder stored as the view's tag.
 */
package com.telvolor.simperbackup.backup.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvolor.simperbackup.R;
import com.telvolor.simperbackup.backup.models.RestoreInfo;
import com.telvolor.simperbackup.listeners.OnChangedDelModeListener;
import com.telvolor.simperbackup.listeners.OnItemCheckedChanged;
import com.telvolor.simperbackup.utils.FontUtils;
import com.telvolor.simperbackup.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RestoreAdapter extends ArrayAdapter<RestoreInfo> {
    private boolean isDelMode;
    private Context mContext;
    private OnChangedDelModeListener mOnChangedDelModeListener;
    private OnItemCheckedChanged mOnItemCheckedChanged;
    /**
     * This is the same list object passed to the ArrayAdapter superclass; getView and setDelMode
     * read and change its items directly.
     */
    private List<RestoreInfo> data;

    public RestoreAdapter(Context context, List<RestoreInfo> data) {
        super(context , R.layout.item_scan_diary ,data);
        this.mContext = context;
        this.data = data;
        isDelMode = false;
    }

    public void setOnChangedDelModeListener(OnChangedDelModeListener l) {
        this.mOnChangedDelModeListener = l;
    }

    public void setOnItemCheckedChanged( OnItemCheckedChanged l ){
        this.mOnItemCheckedChanged = l;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_restore_data, null);
            FontUtils.overrideFonts(mContext, convertView);
            // The ViewHolder constructor stores itself as the view's tag, so the result need not
            // be kept; getTag below relies on this for both new and recycled views.
            new ViewHolder(convertView);
        }

        final RestoreInfo info = data.get(position);
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (isDelMode) {
            holder.cbSelection.setVisibility(View.VISIBLE);
            holder.ivRestore.setVisibility(View.GONE);
        } else {
            holder.cbSelection.setVisibility(View.GONE);
            holder.ivRestore.setVisibility(View.VISIBLE);
        }

        // The listener is set before setChecked because a recycled view still carries its previous
        // row's listener, and restoring this row's state must not write into that earlier
        // RestoreInfo. A change caused by setChecked below reaches this row's info with the value
        // it already holds, though the callback still fires.
        holder.cbSelection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                info.setIsSelection(isChecked);
                if( mOnItemCheckedChanged != null ){
                    mOnItemCheckedChanged.onItemCheckedChanged(buttonView,isChecked);
                }
            }
        });


        // getDate is treated as milliseconds since the epoch, and both formatters are created on
        // every bind.
        SimpleDateFormat hourFormat = new SimpleDateFormat(Utils.TIME_FORMAT);
        SimpleDateFormat dateFormat = new SimpleDateFormat(Utils.DATE_FORMAT);
        Date d = new Date(info.getDate());

        holder.tvHour.setText(hourFormat.format(d));
        holder.tvDate.setText(dateFormat.format(d));
        holder.tvSmsNumber.setText(String.valueOf(info.getSmsCount()));
        holder.tvContactNumber.setText(String.valueOf(info.getContactCount()));
        holder.tvCallHistoryNumber.setText(String.valueOf(info.getCallHistoryCount()));
        holder.cbSelection.setChecked(info.isSelection());
        return convertView;
    }

    public boolean isDelMode() {
        return isDelMode;
    }

    public void setDelMode(boolean delMode) {
        isDelMode = delMode;
        // Only leaving delete mode resets the selections, so entering it keeps whatever flags the
        // items already hold.
        if (!isDelMode) {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setIsSelection(isDelMode);
            }
        }
        if (mOnChangedDelModeListener != null) {
            mOnChangedDelModeListener.onDelModeChanged(isDelMode);
        }
    }

    class ViewHolder {
        CheckBox cbSelection;
        TextView  tvHour;
        TextView tvDate, tvSmsNumber, tvContactNumber, tvCallHistoryNumber;
        ImageView ivRestore;

        public ViewHolder(View view) {
            cbSelection = view.findViewById(R.id.item_restore_cb_selection);
            tvHour = view.findViewById(R.id.item_restore_tv_hour);
            tvDate = view.findViewById(R.id.item_restore_tv_date);
            tvSmsNumber = view.findViewById(R.id.item_restore_tv_sms_number);
            tvContactNumber = view.findViewById(R.id.item_restore_tv_contact_number);
            tvCallHistoryNumber = view.findViewById(R.id.item_restore_tv_call_history_number);
            ivRestore = view.findViewById(R.id.item_restore_ib_restore);

            view.setTag(this);
        }
    }
}
