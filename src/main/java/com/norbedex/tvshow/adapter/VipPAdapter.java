/*
 * Lists VIP plans in a RecyclerView and styles each row from its bean. A bean with its click flag
 * set gets the highlighted background and gold text, and other beans get the plain look. Because
 * selection lives in the beans, the caller changes the flags and then notifies the adapter to
 * restyle the rows. The plan type chooses between a special-offer badge and a discount label. A
 * row click reports only the row's index to the listener.
 */
package com.norbedex.tvshow.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norbedex.tvshow.R;
import com.norbedex.tvshow.bean.VipListBean;

import java.util.List;

/**
 * vip列表适配器
 */
public class VipPAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<VipListBean.DataBean> vipList;
    /**
     * Stays null until setOnItemClickListener is called, and clicks are ignored while it is null.
     */
    public OnItemClickListener mOnItemClickListener;

    public VipPAdapter(Context mContext, List<VipListBean.DataBean> vipList) {
        this.mContext = mContext;
        this.vipList = vipList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.vip_item,viewGroup,false);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        // The cast holds because onCreateViewHolder only creates MyHolder.
        final MyHolder holder= (MyHolder) viewHolder;
        VipListBean.DataBean dataBean = vipList.get(i);
        // Both branches set the background and all three text colours because holders are
        // recycled. Setting only the selected look would leave gold text on rows that are no
        // longer selected.
        if (dataBean.isClick()){
            holder.rl_bg.setBackgroundResource(R.drawable.vip_click_bg);
            holder.tv_vip_name.setTextColor(Color.parseColor("#edc366"));//点击字体颜色
            holder.tv_vip_price.setTextColor(Color.parseColor("#edc366"));//点击字体颜色
            holder.tv_vip_yuan_price.setTextColor(Color.parseColor("#edc366"));//点击字体颜色
        }else {
            holder.rl_bg.setBackgroundResource(R.drawable.share_vip_bg);
            holder.tv_vip_name.setTextColor(Color.parseColor("#333333"));//没点击字体颜色
            holder.tv_vip_price.setTextColor(Color.parseColor("#333333"));//没点击字体颜色
            holder.tv_vip_yuan_price.setTextColor(Color.parseColor("#999999"));//没点击字体颜色
        }
        holder.tv_vip_name.setText(dataBean.getName());
        // The stored price is divided by 100 as a float, so a value of 1990 shows as ￥19.9.
        holder.tv_vip_price.setText("￥"+dataBean.getPrice()/100f);
        holder.tv_vip_yuan_price.setText("￥"+ dataBean.getPrice()/10);
        // The strike-through flag is OR-ed into the existing paint flags, so the other flags are
        // kept.
        holder.tv_vip_yuan_price.getPaint().setFlags(holder.tv_vip_yuan_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //原价


        // Only an exact "STUDENT_KEEP" type shows the badge. Both views are set on every bind
        // because holders are reused.
        if (dataBean.getVipType().equals("STUDENT_KEEP")){//如果是优惠套餐 隐藏折字，显示超值特惠
            holder.tv_vip_bg.setVisibility(View.VISIBLE);
            holder.tv_zhe_vip.setVisibility(View.GONE);

        }else {//如果是其他套餐，隐藏超值特惠，显示折扣
            holder.tv_vip_bg.setVisibility(View.GONE);
            holder.tv_zhe_vip.setVisibility(View.VISIBLE);

        }



        // A new listener is made on each bind and captures that bind's index i.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return vipList==null?0:vipList.size();
    }

    private class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_vip_bg,tv_vip_name,tv_vip_price,tv_vip_yuan_price,tv_zhe_vip;
        private RelativeLayout rl_bg;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_vip_bg = itemView.findViewById(R.id.tv_vip_bg);
            tv_zhe_vip = itemView.findViewById(R.id.tv_zhe_vip);
            rl_bg = itemView.findViewById(R.id.rl_bg);
            tv_vip_name = itemView.findViewById(R.id.tv_vip_name);
            tv_vip_price = itemView.findViewById(R.id.tv_vip_price);
            tv_vip_yuan_price = itemView.findViewById(R.id.tv_vip_yuan_price);

        }
    }


    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }
}
