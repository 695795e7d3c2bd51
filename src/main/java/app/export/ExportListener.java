/*
 * Callback through which bottom sheets report a ReportType and the chosen option index.
 */
package app.export;

public interface ExportListener {
    void onExportSelected(ReportType reportType, int i);
}
