/*
 * Tags telling an ExportListener which sheet an option index came from.
 */
package app.export;

public enum ReportType {
    EXPORT_TYPE, LANGUAGE, IMAGE, RECEIPT, SITES, CONTRACTS, LEDGERS, PRINTER, RETOUR, STOCK
}
