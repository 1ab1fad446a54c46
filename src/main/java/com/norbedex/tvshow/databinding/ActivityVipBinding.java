/*
 * Looks up the fifteen views of the VIP screen once, when the binding is built, and exposes them
 * as public final fields. The order of ids in the super call sets each view's index, so view(n)
 * returns the view whose id is n-th in that list. Reordering the ids without also reordering the
 * assignments would put a view into a field of the wrong type, which fails at the cast.
 */
package com.norbedex.tvshow.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.norbedex.tvshow.R;

/** Binding of activity_vip. */
public class ActivityVipBinding extends SimpleBinding {
    public final LinearLayout ivBack;
    public final RelativeLayout rlHead, rlWxPay, rlZfbPay;
    public final ImageView ivHead, ivWxClick, ivZfbClick;
    public final TextView ivFreeBg, tvName, tvVip, tvTypeVip, tvTiShi, tvDuiVip, tvOpen;
    public final RecyclerView rlList;

    ActivityVipBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.iv_back, R.id.rl_head, R.id.rl_wx_pay, R.id.rl_zfb_pay, R.id.iv_head,
                R.id.iv_free_bg, R.id.iv_wx_click, R.id.iv_zfb_click, R.id.tv_name, R.id.tv_vip,
                R.id.tv_type_vip, R.id.tv_ti_shi, R.id.tv_dui_vip, R.id.tv_open, R.id.rl_list);
        ivBack = view(0); rlHead = view(1); rlWxPay = view(2); rlZfbPay = view(3); ivHead = view(4);
        ivFreeBg = view(5); ivWxClick = view(6); ivZfbClick = view(7); tvName = view(8); tvVip = view(9);
        tvTypeVip = view(10); tvTiShi = view(11); tvDuiVip = view(12); tvOpen = view(13); rlList = view(14);
    }
}
