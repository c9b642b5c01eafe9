// Stand-in for the web-host library, which the registry does not serve: how links that leave the
// web (other apps' schemes) are opened.
package com.just.agentweb;

public final class DefaultWebClient {
    private DefaultWebClient() {}

    /**
     * Only ASK here; the library also has direct and disallow.
     */
    public enum OpenOtherPageWays {
        /** Ask the user before opening another app. */
        ASK
    }
}
