// Stand-in for Crashlytics' breadcrumb handler (not served): the core it writes breadcrumbs to.
package crash;

public final class BreadcrumbReceiver {
    public CrashCore core;
}
