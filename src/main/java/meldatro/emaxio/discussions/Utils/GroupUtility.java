/*
 * Static helpers for the discussion screens: picking a random profile drawable, turning a past
 * timestamp string into a short "N unit" age, finding the nth occurrence of a substring, building
 * Facebook view intents that prefer the installed app, and trimming a phone number that holds a
 * "+" to its last ten characters. The methods keep no state between calls, and none calls another
 * except removeCountryCodeFromPhoneNumber, which relies on hasCountryCode. The nested interfaces
 * only hold string constants: one bundle key and the names of the image scale types.
 */
package meldatro.emaxio.discussions.Utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import meldatro.emaxio.R;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class GroupUtility {

    public static final String TAG = GroupUtility.class.getSimpleName();
    public interface BundleKeys {
        public static final String SPLASH_SCREEN_URL = "splash_screen_url";
    }

    public interface ImageScaleType {
        public static final String CENTER = "center";
        public static final String FIT_START = "fitStart";
        public static final String FIT_END = "fitEnd";
        public static final String FIT_XY = "fitXY";
        public static final String FIT_CENTER = "fitCenter";
        public static final String CENTER_INSIDE = "centerInside";
        public static final String CENTER_CROP = "centerCrop";
    }

    public static int getRandomProfileResource(Context ctx) {
        Random rand = new Random();

        // nextInt(7) yields 0 to 6, and 0 is remapped to 4, so the name is profile1 to profile6;
        // profile4 is picked with chance 2/7 and each other name with chance 1/7.
        int randomNum = rand.nextInt(7);
        if(randomNum ==0)
            randomNum=4;
        String June = "profile" + randomNum;
        // getIdentifier looks the drawable up by name at run time and returns 0 when the app's
        // package has no resource of that name.
        int monthLongResId = ctx.getResources().getIdentifier(June, "drawable", ctx.getPackageName());
        Log.d(TAG, "" + monthLongResId);
        return  monthLongResId;

    }



    public static long compareTwoTimeStamps(Timestamp currentTime, Timestamp oldTime) {
        long milliseconds = currentTime.getTime() - oldTime.getTime();
        long seconds = milliseconds / 1000;
        long minutes = milliseconds / (1000 * 60);
        long hours = milliseconds / (1000 * 60 * 60);
        long days = milliseconds / (1000 * 60 * 60 * 24);
        // Only whole minutes are returned, truncated toward zero: a difference of 119,999 ms gives
        // 1, and an old time later than the current time gives a negative count.
        return minutes;
    }


    public static String dateAndTimeCompare(String startTime) {
        String endtime = "";
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date today = new Date();
        // Formatting now and parsing it back with the same pattern drops the milliseconds, so both
        // times are compared at whole-second precision in the default time zone.
        String currentTime = df.format(today);

        com.normelor.utils.Log.d("latesttimenDate", currentTime);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date sd = null;
        try {
            sd = simpleDateFormat.parse(startTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date ed = null;
        try {
            ed= simpleDateFormat.parse(currentTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long diff=ed.getTime()-sd.getTime();
        // Each unit is taken off the remaining difference in turn: 3,725,000 ms gives 0 days, then
        // 1 hour (leaving 125,000), then 2 min (leaving 5,000), then 5 sec, which builds "1 hour 2
        // min 5 sec".
        int dayCount = (int) (diff / 86400000);
        String day = "";
        if (dayCount > 0) {
            day = dayCount + " day ";
            diff = diff - (dayCount * 86400000);
        }
        int hrCount = (int) (diff / 3600000);
        String hours = "";
        if (hrCount > 0) {
            hours = hrCount + " hour ";
            diff = diff - (hrCount * 3600000);
        }
        int minCount = (int) (diff / 60000);
        String min = "";
        if (minCount > 0) {
            min = minCount + " min ";
            diff = diff - (minCount * 60000);
        }
        int secCount = (int) (diff / 1000);
        String sec = "";
        if (secCount > 0) {
            sec = secCount + " sec";
        }
        // A start time in the future or under one second ago leaves every part empty, and "0 sec"
        // is returned.
        endtime = day + hours + min + sec;

        // Only the largest unit is returned, e.g. "3 hour"
        if (!TextUtils.isEmpty(endtime)) {
            String[] time = endtime.split(" ");
            if (time.length > 0) {
                return time[0]+ " " +time[1];
            } else {
                return null;
            }
        } else {
            return "0 sec";
        }
    }


    /**
     * Returns the index of the nth match of toFind, or -1 when there are fewer than nth matches.
     * The search begins at index 0, so a match at index 0 is counted. nth of 0 or less
     * returns 0.
     */
    public static int nthIndexOf(String s1, String toFind, int nth) {
        int foundIndex = 0;
        for (int i = 0; i < nth; i++) {
            if (i > 0) {
                // Starting one character past the previous match lets matches overlap: for "aaa",
                // "aa" and nth 2, the searches start at 0 and then at 1, and the method returns 1.
                foundIndex++;
            }
            foundIndex = s1.indexOf(toFind, foundIndex);
            if (foundIndex == -1) {
                break;
            }
        }
        return foundIndex;
    }

    public static Intent getOpenFacebookIntent(Context context, String facebookId) {
        try {
            context.getPackageManager().getPackageInfo("com.facebook", 0);
            return new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + facebookId));
        } catch (Exception e) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + facebookId));
        }
    }

    public static Intent getOpenFacebookIntent(Context context) {
        try {
            // This overload makes the same choice keyed on a different package name, and it uses
            // fixed link text instead of an id argument.
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            return new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/<id_here>"));
        } catch (Exception e) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/<user_name_here>"));
        }
    }

    private String getFormattedDate(String publishedAt) {
        String formattedDate = "";
        String publishedDate = "";
        String monthName = "";
        String datePattern = "yyyy-MM-dd hh:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(datePattern, Locale.US);
        try {
            Date d = sdf.parse(publishedAt);
            // Date.toString gives "EEE MMM dd HH:mm:ss zzz yyyy", so dates[1] is the month
            // abbreviation and dates[2] is the day of month; the result is day then month, such as
            // "05Mar". On a parse error both parts stay empty and "" is returned.
            String date = d.toString();
            if (!TextUtils.isEmpty(date)) {
                String[] dates = date.split(" ");
                if (dates.length > 0) {
                    monthName = dates[2];
                    publishedDate = dates[1];
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        formattedDate = monthName + publishedDate;
        return formattedDate;
    }

    public static int setImageBorderColor(Context context) {
        // Only reads the transparent color value from resources; no view is changed.
        int bgColor = context.getResources().getColor(R.color.transparent);
        return bgColor;
    }

    public static String removeCountryCodeFromPhoneNumber(String mobile) {

        if (hasCountryCode(mobile)) {
            // Keeps the last ten characters, so "+911234567890" becomes "1234567890".
            String mobileNum = mobile.substring(mobile.length() - 10);
            return mobileNum;
        } else {
            return mobile;
        }
    }

    private static boolean hasCountryCode(String mobile) {
        // A "+" anywhere in the string counts, not only one at the start.
        return mobile.contains("+");
    }
}
