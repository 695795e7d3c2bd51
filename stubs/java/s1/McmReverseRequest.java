// Stand-in for the terminal SDK's Masterpass (MCM) reverse request event (the SDK is not served):
// the bus event XPayMasterpassTransactionService subscribes to.
package s1;

public class McmReverseRequest {

    @Override
    public String toString() {
        return "McmReverseRequest";
    }
}
