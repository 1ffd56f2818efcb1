// Stand-in for the mobile ads SDK's request configuration; -1 marks a tag as unset.
package ads;

public final class RequestSettings {
    public int primaryTag = -1;
    public int secondaryTag = -1;
}
