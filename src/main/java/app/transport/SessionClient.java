package app.transport;

import session.BaseSessionClient;
import session.ClientOptions;

public final class SessionClient extends BaseSessionClient {
    public SessionClient(HttpTransport transport, widget.ClientConfig config, ClientOptions.Builder options, Callback callback)
    {
        super(transport, config, options);
    }
}
