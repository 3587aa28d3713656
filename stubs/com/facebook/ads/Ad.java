// Stand-in for the Audience Network SDK (an ad service, not rebuilt here): an ad as its listeners see it.
package com.facebook.ads;

/**
 * Empty here; the SDK's Ad declares destroy.
 */
public interface Ad {
}
