/*
 * Installs touch and focus listeners on an EditText so that its hint disappears on touch and comes
 * back when focus leaves.
 */
package meldatro.emaxio.util;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class HideEditTextHintUtil {

    /**
     * Focus loss sets the hint to the password argument, not to hint; both listeners replace any
     * touch or focus listener set earlier on this field.
     */
    public static void hideEditTextHint(final EditText mPasswordEdtTxt , String hint, String password){
        mPasswordEdtTxt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mPasswordEdtTxt.setHint("");
                // Returning false leaves the touch unconsumed, so focus and cursor placement still
                // happen.
                return false;
            }
        });
        final String mOldHint = password;
        mPasswordEdtTxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean gainFocus) {
                if (!gainFocus) {
                    mPasswordEdtTxt.setHint(mOldHint);
                }
            }
        });
    }
}
