// Stand-in for Crashlytics' settings reader (not served) that AppUtils implements: j() turns the
// fetched JSON into settings.
package T2;

import org.json.JSONObject;

public interface d_2 {
    b_2 j(i2.e_2 service, JSONObject id);
}
