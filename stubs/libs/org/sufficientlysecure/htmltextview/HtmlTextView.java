/*
 * Stand-in for the html-textview library's HtmlTextView, which no registry serves.
 * A TextView that renders an HTML string with android.text.Html; images named in the HTML are
 * looked up among the app's drawables by LocalImageGetter.
 */
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

public class HtmlTextView extends TextView {

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHtmlFromString(String html, LocalImageGetter imageGetter) {
        imageGetter.context = getContext();
        setText(Html.fromHtml(html == null ? "" : html, imageGetter, null));
    }

    public static class LocalImageGetter implements Html.ImageGetter {

        Context context;

        @Override
        public Drawable getDrawable(String source) {
            int id = context.getResources().getIdentifier(source, "drawable", context.getPackageName());
            if (id == 0) {
                return null;
            }
            Drawable drawable = context.getResources().getDrawable(id);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }
    }
}
