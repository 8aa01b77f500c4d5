/*
 * Binds media items to grid cells: each cell loads its item's url into a NetworkImageView through
 * the shared image loader, and a tap reports the cell's adapter position to FragmentCallbacks. The
 * list is held by reference, so its size and contents are read live on every count and bind.
 */
package meldatro.emaxio.imagesAndmedia.ui;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.ImageCacheManager;

import meldatro.emaxio.R;
import meldatro.emaxio.imagesAndmedia.io.dto.MediaResponseDto;

import java.util.List;

public class ImagesRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MediaResponseDto.MediaItemDto> mMediaItemDtoList;

    private ImagesListFragment.FragmentCallbacks mFragmentCallbacks;

    public ImagesRecyclerViewAdapter(List<MediaResponseDto.MediaItemDto> mediaItemDtoList, ImagesListFragment.FragmentCallbacks fragmentCallbacks) {
        // Keeps the caller's list itself, not a copy; ImagesListFragment passes MediaManager's
        // shared list.
        this.mMediaItemDtoList = mediaItemDtoList;
        this.mFragmentCallbacks = fragmentCallbacks;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.images_item_layout, parent, false);
        ImagesViewHolder imagesViewHolder = new ImagesViewHolder(view, mFragmentCallbacks);
        return imagesViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The url is fetched through the ImageCacheManager loader, and setting it on a recycled
        // cell replaces the image that cell showed before.
        MediaResponseDto.MediaItemDto mediaItemDto = mMediaItemDtoList.get(position);
        Log.d("MediaItm","==="+mediaItemDto.url);
        ((ImagesViewHolder) holder).networkImageView.setImageUrl(mediaItemDto.url, ImageCacheManager.getInstance(holder.itemView.getContext()).getImageLoader());
    }

    @Override
    public int getItemCount() {
        return mMediaItemDtoList.size();
    }

    public static class ImagesViewHolder extends RecyclerView.ViewHolder {
        NetworkImageView networkImageView;

        public ImagesViewHolder(View itemView, ImagesListFragment.FragmentCallbacks mFragmentCallbacks) {
            super(itemView);
            networkImageView = (NetworkImageView) itemView.findViewById(R.id.network_imageview);
            // The listener is set once per holder and reads getAdapterPosition at tap time, so
            // after recycling it reports the cell's current position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mFragmentCallbacks.onImageClick(getAdapterPosition());
                }
            });
        }
    }
}
