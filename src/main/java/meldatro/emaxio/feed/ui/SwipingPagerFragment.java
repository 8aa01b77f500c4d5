/*
 * Shows a titled card whose ViewPager cycles through media items fetched for a category and media
 * type. Arguments from newInstance are read in onCreate, the header views are filled in
 * onCreateView, and the fetch starts in onActivityCreated. On success every item is gathered into
 * one list that backs the pager adapter, and a Handler then re-posts a message to itself to
 * advance the page every few seconds. The message loop runs until onDetach or onDestroy clears the
 * handler.
 */
package meldatro.emaxio.feed.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normelor.common.BaseFragment;
import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.imagesAndmedia.MediaManager;
import meldatro.emaxio.imagesAndmedia.io.dto.MediaResponseDto;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class SwipingPagerFragment extends BaseFragment {

    private static final String TAG = SwipingPagerFragment.class.getSimpleName();
    public ViewPager viewPager;
    public String categoryId;
    public String mediaType;
    public String key;
    /**
     * Seconds per card as text, parsed each time the handler fires.
     */
    private String mSwipeCardImageDuration;
    private TextView mSwipeCardTitle;
    private TextView mSwipeCardHeaderText;
    public String value;
    /**
     * Flattened items from every map in the response; the pager adapter and the wrap-around check
     * in the handler both read this same list.
     */
    List<MediaResponseDto.MediaItemDto> mediaItemDtoList = new ArrayList<>();
    /**
     * Self-rescheduling timer; it is null until the first successful fetch and is set back to null
     * when the fragment detaches or is destroyed.
     */
    public Handler handler;

    /**
     * The header is stored under "groupListSurveyName" and read back into value by
     * extractArguments.
     */
    public static SwipingPagerFragment newInstance(String categoryId, String header, String mediaType, String swipeCardImageDuration) {
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", categoryId);
        bundle.putString("groupListSurveyName", header);
        bundle.putString("Media_TYpe", mediaType);
        bundle.putString("swipe_card_image_duration", swipeCardImageDuration);
        SwipingPagerFragment fragment = new SwipingPagerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extractArguments();
    }

    private void extractArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryId = bundle.getString("categoryId");
            value = bundle.getString("groupListSurveyName");
            mediaType = bundle.getString("Media_TYpe");
            mSwipeCardImageDuration = bundle.getString("swipe_card_image_duration");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_item_swipe_card_layout, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.sponsorers_view_pager);
        mSwipeCardTitle = (TextView) view.findViewById(R.id.swipe_card_title);
        mSwipeCardHeaderText = (TextView) view.findViewById(R.id.swipe_card_header_title);
        if (!TextUtils.isEmpty(value)) {
            // A header with a trailing underscore is shown only up to its first underscore, e.g.
            // "Sponsors_" becomes "Sponsors" and "Gold_Sponsors_" becomes "Gold".
            if (value.endsWith("_")) {
                String[] headerText = value.split("_");
                mSwipeCardHeaderText.setText(headerText[0]);
            } else {
                mSwipeCardHeaderText.setText(value);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MediaManager.newInstance().fetchMediaList(mediaType, categoryId, getContext(), TAG, new Callback<MediaResponseDto>() {
            @Override
            public void onSuccess(MediaResponseDto response) {
                if (response != null) {
                    // Each map contributes only the list under its first key; a LinkedHashMap
                    // keeps insertion order, so that is the first key that was put in.
                    mediaItemDtoList.clear();
                    for (LinkedHashMap<String, List<MediaResponseDto.MediaItemDto>> itemDtoLinkedHashMap : response.mediaMap) {
                        Set<String> stringSet = itemDtoLinkedHashMap.keySet();
                        Object obj = stringSet.toArray()[0];
                        List<MediaResponseDto.MediaItemDto> mediaItemDtos = itemDtoLinkedHashMap.get(obj);
                        mediaItemDtoList.addAll(mediaItemDtos);
                    }
                    if (!TextUtils.isEmpty(value)) {

                        mSwipeCardTitle.setText(value);
                    }


                    Log.d(TAG, "mediaType" + mediaType);
                    viewPager.setAdapter(new SwipeCardPagerAdapter(getChildFragmentManager(), mediaItemDtoList, mediaType));
                    initializeHandler();
                    handler.removeCallbacksAndMessages(null);
                    // The first message is handled at once, so the pager moves to the second item
                    // straight away; after that each step waits the full card duration.
                    handler.sendMessage(new Message());
                }
            }

            @Override
            public void onError(MeldatroError meldatroError) {
                meldatroError.printStackTrace();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    private void initializeHandler() {
        if (handler == null) {
            // With no Looper given, the handler uses the looper of the thread that calls
            // initializeHandler, so handleMessage runs on that thread.
            handler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    int currentItem = viewPager.getCurrentItem();
                    int nextItem;
                    // Wraps the last page back to the first, e.g. with 3 items page 2 goes to page
                    // 0 and page 1 goes to page 2.
                    if (currentItem == mediaItemDtoList.size() - 1) {
                        nextItem = 0;
                    } else {
                        nextItem = currentItem + 1;
                    }
                    Double cardDuration = Double.valueOf(mSwipeCardImageDuration);
                    // Fractional seconds are cut off before scaling to milliseconds, e.g. "2.7"
                    // gives 2.7, then 2, then 2000 ms.
                    Long swipeCardImageDuration = cardDuration.longValue() * 1000;
                    viewPager.setCurrentItem(nextItem, true);
                    // Re-posting here keeps the loop going; it ends only when
                    // removeCallbacksAndMessages drops the pending message.
                    handler.sendMessageDelayed(new Message(), swipeCardImageDuration);
                    return false;
                }
            });
        }
    }

    @Override
    public void onDetach() {
        removeCallBackMessagesFromHandler();
        super.onDetach();
    }

    private void removeCallBackMessagesFromHandler() {
        if (handler != null) {
            // A null token removes every pending message and callback; setting handler to null
            // makes the call from onDestroy after onDetach do nothing.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeCallBackMessagesFromHandler();
    }

    @Override
    public void refresh() {

    }
}
