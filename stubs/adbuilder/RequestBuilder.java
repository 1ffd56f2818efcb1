// Stand-in for the mobile ads SDK's ad request builder.
package adbuilder;

public final class RequestBuilder {
}
