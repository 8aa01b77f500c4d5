/*
 * Binds header strings and image items to an ExpandableListView. Groups are the headers in list
 * order, and each group's children are the MediaItemDto list found under that header. Every row
 * view is inflated fresh. HTML in titles and descriptions is turned into plain text, and images
 * load through Volley's NetworkImageView with a shared ImageLoader. Tapping a row that has an
 * image logs an analytics event, then opens the item's target url, or else its image url, with an
 * ACTION_VIEW intent.
 */
package meldatro.emaxio.multi_list_data.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.FirebaseAnalyticsTracker;
import com.normelor.utils.ImageCacheManager;

import meldatro.emaxio.R;
import meldatro.emaxio.imagesAndmedia.io.dto.MediaResponseDto;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * <p>Custom Image List adapter</p>
 */
public class ExpandableImageListadapter extends BaseExpandableListAdapter {
    /**
     * Position in this list is the group position; the fragment's list is stored as is, not
     * copied.
     */
    private final List<String> headersList;
    private final LinkedHashMap<String, List<MediaResponseDto.MediaItemDto>> itemsByHeader;

    public ExpandableImageListadapter(List<String> headersList, LinkedHashMap<String, List<MediaResponseDto.MediaItemDto>> itemsByHeader) {
        this.headersList = headersList;
        this.itemsByHeader = itemsByHeader;
    }

    @Override
    public int getGroupCount() {
        return this.headersList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A header with no entry in the map yields 0 children instead of failing.
        List<MediaResponseDto.MediaItemDto> arrayList = this.itemsByHeader.get(
                this.headersList.get(groupPosition));
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Groups are not exposed as objects; getGroupView reads headersList directly, and all ids
        // are 0 with hasStableIds false.
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Has no null guard, but the list view asks only for positions below getChildrenCount,
        // which is 0 when the header has no list.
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
        // convertView is ignored, so a new header view is inflated on every call.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_expandable_image_list_header, parent, false);
        String headerTitle = this.headersList.get(groupPosition);
        // A blank header such as "  " hides the TextView, but the group row itself still shows.
        if (!TextUtils.isEmpty(headerTitle.trim())) {
            // Html.fromHtml drops tags, so "<b>Hall A</b>" displays as "Hall A"; the mode flag is
            // only passed on N and above.
            headerTitle = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(headerTitle, Html.FROM_HTML_MODE_LEGACY).toString() : Html.fromHtml(headerTitle).toString();
            TextView header_list_item = (TextView) view.findViewById(R.id.header_list_item);
            header_list_item.setText(headerTitle);
        } else {
            view.findViewById(R.id.header_list_item).setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
        final MediaResponseDto.MediaItemDto item = (MediaResponseDto.MediaItemDto) getChild(groupPosition, childPosition);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_expandable_image, parent, false);
        String title = item.title;
        String description = item.description;
        // title and description must be non-null because trim is called on them; a blank title
        // leaves the layout's own text.
        if (!TextUtils.isEmpty(title.trim())) {
            title = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY).toString() : Html.fromHtml(title).toString();
            TextView event_updates_title_txt = (TextView) view.findViewById(R.id.event_updates_title_txt);
            event_updates_title_txt.setText(title);
        }

        if (!TextUtils.isEmpty(description.trim())) {
            description = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY).toString() : Html.fromHtml(description).toString();
            // The description view is made visible only when there is text to show.
            view.findViewById(R.id.event_updates_description_txt).setVisibility(View.VISIBLE);
            TextView event_updates_description_txt = (TextView) view.findViewById(R.id.event_updates_description_txt);
            event_updates_description_txt.setText(description);
        }
        // Loads the image through the ImageLoader shared via ImageCacheManager; without a url the
        // image view is hidden.
        if (!TextUtils.isEmpty(item.url)) {
            ImageLoader mImageLoader = ImageCacheManager.getInstance(parent.getContext()).getImageLoader();
            NetworkImageView event_updates_event_images = (NetworkImageView) view.findViewById(R.id.event_updates_event_images);
            event_updates_event_images.setImageUrl(item.url, mImageLoader);
        } else {
            view.findViewById(R.id.event_updates_event_images).setVisibility(View.GONE);
        }
        final String url = item.url;
        // Only rows with an image url are clickable; a targetUrl alone does not make a row
        // clickable.
        if (!TextUtils.isEmpty(url)) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String finalurl;
                    // targetUrl wins when set. For url "a.jpg" with an empty targetUrl, "a.jpg" is
                    // both logged and opened.
                    if (!TextUtils.isEmpty(item.targetUrl)) {
                        finalurl = item.targetUrl;
                    } else {
                        finalurl = url;
                    }
                    // The event is logged before startActivity, so it is recorded even if no app
                    // can handle the uri and startActivity throws ActivityNotFoundException.
                    sendToFirebaseAnalytics(finalurl, parent);

                    Intent theIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(finalurl));
                    parent.getContext().startActivity(theIntent);
                }
            });
        }

        return view;
    }

    private void sendToFirebaseAnalytics(String url, ViewGroup parent) {
        Bundle bundle = new Bundle();
        // Records the url actually opened, whether target or image, under image_viewed in the
        // image_screen event.
        bundle.putString("image_viewed", url);
        FirebaseAnalyticsTracker.geFirebaseAnalytics(parent.getContext()).logEvent("image_screen", bundle);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable; taps reach the click listener set on the row view instead.
        return false;
    }
}
