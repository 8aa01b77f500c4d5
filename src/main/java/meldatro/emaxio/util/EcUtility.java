/*
 * Static helpers shared across screens: pick a random profile drawable or a random color from an
 * array resource, read a color from a style, show a short toast, and hex-encode an MD5 digest of a
 * string. Each method stands alone and keeps no state beyond the logging tag.
 */
package meldatro.emaxio.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.widget.Toast;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class EcUtility {

    private static final String TAG = EcUtility.class.getSimpleName();

    public static int getRandomProfileResource(Context pContext) {
        // nextInt(7) yields 0 to 6 and 0 is remapped to 4, so the names run profile1 to profile6,
        // with profile4 picked twice as often as each of the others.
        int randNo = Integer.valueOf(new Random().nextInt(7));
        String drawableData = "profile" + (randNo == 0 ? 4 : randNo);

        // getIdentifier returns 0 when no drawable with that name exists in this package.
        int id = pContext.getResources().getIdentifier(drawableData, "drawable", pContext.getPackageName());
        Log.d(TAG, "" + id);
        return id;
    }

    public static void createToastMessage(Context pContext, String pMessage) {
        Toast.makeText(pContext, "" + pMessage, Toast.LENGTH_SHORT).show();
    }

    public static String generateMD5(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF turns the signed byte into 0 to 255, and the loop pads to two
                // digits, e.g. byte 5 gives "05" and byte -1 gives "ff", so the 16-byte digest
                // becomes 32 characters.
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int generateRandomRgbColor(Context context, int integerArrayResourceId) {
        TypedArray arcColors = context.getResources().obtainTypedArray(integerArrayResourceId);
        int randomIndex = (int) (Math.random() * arcColors.length());
        int color = arcColors.getColor(randomIndex, Color.BLACK);
        arcColors.recycle();
        return color;
    }

    public static int fetchColorFromAttrs(Context context, int attr, int styleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(styleRes, new int[]{attr});
        int color = typedArray.getColor(0, Color.BLACK);
        Log.e(TAG, "COLOR: " + color);
        typedArray.recycle();
        return color;
    }
}
