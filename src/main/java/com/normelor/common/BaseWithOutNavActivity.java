package com.normelor.common;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import com.normelor.R;
import com.normelor.login.LoginScreenManager;

/**
 * Base of the screens that have a toolbar but no side drawer: the subclass puts its content into
 * R.id.fragment_container in addContentFragment().
 */
public abstract class BaseWithOutNavActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_without_nav);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setToolBarTitle();
        addContentFragment();
    }

    /** Puts the screen's fragment into R.id.fragment_container. */
    protected abstract void addContentFragment();

    /** Titles the toolbar with the app's name; screens set their own title over it. */
    protected void setToolBarTitle() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getApplicationInfo().loadLabel(getPackageManager()));
        }
    }

    protected void displayBackButton() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /** The app's home screen, as the only screen of a new task. */
    protected void launchHome() {
        LoginScreenManager.getInstance().mAppCallBackListener.launchEmaxioHomeScreen(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_base_without_nav, menu);
        return true;
    }
}
