/*
 * Binds the eleven views of the mine page by id: one image, two texts, four relative layouts and
 * four linear layouts. Each field takes view(n), where n is its id's place in the super call, so
 * iv_head is index 0 and ll_about is index 10. Adding a view means adding its id and its
 * assignment at the same place.
 */
package com.norbedex.tvshow.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.norbedex.tvshow.R;

/** Binding of fragment_mine. */
public class FragmentMineBinding extends SimpleBinding {
    public final ImageView ivHead;
    public final TextView tvName, tvVip;
    public final RelativeLayout rlVip, rlQqQun, rlHelp, rlVersion;
    public final LinearLayout llXieYi, llYinSi, llSheZhi, llAbout;

    FragmentMineBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.iv_head, R.id.tv_name, R.id.tv_vip, R.id.rl_vip, R.id.rl_qq_qun,
                R.id.rl_help, R.id.rl_version, R.id.ll_xie_yi, R.id.ll_yin_si, R.id.ll_she_zhi, R.id.ll_about);
        ivHead = view(0); tvName = view(1); tvVip = view(2); rlVip = view(3); rlQqQun = view(4);
        rlHelp = view(5); rlVersion = view(6); llXieYi = view(7); llYinSi = view(8); llSheZhi = view(9);
        llAbout = view(10);
    }
}
