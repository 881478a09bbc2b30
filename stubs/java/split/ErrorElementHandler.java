// Stand-in for Play Core's handler of a <split-install-error> element (not served).
package split;

public final class ErrorElementHandler {
    public ErrorElementHandler(SplitXmlParser parser, int kind) {
    }
}
