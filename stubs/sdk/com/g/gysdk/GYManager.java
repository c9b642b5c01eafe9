// Stand-in for the one-click sign-in SDK, which the registry does not serve. There is no carrier
// here: pre-login always succeeds, and a login click answers with the token "gy:" + the device
// phone (system property photo_frame.device_phone), which the backend stand-in accepts.
package com.g.gysdk;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class GYManager {
    private static final GYManager INSTANCE = new GYManager();
    private static final String TERMS_NAME = "本机号码认证服务条款";
    private static final String TERMS_URL = "about:blank";

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String gyuid = UUID.randomUUID().toString();
    private boolean preLogged;

    public static GYManager getInstance() {
        return INSTANCE;
    }

    public void init(GyConfig config) {
        if (config.callBack != null) answer(config.callBack, true, json("msg", "init"));
    }

    public void ePreLogin(int timeout, GyCallBack callBack) {
        main.post(() -> {
            preLogged = true;
            callBack.onSuccess(response(json("number", maskedPhone())));
        });
    }

    public boolean isPreLoginResultValid() {
        return preLogged;
    }

    public GYResponse getPreLoginResult() {
        return response(json("number", maskedPhone()));
    }

    /**
     * Shows the masked number in the caller's views and logs in when the caller's own login
     * button is clicked with the privacy box checked.
     */
    public void eAccountLogin(EloginActivityParam p, int timeout, GyCallBack callBack) {
        if (p.numberTextview != null) p.numberTextview.setText(maskedPhone());
        if (p.sloganTextview != null) p.sloganTextview.setText("认证服务由运营商提供");
        if (p.loginButton == null) {
            answer(callBack, false, json("errorDesc", "缺少登录按钮"));
            return;
        }
        p.loginButton.setOnClickListener(v -> {
            if (p.loginOnClickListener != null) {
                try {
                    p.loginOnClickListener.onClick(v);
                } catch (RuntimeException e) {
                    return;
                }
            }
            if (p.privacyCheckbox != null && !p.privacyCheckbox.isChecked()) {
                if (p.uiErrorListener != null) p.uiErrorListener.onError("请先同意服务条款");
                return;
            }
            try {
                JSONObject data = new JSONObject().put("token", "gy:" + phone());
                answer(callBack, true, new JSONObject().put("data", data).toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private void answer(GyCallBack cb, boolean ok, String msg) {
        main.post(() -> {
            if (ok) cb.onSuccess(response(msg));
            else cb.onFailed(response(msg));
        });
    }

    private GYResponse response(String msg) {
        return new GYResponse(gyuid, msg, TERMS_NAME, TERMS_URL);
    }

    private static String json(String key, String value) {
        return "{" + JSONObject.quote(key) + ":" + JSONObject.quote(value) + "}";
    }

    private static String phone() {
        return System.getProperty("photo_frame.device_phone", "13800138000");
    }

    private static String maskedPhone() {
        String p = phone();
        return p.length() < 8 ? p : p.substring(0, 3) + "****" + p.substring(p.length() - 4);
    }
}
