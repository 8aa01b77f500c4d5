/*
 * Shows each URL in a session's Content.image array as one NetworkImageView row. onBindViewHolder
 * takes the URL at the row's position and hands it, together with the ImageLoader from
 * ImageCacheManager, to the row's view, which loads the picture through Volley.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.ImageCacheManager;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionContentResponseDto;

public class SessionImagesRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this default with the caller's content. That content's image array
     * must be non-null, because getItemCount reads its length.
     */
    private SessionContentResponseDto.Content mContent = new SessionContentResponseDto.Content();
    public static final String TAG = SessionImagesRecyclerViewAdapter.class.getSimpleName();

    public SessionImagesRecyclerViewAdapter(SessionContentResponseDto.Content content) {

        mContent = content;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.session_images_item, parent, false);
        RecyclerView.ViewHolder viewHolder = new ImagesViewHolder(cardView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position runs from 0 to image.length - 1, the range getItemCount allows.
        String image = mContent.image[position];
        ImagesViewHolder imagesViewHolder = (ImagesViewHolder) holder;
        imagesViewHolder.sessionContentImage.setImageUrl(image, ImageCacheManager.getInstance(imagesViewHolder.itemView.getContext()).getImageLoader());
    }

    @Override
    public int getItemCount() {
        return mContent.image.length;
    }

    public static class ImagesViewHolder extends RecyclerView.ViewHolder {
        private NetworkImageView sessionContentImage;

        public ImagesViewHolder(View itemView) {
            super(itemView);
            sessionContentImage = (NetworkImageView) itemView.findViewById(R.id.sessionContentImage);

        }


    }
}
