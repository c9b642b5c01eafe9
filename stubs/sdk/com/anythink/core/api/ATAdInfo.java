// Stand-in for the ad SDK, which the registry does not serve: details of a shown ad (none is ever
// shown here).
package com.anythink.core.api;

public class ATAdInfo {
}
