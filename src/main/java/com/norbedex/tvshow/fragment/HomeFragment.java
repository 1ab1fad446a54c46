/*
 * Lets the user pick a ClingDevice from a list and then send a video, picture or audio link to it.
 * Tapping a row stores the device in the DeviceManager singleton and sets the shared
 * AppConst.isClick flag. The three link buttons check that flag before opening the link dialog.
 * The list redraws on that tap and on each DeviceEvent posted while the fragment is started,
 * because it registers with EventBus in onStart and unregisters in onStop. Below the list, a
 * ViewPager2 holds one ShowFragment per entry in title and is linked to a tab strip.
 */
package com.norbedex.tvshow.fragment;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.norbedex.tvshow.AppConst;
import com.norbedex.tvshow.R;
import com.norbedex.tvshow.adapter.ClingDeviceAdapter;
import com.norbedex.tvshow.base.BaseFragment;
import com.norbedex.tvshow.bean.ClingDevice;
import com.norbedex.tvshow.databinding.FragmentHomeBinding;
import com.norbedex.tvshow.event.DeviceEvent;
import com.norbedex.tvshow.listener.ItemClickListener;
import com.norbedex.tvshow.manager.DeviceManager;
import com.norbedex.tvshow.utils.DialogUtils;
import com.norbedex.tvshow.utils.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {
    FragmentHomeBinding binding;

    private Context mContext;

    public HomeFragment() {
    }

    public HomeFragment(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(ViewDataBinding v) {
        binding = (FragmentHomeBinding) v;
    }

    ClingDeviceAdapter adapter;

    @Override
    protected void initData() {
        adapter = new ClingDeviceAdapter(requireContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        binding.rlList.setLayoutManager(layoutManager);
        binding.rlList.setAdapter(adapter);

        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemAction(int type, Object obj) {
                ClingDevice clingDevice = (ClingDevice) obj;
                DeviceManager.getInstance().setCurrClingDevice(clingDevice);
                Toast.makeText(requireContext(), "选择了设备 " + clingDevice.getDevice().getDetails().getFriendlyName(), Toast.LENGTH_LONG).show();
                // This is static, app-wide state, and nothing in this file clears it again, so
                // once a device is picked the link buttons stay enabled.
                AppConst.isClick = true;
                refresh();
            }
        });

        // The three buttons differ only in their prompt, and each passes llLoading to the dialog.
        binding.llVideo.setOnClickListener(view -> {
            if (AppConst.isClick) {
                DialogUtils.showTouPing(requireContext(), "请输入视频链接", binding.llLoading);
            } else {
                ToastUtils.showToast(requireContext(), "请选择设备");
            }
        });

        binding.llPic.setOnClickListener(view -> {
            if (AppConst.isClick) {
                DialogUtils.showTouPing(requireContext(), "请输入图片链接", binding.llLoading);
            } else {
                ToastUtils.showToast(requireContext(), "请选择设备");
            }
        });


        binding.llMusic.setOnClickListener(view -> {
            if (AppConst.isClick) {
                DialogUtils.showTouPing(requireContext(), "请输入音频链接", binding.llLoading);
            } else {
                ToastUtils.showToast(requireContext(), "请选择设备");
            }
        });


        MYFragmentStateAdapter myFragmentStateAdapter = new MYFragmentStateAdapter(requireActivity());
        binding.vpPage.setAdapter(myFragmentStateAdapter);
        // A limit of 3 exceeds the single page that title defines, so every page stays alive.
        // Swiping is turned off, so pages change only through the tabs.
        binding.vpPage.setOffscreenPageLimit(3);
        binding.vpPage.setUserInputEnabled(false);

        // The two false arguments turn off tab rebuilds on adapter changes and smooth scrolling on
        // tab taps. Each tab's text is title at its position.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(
                binding.tlLesson,
                binding.vpPage,
                false,
                false,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        tab.setText(title[position]);
                    }
                }
        );

        tabLayoutMediator.attach();
    }

    public void refresh() {
        // If the adapter is still null when a refresh arrives, this builds and attaches one so
        // adapter.refresh() can run; binding must already be set.
        if (adapter == null) {
            adapter = new ClingDeviceAdapter(requireContext());
            binding.rlList.setAdapter(adapter);
        }
        adapter.refresh();
    }

    /**
     * MAIN mode runs refresh on the UI thread whatever thread posted the event. The event's fields
     * are never read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(DeviceEvent event) {
        refresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    ///tab选项名称
    private String[] title = {""};
    /**
     * Page cache filled lazily by createFragment. Its length, set from title in the adapter
     * constructor, is the page count, so one title gives one page.
     */
    Fragment[] fragments;


    private class MYFragmentStateAdapter extends FragmentStateAdapter {

        public MYFragmentStateAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(HomeFragment.this);
            fragments = new Fragment[title.length];
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onDetachedFromRecyclerView(recyclerView);
            recyclerView.setAdapter(null);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Pages are built once and then reused, so each ShowFragment keeps the isClick value
            // from the moment its page was first created. Later device picks do not reach it
            // through this path.
            if (fragments[position] == null) {
                ShowFragment contentFragment = ShowFragment.newInstance(position, AppConst.isClick);
                fragments[position] = contentFragment;
            }
            return fragments[position];
        }

        @Override
        public int getItemCount() {
            return fragments.length;
        }

    }

}
