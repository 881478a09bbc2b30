// Stand-in for a step of Play Core's local-testing config parser (not served).
package split;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public interface SplitStep {
    void parseSplitInstallXml() throws IOException, XmlPullParserException;
}
