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
public class ClingDeviceAdapter extends RecyclerView.Adapter<ClingDeviceAdapter.DeviceHolder> {
    private final LayoutInflater layoutInflater;
    private List<ClingDevice> deviceList = new ArrayList<>();
    private ItemClickListener clickListener;

    public ClingDeviceAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
        refresh();
    }

    @Override
    public DeviceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DeviceHolder(layoutInflater.inflate(R.layout.item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(DeviceHolder holder, int position) {
        ClingDevice clingDevice = deviceList.get(position);
        holder.nameView.setText(clingDevice.getDevice().getDetails().getFriendlyName());
        holder.iconView.setImageResource(R.mipmap.tv);
        holder.tv_time.setVisibility(View.GONE);
        if (clingDevice == DeviceManager.getInstance().getCurrClingDevice()) {
            holder.tv_tou.setText("已连接");
            holder.tv_tou.setVisibility(View.VISIBLE);
        } else {
            holder.tv_tou.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(view -> {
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
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener) {
        clickListener = listener;
    }

    static class DeviceHolder extends RecyclerView.ViewHolder {
        TextView nameView, tv_tou, tv_time;
        ImageView iconView;

        DeviceHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.text_name);
            iconView = itemView.findViewById(R.id.img_icon);
            tv_tou = itemView.findViewById(R.id.tv_tou);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
