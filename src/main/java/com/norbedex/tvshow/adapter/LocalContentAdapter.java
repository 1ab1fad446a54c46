/*
 * Shows media-server DIDL entries in a RecyclerView, one row per object in the list the
 * constructor receives. Container rows get a fixed icon and label chosen from their title. Item
 * rows show the title, a duration when the first resource looks like audio or video, and an icon
 * that Glide loads from that resource. A row click passes the row's position and object to the
 * listener set through setItemClickListener. The list is stored as given, so callers change it and
 * then call refresh.
 */
package com.norbedex.tvshow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norbedex.tvshow.R;
import com.norbedex.tvshow.listener.ItemClickListener;

import java.util.List;

import org.fourthline.cling.support.model.DIDLObject;
import org.fourthline.cling.support.model.container.Container;
import org.fourthline.cling.support.model.item.Item;

public class LocalContentAdapter extends RecyclerView.Adapter<LocalContentAdapter.ContentHolder> {
    private List<DIDLObject> objectList;

    private int position;
    Context context;
    private ItemClickListener clickListener;
    private LayoutInflater layoutInflater;


    public LocalContentAdapter( Context context,List<DIDLObject> objectList,int position) {
        this.objectList = objectList;
        this.position = position;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_layout, parent, false);
        return new ContentHolder(view);
    }

    @Override
    public void onBindViewHolder(ContentHolder holder, final int position) {
        final DIDLObject object = objectList.get(position);

         if (object instanceof Container){
             Container container= (Container) object;
             holder.tv_tou.setVisibility(View.GONE);
             holder.tv_time.setVisibility(View.GONE);
             // Holders are reused, so this cancels any Glide request left from an Item bind;
             // otherwise a late image could land over the container icon.
             Glide.with(context).clear(holder.iconView);
            // The substring tests run in order, so a title containing both "Aud" and "Video" is
            // labelled as audio. Any other title is shown unchanged and no icon resource is set.
            if (container.getTitle().contains("Aud")){
                holder.nameView.setText("本地音频");
                holder.iconView.setImageResource(R.mipmap.cast_index_audio);
            }else if (container.getTitle().contains("Image")){
                holder.iconView.setImageResource(R.mipmap.cast_index_image);
                holder.nameView.setText("本地图片");
            }else if (container.getTitle().contains("Video")){
                holder.iconView.setImageResource(R.mipmap.cast_index_video);
                holder.nameView.setText("本地视频");
            }else {
                holder.nameView.setText(container.getTitle());
            }
        }else  if (object instanceof Item){
            // Container rows hide tv_tou, so Item rows turn it back on when bound to the same
            // reused holder.
            holder.tv_tou.setVisibility(View.VISIBLE);

            Item item= (Item) object;
            holder.nameView.setText(item.getTitle());
             // The first resource is read without a size check, so an item with no resources
             // throws here. The extension test is a substring match on the whole value in lower case.
             if (item.getResources().get(0).getValue().toLowerCase().contains("mp3")||item.getResources().get(0).getValue().toLowerCase().contains("mp4")||item.getResources().get(0).getValue().toLowerCase().contains("flac")
                     ||item.getResources().get(0).getValue().toLowerCase().contains("m4a")||item.getResources().get(0).getValue().toLowerCase().contains("wav")||item.getResources().get(0).getValue().toLowerCase().contains("wma")||
                     item.getResources().get(0).getValue().toLowerCase().contains("avi")||item.getResources().get(0).getValue().toLowerCase().contains("mkv")){//音视频文件显示时长
                 // For example, a first resource value ending in "Song.MP3" lowercases to contain
                 // "mp3", so its duration string is shown.
                 holder.tv_time.setVisibility(View.VISIBLE);
                 holder.tv_time.setText(item.getResources().get(0).getDuration());
             }else {
                 holder.tv_time.setVisibility(View.GONE);
            }
            // The resource value is used as the image source; if Glide cannot load it, the audio
            // icon is shown instead.
            Glide.with(context).load(item.getResources().get(0).getValue()).error(R.mipmap.cast_index_audio).into(holder.iconView);
        }



        holder.iconView.setVisibility(View.VISIBLE);
        // The listener is read at click time, so one set after binding still receives clicks.
        holder.itemView.setOnClickListener(view -> {
            if (null != clickListener)
                clickListener.onItemAction(position, object);
        });
    }

    @Override
    public int getItemCount() {
        return objectList.size();
    }

    /**
     * Redraws every row from the stored list without telling RecyclerView which rows changed.
     */
    public void refresh() {
        notifyDataSetChanged();
    }


    public void setItemClickListener(ItemClickListener listener) {
        clickListener = listener;
    }

    /**
     * Looks up the four row views once per holder, so binding does not search for them again.
     */
    static class ContentHolder extends RecyclerView.ViewHolder {

        TextView nameView,tv_tou,tv_time;
        ImageView iconView;

        public ContentHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.text_name);
            iconView = itemView.findViewById(R.id.img_icon);
            tv_tou = itemView.findViewById(R.id.tv_tou);
            tv_time = itemView.findViewById(R.id.tv_time);

        }
    }
}
