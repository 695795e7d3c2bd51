package crashlytics.logging;

/** Takes breadcrumb events from a BreadcrumbSource. */
public interface BreadcrumbHandler {
}
