// Stand-in for the mobile ads SDK's request configuration as sent to the ads service.
package mobileads;

import ads.RequestSettings;

public final class RequestSettingsParcel {
    public final int primaryTag;
    public final int secondaryTag;

    public RequestSettingsParcel(RequestSettings settings) {
        this.primaryTag = settings.primaryTag;
        this.secondaryTag = settings.secondaryTag;
    }
}
