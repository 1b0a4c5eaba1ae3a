// Stand-in for Facebook Audience Network's Ad marker interface.
package com.facebook.ads;

public interface Ad {
}
