// Stand-in for the one-click sign-in SDK, which the registry does not serve: a call's result.
package com.g.gysdk;

public class GYResponse {
    private final String gyuid;
    private final String msg;
    private final String privacyName;
    private final String privacyUrl;

    GYResponse(String gyuid, String msg, String privacyName, String privacyUrl) {
        this.gyuid = gyuid;
        this.msg = msg;
        this.privacyName = privacyName;
        this.privacyUrl = privacyUrl;
    }

    public String getGyuid() { return gyuid; }

    /** JSON text; a login success carries {"data":{"token":...}}. */
    public String getMsg() { return msg; }

    /** Name and address of the number-certification terms shown beside the login. */
    public String getPrivacyName() { return privacyName; }

    public String getPrivacyUrl() { return privacyUrl; }

    @Override
    public String toString() {
        return "GYResponse{gyuid=" + gyuid + ", msg=" + msg + "}";
    }
}
