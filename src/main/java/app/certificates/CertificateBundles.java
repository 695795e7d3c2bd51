/*
 * Loads two sets of PEM certificate blocks once, when the class is initialised, from files named
 * by system properties. load reads the whole file as UTF-8 and cuts out each BEGIN/END block as it
 * stands.
 */
package app.certificates;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Certificates (PEM) the acquirer host connection is pinned to, for the UAT (first) and the
 * PRODUCTION (second) host. They are read from the PEM files named by the system properties
 * "terminal.host.certificates.uat" and "terminal.host.certificates.production"; without a file
 * nothing is trusted and the TLS handshake fails.
 */
public final class CertificateBundles {

    /**
     * DOTALL lets a block span lines, and the lazy +? stops at the first END line, so each
     * certificate is matched separately.
     */
    private static final Pattern PEM = Pattern.compile(
            "-----BEGIN CERTIFICATE-----.+?-----END CERTIFICATE-----", Pattern.DOTALL);

    /**
     * Fixed at class initialisation, so setting the property later has no effect.
     */
    public static final String[] certificatePemsFirst = load("terminal.host.certificates.uat");
    public static final String[] certificatePemsSecond = load("terminal.host.certificates.production");

    private CertificateBundles() {
    }

    /**
     * Null when the property is unset or the file cannot be read.
     */
    static String[] load(String property) {
        String path = System.getProperty(property);
        if (path == null || path.isEmpty()) {
            return null;
        }
        try {
            String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
            List<String> pems = new ArrayList<>();
            Matcher m = PEM.matcher(text);
            while (m.find()) {
                pems.add(m.group());
            }
            // A readable file with no blocks gives an empty array, not null.
            return pems.toArray(new String[0]);
        } catch (IOException e) {
            return null;
        }
    }
}
