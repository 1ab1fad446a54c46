/*
 * Shows one level of the local content directory as a list, opens containers and casts items.
 * browse fetches a container's direct children and posts them as a DIDLEvent. onEventBus then
 * replaces objectList on the main thread and refreshes the adapter, which shares that list. The
 * fragment is registered from onCreateView until onDestroyView, so any DIDLEvent posted in that
 * span, from here or elsewhere, replaces what is shown.
 */
package com.norbedex.tvshow.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbedex.tvshow.R;
import com.norbedex.tvshow.VConstants;
import com.norbedex.tvshow.adapter.LocalContentAdapter;
import com.norbedex.tvshow.event.DIDLEvent;
import com.norbedex.tvshow.manager.DeviceManager;
import com.norbedex.tvshow.service.upnp.ClingContentDirectoryService;
import com.norbedex.tvshow.utils.ToastUtils;

import org.fourthline.cling.support.contentdirectory.DIDLParser;
import org.fourthline.cling.support.model.BrowseFlag;
import org.fourthline.cling.support.model.DIDLContent;
import org.fourthline.cling.support.model.DIDLObject;
import org.fourthline.cling.support.model.container.Container;
import org.fourthline.cling.support.model.item.Item;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Local media page: browses the local content directory; a container opens, an item is cast to
 * the chosen device.
 */
public class ShowFragment extends Fragment {

    /**
     * Handed to the adapter in onCreateView and changed in place afterwards, so it must remain the
     * same list object.
     */
    private final List<DIDLObject> objectList = new ArrayList<>();
    private LocalContentAdapter adapter;
    private View parentDirectory;

    public static ShowFragment newInstance(int position, boolean isClick) {
        ShowFragment fragment = new ShowFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putBoolean("isClick", isClick);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_show, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new LocalContentAdapter(requireContext(), objectList, requireArguments().getInt("position"));
        recyclerView.setAdapter(adapter);
        // A container is opened in place by browsing its id. Anything else is taken to be an Item
        // and cast.
        adapter.setItemClickListener((type, obj) -> {
            if (obj instanceof Container) {
                browse(((Container) obj).getId());
            } else {
                cast((Item) obj);
            }
        });
        parentDirectory = view.findViewById(R.id.layout_parent_directory);
        // Returns straight to the root, not one level up.
        parentDirectory.setOnClickListener(v -> browse(VConstants.ROOT_OBJECT_ID));
        // Registered before the first browse so that the event it posts reaches this fragment.
        EventBus.getDefault().register(this);
        browse(VConstants.ROOT_OBJECT_ID);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    // browses one container and posts what it holds
    private void browse(String objectId) {
        try {
            DIDLEvent event = new DIDLEvent();
            // Asks for all direct children, starting at index 0 with a requested count of 0 (which
            // UPnP Browse treats as all), with every property and no sort. The result is DIDL-Lite
            // XML, parsed into containers and items.
            event.content = new DIDLParser().parse(new ClingContentDirectoryService()
                    .browse(objectId, BrowseFlag.DIRECT_CHILDREN, "*", 0, 0, null).getResult());
            // the way back up shows inside a container only
            parentDirectory.setVisibility(VConstants.ROOT_OBJECT_ID.equals(objectId) ? View.GONE : View.VISIBLE);
            EventBus.getDefault().post(event);
        } catch (Exception e) {
            // A failed browse or parse leaves both the list and the back row as they were.
            Log.e("ShowFragment", "browse " + objectId, e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(DIDLEvent event) {
        // Containers are added before items, so folders list first.
        objectList.clear();
        objectList.addAll(event.content.getContainers());
        objectList.addAll(event.content.getItems());
        adapter.refresh();
    }

    // the item's DIDL-Lite goes along as the metadata
    private void cast(Item item) {
        Context context = requireContext();
        // With no chosen device nothing is cast and a toast asks the user to pick one.
        if (DeviceManager.getInstance().getCurrClingDevice() == null) {
            ToastUtils.showToast(context, "请选择设备");
            return;
        }
        String metadata = null;
        try {
            // If the metadata cannot be generated, the cast still goes ahead with null metadata.
            metadata = new DIDLParser().generate(new DIDLContent().addItem(item));
        } catch (Exception e) {
            Log.e("ShowFragment", "metadata", e);
        }
        // Sends the value of the item's first resource as the URL. The listener runs on the main
        // thread and uses the context captured above.
        DeviceManager.getInstance().cast(item.getResources().get(0).getValue(), metadata, success ->
                ToastUtils.showToast(context, success ? "投屏成功" : "投屏失败"));
    }
}
