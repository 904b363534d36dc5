// Stand-in for the AdMob SDK's AdRequest: there is no ad service here. Only the members the screens call.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
