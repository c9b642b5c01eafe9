// Stand-in for the one-click sign-in SDK, which the registry does not serve: init settings.
package com.g.gysdk;

import android.content.Context;

public class GyConfig {
    final Context context;
    final String channel;
    final GyCallBack callBack;

    private GyConfig(Builder b) {
        context = b.context;
        channel = b.channel;
        callBack = b.callBack;
    }

    public static Builder with(Context context) {
        return new Builder(context.getApplicationContext());
    }

    public static class Builder {
        private final Context context;
        private String channel;
        private GyCallBack callBack;

        Builder(Context context) { this.context = context; }

        public Builder channel(String channel) { this.channel = channel; return this; }

        public Builder callBack(GyCallBack callBack) { this.callBack = callBack; return this; }

        public GyConfig build() { return new GyConfig(this); }
    }
}
