/*
 * Builds one S3 TransferUtility on first use and hands that same instance to every later caller;
 * its S3 client uses anonymous credentials.
 */
package com.normelor.utils;

import android.content.Context;

import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;

/**
 * The S3 transfer utility that uploads the user's images for the event feed.
 */
public final class AmazonFileUploadUtil {

    private static TransferUtility sTransferUtility;

    private AmazonFileUploadUtil() {
    }

    public static synchronized TransferUtility getTransferUtility(Context context) {
        // The first call's application context is kept, not the context passed in, so passing an
        // activity does not keep that activity alive.
        if (sTransferUtility == null) {
            sTransferUtility = TransferUtility.builder()
                    .context(context.getApplicationContext())
                    .s3Client(new AmazonS3Client(new AnonymousAWSCredentials()))
                    .build();
        }
        return sTransferUtility;
    }
}
