/*
 * Nine transaction status constants, with no attached data or transition rules.
 */
package payment.model;

public enum TransactionStatus {

    CREATED,

    ASSIGNED,

    INPROCESS,

    APPROVED,

    DECLINED,

    EXPIRED,

    REVERSAL,

    UNKNOWN,

    CONNECTION_ERROR
}
