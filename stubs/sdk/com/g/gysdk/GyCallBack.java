// Stand-in for the one-click sign-in SDK, which the registry does not serve: the result callback.
package com.g.gysdk;

public interface GyCallBack {
    void onSuccess(GYResponse response);

    void onFailed(GYResponse response);
}
