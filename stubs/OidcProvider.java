// Stand-in OIDC provider, not a real one: it serves only what the service's OIDC setup reads at
// start, the discovery document and the JSON Web Key Set of an RSA key made at start. It issues
// no tokens. Run: java stubs/OidcProvider.java <port>

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Base64;
import java.util.UUID;

public class OidcProvider {

    static final String DISCOVERY = "/.well-known/openid-configuration";
    static final String JWKS = "/protocol/openid-connect/certs";

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : "8280");
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        RSAPublicKey key = (RSAPublicKey) generator.generateKeyPair().getPublic();
        String jwks = "{\"keys\":[{\"kty\":\"RSA\",\"use\":\"sig\",\"alg\":\"RS256\",\"kid\":\"" + UUID.randomUUID()
                + "\",\"n\":\"" + base64Url(key.getModulus()) + "\",\"e\":\"" + base64Url(key.getPublicExponent()) + "\"}]}";
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith(DISCOVERY)) {
                // The realm is the path before the discovery suffix, so any auth-server-url path works.
                String issuer = "http://localhost:" + port + path.substring(0, path.length() - DISCOVERY.length());
                // This discovery document has only issuer, jwks_uri and signing algorithms. OpenID
                // Connect Discovery requires more fields, such as authorization_endpoint and
                // response_types_supported, which real providers return.
                respond(exchange, 200, "{\"issuer\":\"" + issuer + "\",\"jwks_uri\":\"" + issuer + JWKS
                        + "\",\"id_token_signing_alg_values_supported\":[\"RS256\"]}");
            } else if (path.endsWith(JWKS)) {
                respond(exchange, 200, jwks);
            } else {
                respond(exchange, 404, "{\"error\":\"not found\"}");
            }
        });
        server.start();
        System.out.println("OIDC stand-in listening on http://localhost:" + port);
    }

    static String base64Url(BigInteger value) {
        byte[] bytes = value.toByteArray();
        if (bytes[0] == 0 && bytes.length > 1) {
            bytes = Arrays.copyOfRange(bytes, 1, bytes.length);
        }
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    static void respond(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
