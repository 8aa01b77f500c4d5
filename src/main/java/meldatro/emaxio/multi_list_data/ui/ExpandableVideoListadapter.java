/*
 * Groups media the same way as the image adapter, but child rows show a YouTube thumbnail with a
 * title and pass the tapped item to the host's listener. Child rows are recycled, with a
 * ViewHolder kept in each row's tag. Each new holder starts initializing its YouTubeThumbnailView;
 * until ThumbnailListener.onInitializationSuccess stores the loader in thumbnailViewToLoaderMap,
 * the video id waits in the view's tag, and afterwards getChildView sets it on the loader.
 * releaseLoaders releases every stored loader and empties the map.
 */
package meldatro.emaxio.multi_list_data.ui;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.io.dto.EcConfig;
import meldatro.emaxio.imagesAndmedia.io.dto.MediaResponseDto;
import meldatro.emaxio.imagesAndmedia.ui.YoutubeListFragment;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Custom ExpandableList for videos</p>
 */
public class ExpandableVideoListadapter extends BaseExpandableListAdapter {
    private final List<String> headersList;
    public ThumbnailListener thumbnailListener;
    private final LinkedHashMap<String, List<MediaResponseDto.MediaItemDto>> itemsByHeader;
    /**
     * An entry is added only when a view's initialization succeeds, so a missing entry means the
     * view is still initializing or has failed.
     */
    private final Map<YouTubeThumbnailView, YouTubeThumbnailLoader> thumbnailViewToLoaderMap;
    private final YoutubeListFragment.OnListFragmentInteractionListener mListener;
    private String mediaType;

    public ExpandableVideoListadapter(List<String> headersList, LinkedHashMap<String, List<MediaResponseDto.MediaItemDto>> itemsByHeader, YoutubeListFragment.OnListFragmentInteractionListener listener) {
        this.headersList = headersList;
        this.itemsByHeader = itemsByHeader;
        this.mListener = listener;
        thumbnailViewToLoaderMap = new HashMap<>();
        // Created here because every ViewHolder constructor passes it to initialize, so it must
        // exist before the first row is built.
        thumbnailListener = new ThumbnailListener();
    }

    @Override
    public int getGroupCount() {
        return this.headersList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<MediaResponseDto.MediaItemDto> arrayList = this.itemsByHeader.get(
                this.headersList.get(groupPosition));
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.itemsByHeader.get(this.headersList.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_expandable_image_list_header, parent, false);
        String headerTitle = this.headersList.get(groupPosition);
        if (!TextUtils.isEmpty(headerTitle.trim())) {
            headerTitle = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(headerTitle, Html.FROM_HTML_MODE_LEGACY).toString() : Html.fromHtml(headerTitle).toString();
            TextView header_list_item = (TextView) view.findViewById(R.id.header_list_item);
            header_list_item.setText(headerTitle);
        } else {
            view.findViewById(R.id.header_list_item).setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row keeps its holder and thumbnail view, so initialization is not started
        // again.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_youtube, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        MediaResponseDto.MediaItemDto item = (MediaResponseDto.MediaItemDto) getChild(groupPosition, childPosition);
        // The item's url serves as the YouTube video id; mItem is a single object per holder,
        // overwritten on each bind.
        holder.mItem.id = item.url;
        holder.mItem.title = item.title;
        // Initialized thumbnail views have their loader stored in the map.
        YouTubeThumbnailLoader thumbnailLoader = thumbnailViewToLoaderMap.get(holder.thumbnail);
        // If a recycled view is bound again before its initialization finishes, the tag is
        // overwritten, so onInitializationSuccess loads the id from the latest bind.
        if (thumbnailLoader == null) {
            // The view is still being initialized; keep the video id in the tag for later.
            holder.thumbnail.setTag(holder.mItem.id);
        } else {
            // The view is already initialized; set the video id on the loader directly.
            thumbnailLoader.setVideo(holder.mItem.id);
        }
        final ViewHolder finalHolder = holder;
        // A new listener is set on each bind, and it reads finalHolder.mItem at tap time, so a
        // recycled row reports the item it currently shows.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onListFragmentInteraction(finalHolder.mItem);
                }
            }
        });

        holder.titleTxtView.setText(holder.mItem.title);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Releases every thumbnail loader made so far; the host calls this when the list goes.
     */
    public void releaseLoaders() {
        // After clear, getChildView finds no loader for any view and only writes the id into tags.
        for (YouTubeThumbnailLoader loader : thumbnailViewToLoaderMap.values()) {
            loader.release();
        }
        thumbnailViewToLoaderMap.clear();
    }


    public final class ThumbnailListener implements
            YouTubeThumbnailView.OnInitializedListener,
            YouTubeThumbnailLoader.OnThumbnailLoadedListener {

        @Override
        public void onInitializationSuccess(
                YouTubeThumbnailView view, YouTubeThumbnailLoader loader) {
            // This listener also receives thumbnail events, whose handlers below are empty.
            loader.setOnThumbnailLoadedListener(this);
            thumbnailViewToLoaderMap.put(view, loader);
            // Reads the id that getChildView parked in the tag while the view was initializing.
            String videoId = (String) view.getTag();
            loader.setVideo(videoId);
        }

        /**
         * A failed view never enters the map, so later binds of that row only update its tag.
         */
        @Override
        public void onInitializationFailure(
                YouTubeThumbnailView view, YouTubeInitializationResult loader) {
        }

        @Override
        public void onThumbnailLoaded(YouTubeThumbnailView view, String videoId) {
        }

        @Override
        public void onThumbnailError(YouTubeThumbnailView view, YouTubeThumbnailLoader.ErrorReason errorReason) {
        }
    }

    /**
     * Extends RecyclerView.ViewHolder only to hold the row's views; it lives in the row's tag, not
     * in a RecyclerView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        YouTubeThumbnailView thumbnail;
        public EcConfig.YoutubeIds mItem = new EcConfig.YoutubeIds();
        public TextView titleTxtView;

        public ViewHolder(View view) {
            super(view);
            mView = view;

            titleTxtView = (TextView) view.findViewById(R.id.title_txt_view);

            thumbnail = (YouTubeThumbnailView) view.findViewById(R.id.thumbnail);
            // Each new row starts one initialization, and the result goes to the adapter's shared
            // thumbnailListener.
            thumbnail.initialize("YOUR_YOUTUBE_API_KEY", thumbnailListener);
        }
    }
}
