// Stand-in for the terminal SDK's Masterpass (MCM) register request event (the SDK is not served):
// the bus event XPayMasterpassTransactionService subscribes to.
package s1;

public class McmRegisterRequest {

    @Override
    public String toString() {
        return "McmRegisterRequest";
    }
}
