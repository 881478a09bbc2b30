// Stand-in for Play Core's split-install local-testing config (not served): the default error
// code and the error codes by module.
package split;

import java.util.Map;

public final class LocalTestingConfig {
    public final Integer defaultErrorCode;
    public final Map errorCodesByModule;

    public LocalTestingConfig(Integer defaultErrorCode, Map errorCodesByModule) {
        this.defaultErrorCode = defaultErrorCode;
        this.errorCodesByModule = errorCodesByModule;
    }
}
