// A stand-in for the IoT platform: the TLS material of its HTTPS server and MQTT broker.
package standin.platform;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.util.List;
import javax.net.ssl.KeyManagerFactory;

/**
 * A self-signed certificate for "localhost", made with the JDK's keytool on first use: keystore.p12 holds the
 * key (for the servers), truststore.p12 holds only the certificate (for clients: -Djavax.net.ssl.trustStore).
 */
final class Tls {
    static final String PASSWORD = "changeit";

    private Tls() {
    }

    static KeyManagerFactory keyManagers(File dir) throws Exception {
        File keyStore = new File(dir, "keystore.p12");
        File trustStore = new File(dir, "truststore.p12");
        if (!keyStore.isFile() || !trustStore.isFile()) {
            dir.mkdirs();
            keyStore.delete();
            trustStore.delete();
            File cert = new File(dir, "platform.crt");
            keytool("-genkeypair", "-alias", "platform", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=localhost", "-ext", "SAN=dns:localhost", "-storetype", "PKCS12",
                    "-keystore", keyStore.getPath(), "-storepass", PASSWORD);
            keytool("-exportcert", "-rfc", "-alias", "platform", "-keystore", keyStore.getPath(),
                    "-storepass", PASSWORD, "-file", cert.getPath());
            keytool("-importcert", "-noprompt", "-alias", "platform", "-file", cert.getPath(), "-storetype", "PKCS12",
                    "-keystore", trustStore.getPath(), "-storepass", PASSWORD);
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        return kmf;
    }

    private static void keytool(String... args) throws IOException, InterruptedException {
        List<String> command = new java.util.ArrayList<>();
        command.add(new File(System.getProperty("java.home"), "bin/keytool").getPath());
        command.addAll(List.of(args));
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) {
            throw new IOException("keytool " + args[0] + " failed: " + out);
        }
    }
}
