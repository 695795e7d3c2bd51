// Stand-in for the terminal SDK's Masterpass (MCM) status request event (the SDK is not served):
// the bus event XPayMasterpassTransactionService subscribes to.
package s1;

public class McmStatusRequest {

    @Override
    public String toString() {
        return "McmStatusRequest";
    }
}
