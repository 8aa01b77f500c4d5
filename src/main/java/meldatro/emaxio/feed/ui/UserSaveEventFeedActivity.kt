/*
 * Lets the user pick a file, turns its URI into a local path and uploads it through the AWS S3
 * TransferUtility, following the upload with a listener. onCreate gets the TransferUtility and
 * shows the feed fragment. The picker result arrives in onActivityResult, getPath turns the URI
 * into a path, and beginUpload builds a timestamped key and starts the transfer. UploadListener
 * writes the image URL into PreferenceManager's camera image when the upload completes, clears it
 * in any other state and on error. The dialog fragment later reads that stored value when it posts the feed, so the
 * upload must run before the post.
 */
package meldatro.emaxio.feed.ui

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.widget.Toast

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.normelor.utils.AmazonFileUploadUtil
import com.normelor.utils.FragmentHelper
import com.normelor.utils.Log
import com.normelor.utils.PreferenceManager

import meldatro.emaxio.EmaxioBaseActivityNew
import meldatro.emaxio.R

import java.io.File
import java.net.URISyntaxException

class UserSaveEventFeedActivity : EmaxioBaseActivityNew(),
        UserSaveEventFeedFragment.FragmentCallbacks {
    /**
     * Opens UserCommentsActivity for the post whose comment link was tapped.
     */
    override fun onCommentNowTextClicked(commentId: Int) {
        startActivity(Intent(this,UserCommentsActivity::class.java).putExtra("feed_id_key", commentId.toString()))
    }

    private val TAG = UserSaveEventFeedActivity::class.java.simpleName
    /**
     * Null until onCreate assigns it. beginUpload reaches it through a safe call, so before
     * onCreate an upload does nothing.
     */
    private var transferUtility: TransferUtility?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "===")
        setToolBarTitle("Event Feed")
        showBackButton(true)
        // Set before the fragment is shown, so any later picker result finds the utility ready.
        transferUtility = AmazonFileUploadUtil.getTransferUtility(this)
        FragmentHelper.replaceContentFragment(
                this@UserSaveEventFeedActivity, R.id.fragment_container, UserSaveEventFeedFragment.newInstance()
        )
    }

    /**
     * Goes on only for RESULT_OK with a non-null intent and a non-null data URI; any other result
     * returns without a message. The request code is passed on unchanged to the upload listener.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(TAG,"==resultCode"+requestCode)
        if (resultCode== RESULT_OK)
        {
            if (data != null)
            {
                val originalUri: Uri? = data.data
                originalUri ?: return
                // getPath is declared to throw URISyntaxException; that case shows a toast and
                // logs, and no upload starts. A null path is handled later, inside beginUpload.
                try {
                    // Get the file path from the URI
                    val path = getPath(originalUri)
                    Log.d(TAG, "Camera path== $path")
                    beginUpload(path,requestCode)
                } catch (e: URISyntaxException) {
                    Toast.makeText(
                            this,
                            "Unable to get the file from the given URI.  See error log for details",
                            Toast.LENGTH_LONG
                    ).show()
                    e.printStackTrace()
                    Log.e(TAG, "Unable to upload file from the given uri")
                }
            }
        }
    }

    /**
     * Turns a picker URI into a file path. Document URIs are first mapped to a path or to a
     * MediaStore/Downloads query. Content URIs are then queried for the DATA column, and file URIs
     * give their path directly. Any other scheme, an empty cursor or a query exception returns
     * null.
     */
    @SuppressLint("NewApi")
    @Throws(URISyntaxException::class)
    private fun getPath(inputUri: Uri): String? {
        var uri = inputUri
        var selection: String? = null
        var selectionArgs: Array<String>? = null
        // Uri is different in versions after KITKAT (Android 4.4), so document Uris are resolved here
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(
                        applicationContext,
                        uri
                )
        ) {
            if (isExternalStorageDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                // The document id has the form "volume:relative/path". For example,
                // "primary:DCIM/a.jpg" splits into ["primary", "DCIM/a.jpg"]. The result is the
                // external storage directory plus "/DCIM/a.jpg"; the volume part is ignored.
                val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                return Environment.getExternalStorageDirectory()
                        .toString() + "/" + split[1]
            } else if (isDownloadsDocument(uri)) {
                // The document id is parsed as a Long (a non-numeric id returns null) and appended
                // to the public downloads content URI. With no selection set, the content query
                // below then reads that row.
                val id = DocumentsContract.getDocumentId(uri)
                uri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"),
                        id.toLongOrNull() ?: return null
                )
            } else if (isMediaDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                // For example, "image:42" gives type "image" and id "42". The URI becomes the
                // images table, filtered by "_id=?" with argument "42". For an unknown type the
                // original URI is kept, but the _id selection is still applied.
                val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val type = split[0]
                if ("image" == type) {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else if ("video" == type) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else if ("audio" == type) {
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
                selection = "_id=?"
                selectionArgs = arrayOf(split[1])
            }
        }
        // This runs after the document branches, so a rewritten downloads or media URI reaches
        // this query too.
        if ("content".equals(uri.scheme, ignoreCase = true)) {
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            var cursor: Cursor? = null
            try {
                cursor = contentResolver.query(uri, projection, selection, selectionArgs, null)
                // A null cursor throws here; the catch below takes it, and the method returns
                // null.
                val column_index = cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                // Only the first matching row is read.
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                cursor?.close()
            }
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            // A file URI already carries the path, so no query is needed.
            return uri.path
        }
        return null
    }

    /*
         * Begins to upload the file specified by the file path.
         */
    private fun beginUpload(filePath: String?,requestCode :Int) {
        // A null path, from an unresolvable URI, stops here with a toast.
        if (filePath == null) {
            Toast.makeText(this, "Could not find the filepath of the selected file", Toast.LENGTH_LONG).show()
            return
        }
        // current time in seconds, used to make the upload key unique
        val randomNumber = (System.currentTimeMillis() / 1000).toString()

        Log.d(TAG, "begin upload:-- FilePath $filePath")
        val file = File(filePath)
        // The key is "android_mobile_", the time in seconds, "_" and the file name. For example,
        // 1234567 ms gives "1234", so photo.jpg becomes "android_mobile_1234_photo.jpg". Two
        // uploads of the same name within one second get the same key.
        val observer = transferUtility?.upload(
                "explaraimage", "android_mobile_"+randomNumber+"_"+file.name,
                file)
        // The listener is built with the same key string, so the URL it stores matches the
        // uploaded object.
        observer?.setTransferListener(UploadListener(requestCode,"android_mobile_"+randomNumber+"_"+file.name))
    }

    /**
     * This is a simple implementation of
     * TransferListener to handle the upload
     * status and log the outputs
     */
    private inner class UploadListener(internal var requestCode: Int, internal var filePath: String) : TransferListener {
        /**
         * Runs on every state change. On completion it stores the URL built from the key as the
         * camera image; any other state clears the stored camera image.
         */
        override fun onStateChanged(id: Int, newState: TransferState
        ) {
            Log.d("sequenceState", "$newState:, id==$id")
            val fileName = "CDN FileName:- " + getString(R.string.cdn_base_url) + "/$filePath"
            Log.d(TAG, fileName)
            Log.d(TAG, "transferState$newState")
            // This stored value is what UserSaveEventFeedDialogFragment.saveEventFeed sends when
            // the feed is posted.
            PreferenceManager.getInstance(applicationContext).setCameraImage(
                    if (newState == TransferState.COMPLETED) getString(R.string.cdn_base_url) + "/$filePath" else null)
            when (newState) {

                // Each handled state passes a status text and the key to a newly created dialog
                // fragment instance, whose setFileTransferStatus only logs them.
                TransferState.IN_PROGRESS -> {
                    UserSaveEventFeedDialogFragment().setFileTransferStatus("Upload in progress", filePath)
                }
                TransferState.COMPLETED -> {
                    UserSaveEventFeedDialogFragment().setFileTransferStatus("Uploaded successfully", filePath)
                }
                TransferState.PAUSED -> {
                    UserSaveEventFeedDialogFragment().setFileTransferStatus("Upload is paused", filePath)
                }

                TransferState.FAILED ->
                {
                    UserSaveEventFeedDialogFragment().setFileTransferStatus("Upload is paused", filePath)
                }
                TransferState.WAITING -> { }
                TransferState.RESUMED_WAITING -> { }
                TransferState.CANCELED -> { }
                TransferState.WAITING_FOR_NETWORK -> { }
                TransferState.PART_COMPLETED -> { }
                TransferState.PENDING_CANCEL -> { }
                TransferState.PENDING_PAUSE -> { }
                TransferState.PENDING_NETWORK_DISCONNECT -> { }
                TransferState.UNKNOWN -> { }
            }
        }


        /**
         * Only the transfer id is logged; the byte counts are ignored.
         */
        override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
            Log.d(TAG, "" + id)
        }

        override fun onError(id: Int, e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "Error during upload: $id")
            // Sets the stored camera image back to null, so a post sent after this carries no
            // image URL unless a later state change writes it again.
            PreferenceManager.getInstance(applicationContext).setCameraImage(null)
        }

    }

    /**
     * getPath uses this to tell external storage documents, whose ids hold a relative path, from
     * the other document providers.
     */
    fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is DownloadsProvider.
     */
    fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is MediaProvider.
     */
    fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }
}
