/*
 * Holds a host, port, TLS flag and environment for reaching an endpoint. Construction throws
 * IllegalArgumentException for a null or blank host, or for a port of zero or below. Only tls can
 * change afterwards.
 */
package app.device;

import payment.model.Environment;

public class JsonDocument {

  public final String host;

  public final int port;

  public boolean tls;

  public final Environment environment;

  public JsonDocument(String host, int port, boolean tls, Environment environment) {
    // trim makes a host of only spaces count as blank.
    if (host == null || host.trim().isEmpty()) {
      throw new IllegalArgumentException("address == null || address.trim().isEmpty()");
    }
    if (port <= 0) {
      throw new IllegalArgumentException("port <= 0");
    }

    this.host = host;
    this.port = port;
    this.tls = tls;
    this.environment = environment;
  }

  @Override
  public String toString() {
    // Renders, for example, a host h with port 443 and TLS on as url='h:443' with TLS.
    return "HostSenderUrl{" +
        "url='" + host + ':' + port + '\'' + ' ' +
        (tls ? "with TLS" : "without TLS") +
        ", environment=" + environment +
        '}';
  }
}
