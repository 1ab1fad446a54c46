/*
 * Binds the seven views of the home page by id. The order of ids in the super call fixes the
 * indexes that view(0) to view(6) read, so the two lists must stay in step. The TabLayout and the
 * ViewPager2 come back typed through the same unchecked cast as the plain views.
 */
package com.norbedex.tvshow.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.norbedex.tvshow.R;

/** Binding of fragment_home. */
public class FragmentHomeBinding extends SimpleBinding {
    public final RecyclerView rlList;
    public final LinearLayout llVideo, llPic, llMusic, llLoading;
    public final TabLayout tlLesson;
    public final ViewPager2 vpPage;

    FragmentHomeBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.rl_list, R.id.ll_video, R.id.ll_pic, R.id.ll_music, R.id.ll_loading,
                R.id.tl_lesson, R.id.vp_page);
        rlList = view(0); llVideo = view(1); llPic = view(2); llMusic = view(3); llLoading = view(4);
        tlLesson = view(5); vpPage = view(6);
    }
}
