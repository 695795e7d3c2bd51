package crashlytics.logging;

/** A source of breadcrumb events that hands them to a registered handler. */
public interface BreadcrumbSource {
  void registerHandler(BreadcrumbHandler handler);
}
