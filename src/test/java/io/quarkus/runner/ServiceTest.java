/*
 * End-to-end test of the assembled service. Before any test runs, it starts an OIDC provider
 * program in a child JVM, waits for the program's first output line, sets the HTTP port and OIDC
 * URLs as system properties, and starts ApplicationImpl in this JVM. All tests share that running
 * service, which is stopped together with the child at the end. The tests reach the service over
 * HTTP, through the Arc container or through runtime recorders, and one readiness test launches a
 * second service in its own process.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkus.arc.Arc;
import io.quarkus.oidc.runtime.OidcProvider;
import io.quarkus.oidc.runtime.TenantConfigBean;
import io.quarkus.oidc.runtime.TenantConfigContext;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.shutdown.ShutdownRecorder;
import io.quarkus.security.runtime.SecurityCheckRecorder;
import io.quarkus.security.runtime.interceptor.check.AuthenticatedCheck;
import io.quarkus.security.runtime.interceptor.check.DenyAllCheck;
import io.quarkus.security.runtime.interceptor.check.PermitAllCheck;
import io.quarkus.security.runtime.interceptor.check.RolesAllowedCheck;
import io.quarkus.security.spi.runtime.MethodDescription;
import io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration;
import io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder.SmallRyeReactiveMessagingContext;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.smallrye.context.SmallRyeManagedExecutor;
import io.smallrye.health.SmallRyeHealthReporter;
import io.smallrye.reactive.messaging.Invoker;
import io.vertx.core.Vertx;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.eclipse.microprofile.reactive.messaging.Message;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.reactivestreams.Publisher;

/**
 * Starts the OIDC stand-in and then the service, once, and drives the service as a user does.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ServiceTest {

    static final int PORT = 8091;
    /**
     * Must match the port passed to the provider program below. The tests expect the discovered
     * issuer and endpoints to sit under this URL.
     */
    static final String OIDC_URL = "http://localhost:8291/auth/realms/trusty";
    static final HttpClient HTTP = HttpClient.newHttpClient();
    /**
     * The running JVM's own launcher, used both for the single-file provider program and for the
     * second service.
     */
    static final String JAVA = System.getProperty("java.home") + "/bin/java";
    static Process oidcProvider;

    @BeforeAll
    static void start() throws Exception {
        // Runs stubs/OidcProvider.java as a source file, with the path taken relative to the
        // working directory. Stderr is merged into stdout, so the first line read can come from
        // either stream.
        oidcProvider = new ProcessBuilder(JAVA, "stubs/OidcProvider.java", "8291").redirectErrorStream(true).start();
        // Blocks until the provider prints its first line, which must mention listening, so the
        // service starts only after the provider is up.
        assertTrue(new BufferedReader(new InputStreamReader(oidcProvider.getInputStream())).readLine().contains("listening"));
        // These properties must be in place before ApplicationImpl is loaded below, because
        // loading it runs its static tasks and config is read once into static fields.
        System.setProperty("quarkus.http.port", String.valueOf(PORT));
        System.setProperty("quarkus.oidc.auth-server-url", OIDC_URL);
        // The named tenant gets its own URL so the test can tell the two tenants' metadata apart.
        System.setProperty("quarkus.oidc.named.auth-server-url", OIDC_URL + "/named");
        new ApplicationImpl().start(new String[0]);
    }

    @AfterAll
    static void stop() {
        // Stops the application started in start, which closes its startup context.
        Application.currentApplication().stop();
        oidcProvider.destroy();
    }

    /**
     * The port is a parameter so the readiness test can also reach the second service on 8092.
     */
    static HttpResponse<String> get(int port, String path) throws Exception {
        return HTTP.send(HttpRequest.newBuilder(URI.create("http://localhost:" + port + path)).build(),
                HttpResponse.BodyHandlers.ofString());
    }

    @Test
    void unknownPathReachesResteasyNotFound() throws Exception {
        HttpResponse<String> response = get(PORT, "/trusty/unknown");
        assertEquals(404, response.statusCode());
        // The router's own 404 has an HTML body; RESTEasy's has none.
        assertEquals("", response.body());
    }

    @Test
    void securityInterceptorsHaveTheirChecks() {
        Map<String, Class<?>> checks = Map.of("PermitAllInterceptor", PermitAllCheck.class, "DenyAllInterceptor", DenyAllCheck.class,
                "AuthenticatedInterceptor", AuthenticatedCheck.class, "RolesAllowedInterceptor", RolesAllowedCheck.class);
        checks.forEach((interceptor, check) -> {
            String className = "io.quarkus.security.runtime.interceptor." + interceptor;
            // Each interceptor class must have a check of the mapped type both for its constructor
            // and for intercept(InvocationContext).
            assertInstanceOf(check, SecurityCheckRecorder.getStorage().getSecurityCheck(new MethodDescription(className, "<init>", new String[0])));
            assertInstanceOf(check, SecurityCheckRecorder.getStorage().getSecurityCheck(
                    new MethodDescription(className, "intercept", new String[] { "javax.interceptor.InvocationContext" })));
        });
    }

    @Test
    @SuppressWarnings("unchecked")
    void messagingMediatorsReachTheirBeans() throws Exception {
        SmallRyeReactiveMessagingContext context = Arc.container().instance(SmallRyeReactiveMessagingContext.class).get();
        // Mediators are keyed by their first incoming channel, or by their outgoing channel when
        // they have none. toMap throws if two mediators share a channel.
        Map<String, QuarkusMediatorConfiguration> byChannel = context.getMediatorConfigurations().stream()
                .collect(Collectors.toMap(c -> c.getIncoming().isEmpty() ? c.getOutgoing() : c.getIncoming().get(0), c -> c));
        assertEquals(4, byChannel.size());
        for (String channel : new String[] { "kogito-tracing-model", "kogito-tracing-decision", "trusty-explainability-result" }) {
            Invoker invoker = invoker(byChannel.get(channel));
            CompletableFuture<Void> acknowledged = new CompletableFuture<>();
            // The payload does not matter to the consumers. The ack supplier completes the future,
            // so a completed future proves the consumer acknowledged the message.
            CompletionStage<Void> handled = (CompletionStage<Void>) invoker.invoke(Message.of("{}", () -> {
                acknowledged.complete(null);
                return acknowledged;
            }));
            // Waits up to five seconds, so a stage that never completes fails the test with a
            // timeout.
            handled.toCompletableFuture().get(5, TimeUnit.SECONDS);
            assertTrue(acknowledged.isDone(), channel);
        }
        assertInstanceOf(Publisher.class, invoker(byChannel.get("trusty-explainability-request")).invoke());
    }

    /** The invoker of a mediator, given a new instance of the bean class its name starts with. */
    static Invoker invoker(QuarkusMediatorConfiguration configuration) throws Exception {
        // The bean class name is the invoker class name up to _SmallRyeMessagingInvoker, so
        // TraceEventConsumer_SmallRyeMessagingInvoker_handleMessage_… gives TraceEventConsumer.
        // The bean is built with its public no-argument constructor instead of being taken from
        // the container.
        String invokerName = configuration.getInvokerClass().getName();
        Object bean = Class.forName(invokerName.substring(0, invokerName.indexOf("_SmallRyeMessagingInvoker"))).getConstructor().newInstance();
        return (Invoker) configuration.getInvokerClass().getConstructor(Object.class).newInstance(bean);
    }

    @Test
    void oidcDefaultTenantHoldsTheDiscoveredMetadata() throws Exception {
        TenantConfigBean tenants = Arc.container().instance(TenantConfigBean.class).get();
        // The provider field is private, so reflection is used to read it from each tenant
        // context.
        Field provider = TenantConfigContext.class.getDeclaredField("provider");
        provider.setAccessible(true);
        OidcProvider oidc = (OidcProvider) provider.get(tenants.getDefaultTenant());
        assertEquals(OIDC_URL, oidc.getMetadata().getIssuer());
        assertEquals(OIDC_URL + "/protocol/openid-connect/certs", oidc.getMetadata().getJsonWebKeySetUri());
        // A key under quarkus.oidc names a tenant only when an item of a tenant follows it.
        assertEquals(Set.of("named"), tenants.getStaticTenantsConfig().keySet());
        assertEquals(OIDC_URL + "/named", ((OidcProvider) provider.get(tenants.getStaticTenantsConfig().get("named"))).getMetadata().getIssuer());
    }

    @Test
    void managedExecutorRunsATask() throws Exception {
        SmallRyeManagedExecutor executor = Arc.container().instance(SmallRyeManagedExecutor.class).get();
        assertEquals("done", executor.supplyAsync(() -> "done").get(5, TimeUnit.SECONDS));
    }

    @Test
    void syntheticBeanResolvesByType() {
        // The Vertx bean must be the very instance the core recorder holds, not a second one.
        assertSame(VertxCoreRecorder.getVertx().get(), Arc.container().instance(Vertx.class).get());
    }

    @Test
    void healthRoutesAnswerJson() throws Exception {
        for (String path : new String[] { "", "/live", "/ready", "/group", "/well", "/started" }) {
            HttpResponse<String> response = get(PORT, "/q/health" + path);
            assertEquals(200, response.statusCode(), path);
            assertTrue(response.headers().firstValue("Content-Type").orElse("").startsWith("application/json"), path);
            assertTrue(response.body().contains("\"status\": \"UP\""), path);
        }
    }

    @Test
    void readinessFollowsTheDatabaseAndSigtermStops() throws Exception {
        String ready = get(PORT, "/q/health/ready").body();
        // Both checks must be up on the main service before the database check is compared against
        // a failing service.
        assertTrue(ready.matches("(?s).*\"Graceful Shutdown\",\\s*\"status\": \"UP\".*"), ready);
        assertTrue(ready.matches("(?s).*\"Database connections health check\",\\s*\"status\": \"UP\".*"), ready);
        // A second service whose data source cannot connect.
        Process service = new ProcessBuilder(JAVA, "-cp", System.getProperty("java.class.path"),
                "-Djava.util.logging.manager=org.jboss.logmanager.LogManager", "-Dquarkus.http.port=8092",
                "-Dquarkus.datasource.jdbc.url=jdbc:postgresql://localhost:1/trusty", "-Dquarkus.oidc.auth-server-url=" + OIDC_URL,
                GeneratedMain.class.getName()).redirectErrorStream(true).start();
        BufferedReader output = new BufferedReader(new InputStreamReader(service.getInputStream()));
        // Reads the second service's output up to its started line. Any line that begins with a
        // tab and "at" is a stack-trace frame and fails the test.
        for (String line = output.readLine(); !line.contains("started"); line = output.readLine()) {
            assertFalse(line.startsWith("\tat "), line);
        }
        HttpResponse<String> down = get(8092, "/q/health/ready");
        // With the data source pointed at port 1, the database check is down and readiness answers
        // 503.
        assertEquals(503, down.statusCode());
        assertTrue(down.body().matches("(?s).*\"Database connections health check\",\\s*\"status\": \"DOWN\".*"), down.body());
        service.toHandle().destroy(); // SIGTERM; Process.destroy would also close the output
        // Reads the rest of the output until the process closes it as it exits.
        String rest = output.lines().collect(Collectors.joining("\n"));
        assertTrue(service.waitFor(10, TimeUnit.SECONDS));
        // The stopped line shows that shutdown ran to the end after SIGTERM, and no stack trace
        // may appear during it.
        assertTrue(rest.contains("trusty-service stopped"), rest);
        assertFalse(rest.contains("\tat "), rest);
    }

    @Test
    void openApiDocumentInEachFormatHasTheOidcScheme() throws Exception {
        // Both the .json path suffix and the format parameter select JSON, while the bare path
        // serves YAML.
        Map<String, String> types = Map.of("/q/openapi", "application/yaml", "/q/openapi.json", "application/json",
                "/q/openapi?format=json", "application/json");
        for (Map.Entry<String, String> format : types.entrySet()) {
            HttpResponse<String> response = get(PORT, format.getKey());
            assertEquals(200, response.statusCode());
            assertTrue(response.headers().firstValue("Content-Type").orElse("").startsWith(format.getValue()), format.getKey());
            // Every format must describe the OIDC security scheme with the provider's
            // authorization endpoint.
            assertTrue(response.body().contains("SecurityScheme") && response.body().contains(OIDC_URL + "/protocol/openid-connect/auth"));
        }
    }

    @Test
    void staticFilesAnswerAndOtherPathsFallThrough() throws Exception {
        // The directory path and the files from the UI and template resources must all be served.
        for (String path : new String[] { "/health-ui/", "/health-ui/healthui.js", "/openapi-ui/index.html", "/template/index.html" }) {
            assertEquals(200, get(PORT, path).statusCode(), path);
        }
        HttpResponse<String> missing = get(PORT, "/health-ui/missing.js");
        assertEquals(404, missing.statusCode());
        // A missing file under a served directory falls through to the final 404 with an empty
        // body, just like an unknown REST path.
        assertEquals("", missing.body());
    }

    /**
     * Ordered last because OrderAnnotation gives unannotated tests a lower default order, and this
     * test leaves readiness down for the rest of the run.
     */
    @Test
    @Order(Integer.MAX_VALUE)
    void readinessGoesDownAtShutdown() throws Exception {
        // What SIGTERM runs first: the shutdown listeners' pre-shutdown.
        ShutdownRecorder.runShutdown();
        // Read through the reporter, whose payload text has no space after the colon, unlike the
        // HTTP body.
        String readiness = Arc.container().instance(SmallRyeHealthReporter.class).get().getReadiness().getPayload().toString();
        assertTrue(readiness.matches("(?s).*\"name\":\"Graceful Shutdown\",\"status\":\"DOWN\".*"), readiness);
        assertEquals(503, get(PORT, "/q/health/ready").statusCode());
    }
}
