package io.quarkus.runner;

import io.quarkus.arc.Arc;
import io.quarkus.vertx.http.runtime.security.HttpAuthorizer;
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

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The service as its main starts it: ApplicationImpl runs every step, then serves HTTP. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ApplicationImplTest {

    static final int PORT = 18080;
    static final HttpClient CLIENT = HttpClient.newHttpClient();
    static ApplicationImpl application;

    @BeforeAll
    static void start() {
        System.setProperty("quarkus.http.port", String.valueOf(PORT));
        application = new ApplicationImpl();
        application.start(new String[0]);
    }

    @AfterAll
    static void stop() {
        if (application.isStarted()) {
            application.stop();
        }
    }

    static HttpResponse<String> get(String path, String... headers) throws IOException, InterruptedException {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:" + PORT + path));
        if (headers.length > 0) {
            request.headers(headers);
        }
        return CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    @Test
    void healthEndpointsAnswerUp() throws Exception {
        for (String path : new String[] { "", "/live", "/ready", "/group", "/well", "/started" }) {
            HttpResponse<String> response = get("/q/health" + path);
            assertEquals(200, response.statusCode(), path);
            assertTrue(response.body().replaceAll("\\s", "").startsWith("{\"status\":\"UP\",\"checks\":["), path);
        }
    }

    @Test
    void unknownPathsGetNotFoundFromTheRestHandler() throws Exception {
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
    @Order(Integer.MAX_VALUE)
    void stopClosesTheSocketAndTheBeanContainer() {
        application.stop();
        assertFalse(Arc.container() != null && Arc.container().isRunning());
        assertThrows(ConnectException.class, () -> get("/q/health"));
    }
}
