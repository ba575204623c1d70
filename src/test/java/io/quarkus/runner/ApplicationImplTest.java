/*
 * Starts the service once for the whole class through ApplicationImpl.start after setting the
 * system properties that configure it, then checks it from outside over HTTP with one shared
 * HttpClient, and from inside through the bean container and the security check storage. The Hot
 * Rod test launches a separate server process only for its own run. Tests run by @Order; the stop
 * test has Integer.MAX_VALUE, above JUnit's default order for the others, so it runs last, and
 * @AfterAll stops the service only if it is still started.
 */
package io.quarkus.runner;

import io.quarkus.arc.Arc;
import io.quarkus.security.UnauthorizedException;
import io.quarkus.security.identity.SecurityIdentity;
import io.quarkus.security.runtime.QuarkusSecurityIdentity;
import io.quarkus.security.runtime.SecurityCheckRecorder;
import io.quarkus.security.spi.runtime.MethodDescription;
import io.quarkus.security.spi.runtime.SecurityCheck;
import io.smallrye.jwt.build.Jwt;
import io.quarkus.vertx.http.runtime.security.HttpAuthorizer;
import org.infinispan.client.hotrod.RemoteCache;
import org.infinispan.client.hotrod.RemoteCacheManager;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import java.io.IOException;
import java.net.ConnectException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPairGenerator;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.infinispan.query.remote.client.ProtobufMetadataManagerConstants.ERRORS_KEY_SUFFIX;
import static org.infinispan.query.remote.client.ProtobufMetadataManagerConstants.PROTOBUF_METADATA_CACHE_NAME;

/** The service as its main starts it: ApplicationImpl runs every step, then serves HTTP. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ApplicationImplTest {

    static final int PORT = 18080;
    /**
     * Must match both the Hot Rod client's server list set in start and the -Dport passed to the
     * server process.
     */
    static final int HOT_ROD_PORT = 11322;
    static final HttpClient CLIENT = HttpClient.newHttpClient();
    static ApplicationImpl application;

    @BeforeAll
    static void start() {
        // These must be set before the service starts: Config reads its roots once, when the class
        // is first loaded, and never again.
        System.setProperty("quarkus.http.port", String.valueOf(PORT));
        // Three path permission sets: /secured needs an authenticated caller, /denied refuses
        // everyone, /open lets anyone through.
        System.setProperty("quarkus.http.auth.permission.secured.paths", "/secured/*");
        System.setProperty("quarkus.http.auth.permission.secured.policy", "authenticated");
        System.setProperty("quarkus.http.auth.permission.denied.paths", "/denied/*");
        System.setProperty("quarkus.http.auth.permission.denied.policy", "deny");
        System.setProperty("quarkus.http.auth.permission.open.paths", "/open/*");
        System.setProperty("quarkus.http.auth.permission.open.policy", "permit");
        // CORS is enabled for this single origin, which the preflight test checks.
        System.setProperty("quarkus.http.cors", "true");
        System.setProperty("quarkus.http.cors.origins", "http://client.test");
        System.setProperty("quarkus.infinispan-client.server-list", "localhost:" + HOT_ROD_PORT);
        application = new ApplicationImpl();
        application.start(new String[0]);
    }

    @AfterAll
    static void stop() {
        // The last test may already have stopped the service.
        if (application.isStarted()) {
            application.stop();
        }
    }

    static HttpResponse<String> get(String path, String... headers) throws IOException, InterruptedException {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:" + PORT + path));
        // Headers come as alternating names and values, the form HttpRequest.Builder.headers
        // expects.
        if (headers.length > 0) {
            request.headers(headers);
        }
        return CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    @Test
    void healthEndpointsAnswerUp() throws Exception {
        // The empty path is /q/health itself; whitespace is removed before the prefix check, so
        // only the JSON content is compared, not its layout.
        for (String path : new String[] { "", "/live", "/ready", "/group", "/well", "/started" }) {
            HttpResponse<String> response = get("/q/health" + path);
            assertEquals(200, response.statusCode(), path);
            assertTrue(response.body().replaceAll("\\s", "").startsWith("{\"status\":\"UP\",\"checks\":["), path);
        }
    }

    @Test
    void unknownPathsGetNotFoundFromTheRestHandler() throws Exception {
        // Paths no other route claims, even / and unknown /q pages, reach RESTEasy and come back
        // as 404 with an empty body.
        for (String path : new String[] { "/", "/no/such/resource", "/q/no-such-page" }) {
            HttpResponse<String> response = get(path);
            assertEquals(404, response.statusCode(), path);
            assertEquals("", response.body(), path);
        }
    }

    @Test
    void beanContainerResolvesTheSecurityFilterBeans() {
        assertTrue(Arc.container().isRunning());
        assertTrue(Arc.container().instance(HttpAuthorizer.class).isAvailable());
    }

    @Test
    void openApiDocumentInYamlOrJsonBySuffixOrAcceptHeader() throws Exception {
        // Without a suffix or Accept header the document is YAML; the .json suffix or an Accept of
        // application/json gives JSON. The YAML also has to list the health endpoints.
        HttpResponse<String> yaml = get("/swagger");
        assertTrue(yaml.headers().firstValue("Content-Type").orElse("").startsWith("application/yaml"));
        assertTrue(yaml.body().contains("openapi: 3.0.3") && yaml.body().contains("/q/health/live:"));
        assertTrue(get("/swagger.yaml").body().contains("openapi: 3.0.3"));
        for (HttpResponse<String> json : List.of(get("/swagger.json"), get("/swagger", "Accept", "application/json"))) {
            assertTrue(json.headers().firstValue("Content-Type").orElse("").startsWith("application/json"));
            assertTrue(json.body().contains("\"openapi\" : \"3.0.3\""));
        }
    }

    @Test
    void swaggerUiServesItsPageAndAssets() throws Exception {
        // The bare path redirects to the one with a trailing slash; the page points Swagger UI at
        // the /swagger document, and unknown assets are 404.
        HttpResponse<String> redirect = get("/swagger-ui");
        assertEquals(302, redirect.statusCode());
        assertTrue(redirect.headers().firstValue("Location").orElse("").endsWith("/swagger-ui/"));
        HttpResponse<String> page = get("/swagger-ui/");
        assertEquals(200, page.statusCode());
        assertTrue(page.body().contains("url: '/swagger'"));
        assertEquals(200, get("/swagger-ui/swagger-ui-bundle.js").statusCode());
        assertEquals(200, get("/swagger-ui/swagger-ui.css").statusCode());
        assertEquals(404, get("/swagger-ui/no-such-file.js").statusCode());
    }

    static String bearer(String token) {
        return "Bearer " + token;
    }

    static String validToken() {
        // Signed with the private key read from privateKey.pem; the service accepts it only if its
        // configured verification key matches that key.
        return Jwt.subject("alice").sign("privateKey.pem");
    }

    @Test
    void bearerTokenSignedByTheConfiguredKeyIsAccepted() throws Exception {
        // A valid token and no token both pass on the open health path, but a token that cannot be
        // parsed is refused with 401.
        assertEquals(200, get("/q/health", "Authorization", bearer(validToken())).statusCode());
        assertEquals(401, get("/q/health", "Authorization", bearer("not-a-jwt")).statusCode());
        assertEquals(200, get("/q/health").statusCode());
        // RESTEasy still answers with its own 404 once the token is accepted
        assertEquals(404, get("/no/such/resource", "Authorization", bearer(validToken())).statusCode());
    }

    @Test
    void tokenSignedByAnotherKeyIsRefused() throws Exception {
        // A fresh 2048-bit RSA key with the same subject claim: the token differs only in its
        // signing key, so the 401 comes from signature checking.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        String forged = Jwt.subject("alice").sign(generator.generateKeyPair().getPrivate());
        assertEquals(401, get("/q/health", "Authorization", bearer(forged)).statusCode());
    }

    @Test
    void permissionPoliciesApplyToTheirPaths() throws Exception {
        // Without a token /secured and /denied both give 401; with a valid one /secured passes
        // through to RESTEasy's 404 while /denied gives 403, and /open needs no token.
        assertEquals(401, get("/secured/x").statusCode());
        assertEquals(404, get("/secured/x", "Authorization", bearer(validToken())).statusCode());
        assertEquals(401, get("/denied/x").statusCode());
        assertEquals(403, get("/denied/x", "Authorization", bearer(validToken())).statusCode());
        assertEquals(404, get("/open/x").statusCode());
    }

    @Test
    void corsPreflightGetsTheAllowHeaders() throws Exception {
        // A preflight: OPTIONS with Origin and Access-Control-Request-Method; the response must
        // echo the allowed origin and method.
        HttpResponse<String> response = CLIENT.send(HttpRequest.newBuilder(URI.create("http://localhost:" + PORT + "/q/health"))
                .method("OPTIONS", HttpRequest.BodyPublishers.noBody())
                .header("Origin", "http://client.test").header("Access-Control-Request-Method", "GET").build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals("http://client.test", response.headers().firstValue("Access-Control-Allow-Origin").orElse(null));
        assertEquals("GET", response.headers().firstValue("Access-Control-Allow-Methods").orElse(null));
    }

    @Test
    void securityCheckStorageHoldsTheCheckOfEachInterceptorMethod() {
        // An anonymous identity; every interceptor's constructor and intercept method must have a
        // check, and only the PermitAll checks let it through without UnauthorizedException.
        SecurityIdentity anonymous = QuarkusSecurityIdentity.builder().setAnonymous(true).build();
        for (String kind : new String[] { "Authenticated", "DenyAll", "PermitAll", "RolesAllowed" }) {
            String type = "io.quarkus.security.runtime.interceptor." + kind + "Interceptor";
            for (MethodDescription method : new MethodDescription[] { new MethodDescription(type, "<init>", new String[0]),
                    new MethodDescription(type, "intercept", new String[] { "javax.interceptor.InvocationContext" }) }) {
                SecurityCheck check = SecurityCheckRecorder.getStorage().getSecurityCheck(method);
                if (kind.equals("PermitAll")) {
                    check.apply(anonymous, method, new Object[0]);
                } else {
                    assertThrows(UnauthorizedException.class, () -> check.apply(anonymous, method, new Object[0]),
                            type + "." + method.getMethodName());
                }
            }
        }
    }

    /** Starts the Hot Rod server stub (built by {@code mvn -f stubs/pom.xml package}) until its banner shows. */
    static Process startHotRodServer() throws Exception {
        Path jar = Path.of("stubs/target/hotrod-server-stub-1.0.0-SNAPSHOT.jar");
        // The path is relative to the working directory; the message says how to build the jar
        // when it is missing.
        assertTrue(Files.exists(jar), "build the server stub first: mvn -B -f stubs/pom.xml package");
        // A new log file and state directory under target for each run, so no cache data survives
        // between runs; target must already exist.
        Path log = Files.createTempFile(Path.of("target"), "hotrod-server-stub", ".log");
        Path state = Files.createTempDirectory(Path.of("target"), "hotrod-state");
        // Runs on the java binary of the JVM running the tests, with output and errors both sent
        // to the log file.
        Process server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Dport=" + HOT_ROD_PORT, "-Dstate=" + state, "-jar", jar.toString())
                .redirectErrorStream(true).redirectOutput(log.toFile()).start();
        // Polls the log every 100 ms, up to 600 times (about a minute), failing at once with the
        // log as message if the process exits; after the last try it returns even without the
        // banner.
        for (int i = 0; i < 600 && !Files.readString(log).contains("Hot Rod server listening"); i++) {
            assertTrue(server.isAlive(), Files.readString(log));
            Thread.sleep(100);
        }
        return server;
    }

    @Test
    void hotRodClientRegistersTheSchemasAndGivesTheJobDetailsCache() throws Exception {
        Process server = startHotRodServer();
        try {
            RemoteCacheManager manager = Arc.container().instance(RemoteCacheManager.class).get();
            // The schema cache must hold exactly these three schema files, and no value may be
            // stored under the errors key.
            RemoteCache<String, String> schemas = manager.getCache(PROTOBUF_METADATA_CACHE_NAME);
            assertEquals(Set.of("library.proto", "org/infinispan/protostream/message-wrapping.proto",
                    "org/infinispan/query/remote/client/query.proto"), schemas.keySet());
            assertNull(schemas.get(ERRORS_KEY_SUFFIX));
            RemoteCache<String, String> jobs = manager.getCache("JOB_DETAILS");
            // A put and get on JOB_DETAILS shows the cache exists on the server and round-trips a
            // value.
            jobs.put("job-1", "scheduled");
            assertEquals("scheduled", jobs.get("job-1"));
        } finally {
            // Destroyed in finally so a failed assertion does not leave the server process
            // running.
            server.destroy();
        }
    }

    @Test
    @Order(Integer.MAX_VALUE)
    void stopClosesTheSocketAndTheBeanContainer() {
        // After stop the bean container is gone or not running, and the socket is closed, so
        // connecting fails with ConnectException.
        application.stop();
        assertFalse(Arc.container() != null && Arc.container().isRunning());
        assertThrows(ConnectException.class, () -> get("/q/health"));
    }
}
