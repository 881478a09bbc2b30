// Stand-in for Play Core's split-install local-testing config (not served): the default error
// code and the error codes by module.
package y2;

import java.util.Map;

public final class c_2 {
    public final Integer defaultErrorCode;
    public final Map errorCodesByModule;

    public c_2(Integer defaultErrorCode, Map errorCodesByModule) {
        this.defaultErrorCode = defaultErrorCode;
        this.errorCodesByModule = errorCodesByModule;
    }
}
