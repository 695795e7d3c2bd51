package app.certificates;

import javax.annotation.Nonnull;

import app.message.CommunicationMessage;
import payment.model.TransactionType;
import xpay.message.ResponseSink;

/**
 * Receives a transaction task's output: deliver passes decoded messages with the result object.
 * createResult makes that result for a transaction type, and complete reports whether the task
 * finished or timed out.
 */
public interface ResultHandler<RESULT extends ResponseSink> {

    void deliver(@Nonnull CommunicationMessage message, @Nonnull RESULT result);

    RESULT createResult(@Nonnull TransactionType transactionType);

    void complete(@Nonnull RESULT transactionResult, @Nonnull TransactionType transactionType, boolean transactionTaskDone, boolean timeout);
}
