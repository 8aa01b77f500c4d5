/*
 * Lists the images attached to one session and lets the user start adding another. The session id
 * comes from the arguments built by newInstance, and the host activity must implement
 * FragmentCallbacks. The camera button reaches that callback only when camera and storage
 * permissions are both already granted. When the host later reports a finished upload through
 * updateImage, the file is saved against the session through SessionManager. On success, the image
 * list is fetched again and shown through a new adapter.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.sessions.SessionManager;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SaveSessionNotesResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionContentResponseDto;

public class SessionImagesFragment extends EcBaseFragment {

    private FragmentCallbacks fragmentCallbacks;
    private String mSessionId;

    private AppCompatButton mUploadImageButton;
    private FloatingActionButton mCameraFabButton;
    private RecyclerView mImageListView;
    private AppCompatButton mSaveImagesButton;
    private TextView mNoImagesErrorText;
    private TextView mImageUrl;
    public static final String TAG = SessionImagesFragment.class.getSimpleName();

    /**
     * Implemented by the host activity, which onAttach casts the context to.
     */
    public interface FragmentCallbacks {
        void onSaveImageButtonClick();
    }

    /**
     * Puts the session id in the arguments, which extractArguments reads back in onCreateView.
     * Because it sits in the arguments Bundle, the id survives the fragment being recreated.
     */
    public static SessionImagesFragment newInstance(String sessionId) {
        Bundle args = new Bundle();
        SessionImagesFragment fragment = new SessionImagesFragment();
        args.putString("session_id", sessionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_session_images_layout, container, false);
        // Arguments are read before the views are set up, so mSessionId is ready for the fetch
        // started in onActivityCreated. Without arguments it stays null and is passed on as is.
        extractArguments();
        initViews(view);
        return view;
    }

    private void extractArguments() {
        if (getArguments() != null) {
            mSessionId = getArguments().getString("session_id");
        }
    }

    private void initViews(View view) {
        mUploadImageButton = (AppCompatButton) view.findViewById(R.id.uploadBtn);
        mCameraFabButton = (FloatingActionButton) view.findViewById(R.id.cameraFabBtn);
        mImageListView = (RecyclerView) view.findViewById(R.id.imagesList);
        mNoImagesErrorText = (TextView) view.findViewById(R.id.noImagesText);
        // The RecyclerView gets its layout manager here but gets an adapter only once session
        // content arrives.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mImageListView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mCameraFabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click goes on only if camera and external-storage read permissions are both
                // granted. Missing either one sends it into the request path.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    Log.d(TAG, "permission not granted");
                    // shouldShowRequestPermissionRationale is true after an earlier denial without
                    // "don't ask again". Both branches request the same two permissions, and only
                    // the else branch adds a Snackbar asking the user to enable them.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA) &&
                            ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        Log.d(TAG, "should show permission rationale");
                        // requestPermissions is called on the activity, so the result under code
                        // 2001 goes to the activity's onRequestPermissionsResult, not to this
                        // fragment. Nothing here continues to the host callback after the request.
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 2001);
                        Log.d(TAG, "proceedNextif part of should show rationale");
                    } else {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 2001);
                        Log.d(TAG, "proceedNextelse part of should show rationale");
                        Snackbar.make(getActivity().findViewById(android.R.id.content), "Enable CAMERA & STORAGE Permissions to proceed.",
                                Snackbar.LENGTH_LONG).show();
                    }

                } else {
                    Log.d(TAG, "permission already granted");
                    Log.d(TAG, "proceedNext");
                    fragmentCallbacks.onSaveImageButtonClick();
                }
            }
        });
        // The first load of the image list starts as soon as the activity exists, whether or not
        // anything is clicked.
        fetchSessionContentResponse();
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement FragmentCallbacks fails here with a ClassCastException
        // when the fragment is attached.
        fragmentCallbacks = (FragmentCallbacks) context;
    }

    /**
     * Only the COMPLETED state starts a save, and the PAUSED branch is empty. The sessionId
     * argument is only logged, while the fragment's own mSessionId is sent with the save.
     */
    public void updateImage(String newImageFile, TransferState state, String sessionId) {
        Log.d(TAG, "" + newImageFile);
        if (TransferState.COMPLETED.equals(state)) {
            Log.d(TAG, "sessionId" + sessionId);
            Log.d(TAG, "mSessionId" + mSessionId);

            // Passes an empty string as the first argument and the new file as the second,
            // together with this fragment's session id.
            SessionManager.getInstance().fetchSaveNotesResponse(getContext(), "", newImageFile, mSessionId, new Callback<SaveSessionNotesResponseDto>() {
                @Override
                public void onSuccess(SaveSessionNotesResponseDto saveSessionNotesResponseDto) {
                    // Both callbacks check getActivity, so a response that arrives after the
                    // fragment is detached does not touch views or a null context.
                    if (getActivity() != null) {
                        if (saveSessionNotesResponseDto != null) {
                            Log.d(TAG, "message" + saveSessionNotesResponseDto.message);
                            Log.d(TAG, "status" + saveSessionNotesResponseDto.status);
                            Toast.makeText(getContext(), "Image uploaded successfully", Toast.LENGTH_SHORT).show();
                            // A successful save reloads the whole list rather than appending the
                            // one image.
                            fetchSessionContentResponse();
                        }
                    }
                }

                @Override
                public void onError(MeldatroError meldatroError) {
                    if (getActivity() != null) {
                        Log.d(TAG, "" + meldatroError);
                        Toast.makeText(getContext(), "Image upload failed", Toast.LENGTH_SHORT).show();
                    }

                }
            });
        } else if (TransferState.PAUSED.equals(state)) {

        }
    }

    /**
     * Each successful response with non-null content replaces the adapter with a fresh one and
     * hides the no-images text. A null content or an error leaves the current list as it was, and
     * errors are only logged.
     */
    private void fetchSessionContentResponse() {
        SessionManager.getInstance().fetchSessionContentResponse(getContext(), mSessionId, new Callback<SessionContentResponseDto>() {
            @Override
            public void onSuccess(SessionContentResponseDto sessionContentResponseDto) {
                if (getActivity() != null) {
                    Log.d(TAG, "content status" + sessionContentResponseDto.status);
                    if (sessionContentResponseDto.content != null) {
                        SessionImagesRecyclerViewAdapter sessionImagesRecyclerViewAdapter = new SessionImagesRecyclerViewAdapter(sessionContentResponseDto.content);
                        mImageListView.setAdapter(sessionImagesRecyclerViewAdapter);
                        mNoImagesErrorText.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(MeldatroError meldatroError) {
                if (getActivity() != null) {
                    Log.d(TAG, "" + meldatroError);
                }

            }
        });
    }

}
