// Stand-in for Facebook's Audience Network SDK: an ad the callbacks name.
package com.facebook.ads;

public interface Ad {
}
