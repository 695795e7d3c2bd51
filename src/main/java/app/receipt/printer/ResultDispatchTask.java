/*
 * Carries a receiver, an outcome flag and a hook, so that a later run() call passes the outcome
 * and the hook to the receiver's onStatus.
 */
package app.receipt.printer;

/**
 * Passes a result and its hook to the receiver.
 */
public final class ResultDispatchTask implements Runnable {

  public final CashRegisterFragment2 receiver;

  public final boolean outcome;

  public final DetailViewModel hook;

  public ResultDispatchTask(CashRegisterFragment2 receiver, boolean outcome,
                            DetailViewModel hook) {


    this.receiver = receiver;
    this.outcome = outcome;
    this.hook = hook;
  }

  @Override
  public void run() {
    receiver.onStatus(outcome, hook);
  }
}
