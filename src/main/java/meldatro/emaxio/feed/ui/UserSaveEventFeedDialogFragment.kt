/*
 * Dialog where the user writes a feed message, picks a file to upload and posts the feed. The
 * image button opens a system picker; its result is handled by the hosting activity, which uploads
 * the file and stores the image URL in PreferenceManager. The save button checks that the message
 * is not empty, then sends the access token, the text and that stored URL to the API. On the
 * expected status the feed is refreshed and the dialog closes.
 */
package meldatro.emaxio.feed.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.design.widget.TextInputLayout
import android.support.v4.app.DialogFragment
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import com.android.volley.toolbox.NetworkImageView
import com.normelor.common.EmaxioCustomButton
import com.normelor.utils.Log
import com.normelor.utils.PreferenceManager

import meldatro.emaxio.R
import meldatro.emaxio.feed.io.dto.SaveEventFeedRequestDto
import meldatro.emaxio.net.ApiManager
import meldatro.emaxio.util.EcPreferencesManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class UserSaveEventFeedDialogFragment : DialogFragment() {
    /**
     * Set only when handleFileTransferStatus gets the success text.
     */
    private var fileUrl :String ?=""
    private var feedRecyclerView: RecyclerView? =null
    private var saveDisposable: Disposable? = null
    private val TAG = UserSaveEventFeedDialogFragment::class.java.simpleName

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Window features must be requested before any content is added, so this is done before
        // inflating the layout.
        dialog!!.window!!.requestFeature(STYLE_NO_TITLE)
        return inflater.inflate(R.layout.fragment_save_feed_fields_layout, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Log.d(TAG,"onActivityCreated")
        // The listeners are attached after the activity is created, when the view already exists.
        // The post goes out only if validateData passes.
        view!!.findViewById<EmaxioCustomButton>(R.id.saveEventFeedButton).setOnClickListener {

            if (validateData())
            {
                saveEventFeed(view!!.findViewById<EditText>(R.id.postMessageEditText).text.toString())
            }
        }
        view!!.findViewById<NetworkImageView>(R.id.uploadImage).setOnClickListener {
            selectImageFromDeviceGallery()
        }


    }

    override fun onDestroyView() {
        saveDisposable?.dispose()
        saveDisposable = null
        super.onDestroyView()
    }

    private fun selectImageFromDeviceGallery() {
        var i = Intent()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // For Android versions of KitKat or greater, use a new Intent with ACTION_OPEN_DOCUMENT
            i.action = Intent.ACTION_OPEN_DOCUMENT
            i.addCategory(Intent.CATEGORY_OPENABLE)
            i.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
            i.type = "*/*"
        } else {
            i = Intent(Intent.ACTION_GET_CONTENT)
            i.type = "file/*"
        }
        startActivityForResult(i, 2001)
    }

    private fun saveEventFeed(feedText : String)
    {
        // The image field is whatever the upload listener last stored, possibly null. The response
        // is observed on the main thread so the dialog can be dismissed there.
        saveDisposable = ApiManager()
                .saveEventFeedRequests(SaveEventFeedRequestDto(EcPreferencesManager.getInstance(context).accessToken,feedText,PreferenceManager.getInstance(context).savedCameraImage))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Consumer { t ->
                            Log.d(TAG,"$t")
                            // Only this exact status string refreshes the feed the dialog was
                            // opened from and closes the dialog; any other status leaves the
                            // dialog open.
                            if ("sucess" == t.status)
                            {
                                (parentFragment as UserSaveEventFeedFragment).downloadEventApiResponse()
                                dialog!!.dismiss()
                            }
                        },
                        Consumer { e ->
                            Log.d(TAG,"$e")
                            context?.let { Toast.makeText(it, "Post failed", Toast.LENGTH_SHORT).show() }
                        }
                )
    }

    /**
     * Called by the activity's upload listener; it only logs the status text and the URL.
     */
    fun setFileTransferStatus(transferState : String,cdnImageUrl: String)
    {
        Log.d(TAG,"File transfer service$transferState")
        Log.d(TAG,"imageUrl$cdnImageUrl")
    }

    /**
     * The progress bar is hidden whatever the status text is. Only the success text also stores
     * the URL in fileUrl. The view must exist, because view!! throws before onCreateView.
     */
    fun handleFileTransferStatus(transferStateText : String,cdnImageUrl: String)
    {
        if ("Uploaded successfully" == transferStateText)
        {
            view!!.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            fileUrl = cdnImageUrl
        }
        Log.d(TAG,"transferState$transferStateText")
        view!!.findViewById<TextView>(R.id.fileTransferStatusText).text = transferStateText
        view!!.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
    }

    /**
     * An empty message sets an error on the input layout and returns false. A non-empty one clears
     * any earlier error and returns true.
     */
    fun validateData() : Boolean
    {
        var b = true
        if (TextUtils.isEmpty(view!!.findViewById<EditText>(R.id.postMessageEditText).text))
        {
            view!!.findViewById<TextInputLayout>(R.id.postMessageInputLayout).error = "text cannot be empty"
            b = false
        }
        else
        {
            view!!.findViewById<TextInputLayout>(R.id.postMessageInputLayout).error = null
        }
        return b
    }

    private fun initViews(v : View)
    {

    }
}
