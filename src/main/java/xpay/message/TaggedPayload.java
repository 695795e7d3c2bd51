/*
 * Wraps a single payload and records in tag which constructor stored it: 0 for a JSON string, 1
 * for an Integer timeout, 2 for a JsonDocument, 3 for a TransactionRequest and 4 for a
 * ServiceState.
 */
package xpay.message;

import messaging.Message2;
import app.device.JsonDocument;
import payment.model.ServiceState;

/**
 * Message whose payload type is distinguished by {@link #tag}.
 */
public class TaggedPayload implements Message2 {
    public final int tag;
    /**
     * Not final, so it can be replaced after construction; the casts in toString assume it still
     * has the type that tag names.
     */
    public Object payload;

    public TaggedPayload(String json) {
        this.tag = 0;
        this.payload = json;
    }

    public TaggedPayload(Integer timeout) {
        this.tag = 1;
        this.payload = timeout;
    }

    public TaggedPayload(JsonDocument document) {
        this.tag = 2;
        this.payload = document;
    }

    public TaggedPayload(TransactionRequest request) {
        this.tag = 3;
        this.payload = request;
    }

    public TaggedPayload(ServiceState state) {
        this.tag = 4;
        this.payload = state;
    }

    @Override
    public String toString() {
        // Only tags 0, 1 and 3 have their own text; tags 2 and 4 fall through to Object.toString.
        switch (tag) {
            case 0:
                return "XPayCustomerRecognitionRequest{" +
                        "json='" + (String) payload + '\'' +
                        '}';

            case 1:
                return "XPayFinalAmountRequest{" +
                        "timeout=" + (Integer) payload +
                        '}';

            // Tag 3 prints only the simple class name, not the wrapped request.
            case 3:
                return TaggedPayload.class.getSimpleName();

            default:
                return super.toString();
        }
    }
}
