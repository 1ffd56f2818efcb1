// Stand-in for the mobile ads SDK's ad request.
package ads;

import adbuilder.RequestBuilder;

public final class LoadRequest {
    public final RequestBuilder builder;

    public LoadRequest(RequestBuilder builder) {
        this.builder = builder;
    }
}
