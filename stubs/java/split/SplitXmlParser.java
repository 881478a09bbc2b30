// Stand-in for Play Core's local-testing config parser (not served): the XML it reads and the
// config it fills.
package split;

import org.xmlpull.v1.XmlPullParser;

public final class SplitXmlParser {
    public XmlPullParser parser;
    public final Config result = new Config();

    /** The config read so far. */
    public static final class Config {
        public Integer defaultErrorCode;
    }

    /** Would hand each child element called name to handler; the stand-in reads none. */
    public void readElements(String name, ErrorElementHandler handler) {
    }
}
