// Stand-in for Crashlytics' breadcrumb source (not served): takes the handler breadcrumbs go to.
package receivers;

import crash.BreadcrumbReceiver;

public interface ReceiverRegistrar {
    void registerAnalyticsListener(BreadcrumbReceiver receiver);
}
