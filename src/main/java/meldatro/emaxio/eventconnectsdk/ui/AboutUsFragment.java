/*
 * Shows about text rendered from an HTML string resource and a "learn more" text whose tap opens a
 * fixed web page through an ACTION_VIEW intent. refresh is empty, since nothing on this screen is
 * loaded.
 */
package meldatro.emaxio.eventconnectsdk.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;

public class AboutUsFragment extends EcBaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_us_layout, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void refresh() {

    }

    private void initViews(View view) {
        TextView aboutUsText = view.findViewById(R.id.about_us_txt);
        TextView learnMoreText = view.findViewById(R.id.learn_more_text);
        // Html.fromHtml turns the resource's markup into styled text, so tags in the string render
        // instead of showing literally.
        aboutUsText.setText(Html.fromHtml(getString(R.string.about_emaxio)));

        learnMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchEmaxioSite();
            }
        });
    }

    public void launchEmaxioSite() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://eventsite.example/#howitworks"));
        // If no installed app handles ACTION_VIEW for this URI, startActivity throws
        // ActivityNotFoundException.
        startActivity(intent);
    }
}
