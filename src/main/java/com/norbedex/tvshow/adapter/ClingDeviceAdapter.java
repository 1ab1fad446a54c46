/*
 * Binds DeviceManager's device list to rows of item_layout. The constructor and refresh copy the
 * list, so later changes in DeviceManager only appear after refresh is called again. Each row
 * shows the device's friendly name and a TV icon, hides tv_time, and shows "已连接" only on the
 * current device. A tap passes the row position and device to the listener, if one is set.
 */
package com.norbedex.tvshow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbedex.tvshow.R;
import com.norbedex.tvshow.bean.ClingDevice;
import com.norbedex.tvshow.listener.ItemClickListener;
import com.norbedex.tvshow.manager.DeviceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists DeviceManager's devices; the current one shows "已连接".
 */
public class ClingDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater layoutInflater;
    /**
     * This is a copy of DeviceManager's list made by refresh, never the manager's own list.
     */
    private List<ClingDevice> deviceList;
    private ItemClickListener clickListener;

    public ClingDeviceAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
        refresh();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the row's views
        // are looked up again on every bind.
        return new RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.item_layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClingDevice clingDevice = deviceList.get(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.text_name)).setText(clingDevice.getDevice().getDetails().getFriendlyName());
        ((ImageView) view.findViewById(R.id.img_icon)).setImageResource(R.mipmap.tv);
        view.findViewById(R.id.tv_time).setVisibility(View.GONE);
        TextView tv_tou = view.findViewById(R.id.tv_tou);
        tv_tou.setText("已连接");
        // The device is compared by identity with DeviceManager's current one, so the label only
        // moves after refresh rebinds the rows.
        tv_tou.setVisibility(clingDevice == DeviceManager.getInstance().getCurrClingDevice() ? View.VISIBLE : View.GONE);
        view.setOnClickListener(v -> {
            // With no listener set, taps are ignored. The position passed on is the one captured
            // when the row was bound.
            if (null != clickListener)
                clickListener.onItemAction(position, clingDevice);
        });
    }

    @Override
    public int getItemCount() {
        return deviceList.size();
    }

    // takes DeviceManager's current list and rebinds every row
    public void refresh() {
        deviceList = new ArrayList<>(DeviceManager.getInstance().getClingDeviceList());
        // notifyDataSetChanged rebinds every row, which also updates the "已连接" label.
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener) {
        clickListener = listener;
    }
}
