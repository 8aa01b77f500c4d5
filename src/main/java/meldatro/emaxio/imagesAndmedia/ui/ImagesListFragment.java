/*
 * Loads one category's media and shows it as a two-column grid. onCreateView reads the category id
 * and media type from the arguments and finds the views. onActivityCreated then starts the fetch
 * through MediaManager, and on success displayData flattens the grouped reply into MediaManager's
 * shared item list and binds that list to the grid. Taps go to the host activity, which must
 * implement FragmentCallbacks.
 */
package meldatro.emaxio.imagesAndmedia.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.imagesAndmedia.MediaManager;
import meldatro.emaxio.imagesAndmedia.io.dto.MediaResponseDto;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class ImagesListFragment extends EcBaseFragment {
    private static final String TAG = ImagesListFragment.class.getSimpleName();


    private FragmentCallbacks mFragmentCallbacks;

    private RecyclerView mRecyclerView;

    private String mCategoryIdkey;
    private String mMediaType;

    private ImagesRecyclerViewAdapter mImagesRecyclerViewAdapter;
    private ProgressBar mProgressBar;
    private TextView mErrorText;


    /**
     * Stores the category id and media type under the same keys that extractArguments reads back.
     */
    public static ImagesListFragment newInstance(String categoryIdKey, String mediaType) {
        Bundle args = new Bundle();
        ImagesListFragment fragment = new ImagesListFragment();
        args.putString("categoryId", categoryIdKey);
        args.putString("Media_TYpe",mediaType);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_images_parent_layout, container, false);
        // The arguments must be read here, before onActivityCreated, because the fetch uses
        // mMediaType and mCategoryIdkey.
        extractArguments();
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.images_recycler_view);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        mErrorText = (TextView) view.findViewById(R.id.error_text);
        // Two columns, scrolling vertically, not reversed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

            // The fragment's TAG becomes the Volley request tag.
            MediaManager.newInstance().fetchMediaList(mMediaType,mCategoryIdkey,getContext(), TAG, new Callback<MediaResponseDto>() {
                @Override
                public void onSuccess(MediaResponseDto responseDto) {
                    displayData(responseDto);
                }

                @Override
                public void onError(MeldatroError error) {
                    // On error only the spinner is hidden; the grid is left unchanged.
                    error.printStackTrace();
                    mProgressBar.setVisibility(View.GONE);
                }
            });
    }

    private void extractArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCategoryIdkey = bundle.getString("categoryId");
            mMediaType=bundle.getString("Media_TYpe");
        }
    }

    /**
     * Requires responseDto.mediaMap to be non-null. Example: [{a:[x,y]},{b:[z]}] gives list [a,b],
     * map {a:[x,y], b:[z]} and a shared list of x, y, z. An empty mediaMap gives an empty grid.
     */
    private void displayData(MediaResponseDto responseDto) {
        mProgressBar.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        Log.d(TAG,responseDto.message);
        final List<LinkedHashMap<String, List<MediaResponseDto.MediaItemDto>>> mediaMap = responseDto.mediaMap;
        LinkedHashMap<String,List<MediaResponseDto.MediaItemDto>>  map=new LinkedHashMap<>();
        List<String> list=new ArrayList<>(mediaMap.size());
        // The shared list is refilled, so a second successful load does not repeat the items.
        List<MediaResponseDto.MediaItemDto> mMediaItemList = MediaManager.newInstance().mMediaItemList;
        mMediaItemList.clear();

        // Each entry holds one category key; flatten all categories, in order, into the shared list
        for (LinkedHashMap<String, List<MediaResponseDto.MediaItemDto>> mediaDtoLinkedHashMap : mediaMap) {
            Set<String> strings = mediaDtoLinkedHashMap.keySet();
            Object[] key=strings.toArray();
            String s = (String)key[0];
            list.addAll(strings);

            // If two objects share a key, put keeps the later list while list holds the key twice,
            // so that list is added twice: [{a:[x]},{a:[y]}] yields y, y.
            map.put(s,mediaDtoLinkedHashMap.get(s));
        }
        for(String s:list){
            mMediaItemList.addAll(map.get(s));
        }

        Log.d(TAG,"Size==="+mMediaItemList.size());
        // The adapter gets the manager's own list object, so grid positions match the indexes the
        // preview pager reads.
        mImagesRecyclerViewAdapter = new ImagesRecyclerViewAdapter(mMediaItemList, mFragmentCallbacks);
        mRecyclerView.setAdapter(mImagesRecyclerViewAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement FragmentCallbacks, or this cast throws ClassCastException.
        mFragmentCallbacks = (FragmentCallbacks) context;
    }

    @Override
    public void refresh() {

    }

    public interface FragmentCallbacks {
        void onImageClick(int position);
    }
}
