// Stand-in for the one-click sign-in SDK, which the registry does not serve: the caller's own login
// views, which GYManager.eAccountLogin fills in and whose login button it wires up.
package com.g.gysdk;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

public class EloginActivityParam {
    /** Told why a login click was refused. */
    public interface UIErrorListener {
        void onError(String msg);
    }

    Activity activity;
    TextView numberTextview;
    TextView sloganTextview;
    View loginButton;
    CompoundButton privacyCheckbox;
    TextView privacyTextview;
    UIErrorListener uiErrorListener;
    View.OnClickListener loginOnClickListener;

    public EloginActivityParam setActivity(Activity a) { activity = a; return this; }

    public EloginActivityParam setNumberTextview(TextView v) { numberTextview = v; return this; }

    public EloginActivityParam setSloganTextview(TextView v) { sloganTextview = v; return this; }

    public EloginActivityParam setLoginButton(View v) { loginButton = v; return this; }

    public EloginActivityParam setPrivacyCheckbox(CompoundButton v) { privacyCheckbox = v; return this; }

    public EloginActivityParam setPrivacyTextview(TextView v) { privacyTextview = v; return this; }

    public EloginActivityParam setUiErrorListener(UIErrorListener l) { uiErrorListener = l; return this; }

    /** Runs first on each login click; a RuntimeException thrown from it stops that login. */
    public EloginActivityParam setLoginOnClickListener(View.OnClickListener l) {
        loginOnClickListener = l;
        return this;
    }
}
