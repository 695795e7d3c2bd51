/*
 * Two billing intervals, monthly or yearly, as plain enum constants.
 */
package app.export2

enum class BillingPeriod {
    MONTHLY, YEARLY
}
