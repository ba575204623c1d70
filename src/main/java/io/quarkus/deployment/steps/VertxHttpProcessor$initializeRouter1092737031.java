/*
 * Registers routes on two routers through one VertxHttpRecorder built from the HTTP
 * configurations. Each route is a BasicRoute with a path, a handler that is either read from the
 * StartupContext or created here, and a HandlerType; addRoute attaches it to the router it is
 * given. The main router must already be stored under "proxykey61". The handlers under
 * "proxykey68", "proxykey76" and "proxykey148" must also come from earlier tasks, while the
 * framework router is created partway through this method.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Handler;

import java.util.function.Supplier;

/**
 * Adds the Swagger UI and OpenAPI document routes to the main router ("proxykey61"). It
 * creates the framework router ("proxykey150") and adds the health routes to it.
 */
public class VertxHttpProcessor$initializeRouter1092737031 implements StartupTask {

    public void deploy(StartupContext $quarkus_startupContext) {
        $quarkus_startupContext.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        deploy_0($quarkus_startupContext, $quarkus$createArray());
    }

    /**
     * The routes go in a fixed sequence: Swagger UI, creation of the framework router, six health
     * routes, the OpenAPI document routes, then the root and catch-all pair.
     */
    public void deploy_0(StartupContext $quarkus_startupContext, Object[] parameters) {
        HttpBuildTimeConfig $quarkus_1_httpBuildTimeConfig = Config.HttpBuildTimeConfig;
        HttpConfiguration $quarkus_2_httpConfiguration = Config.HttpConfiguration_2;
        RuntimeValue $quarkus_3_httpConfiguration = new RuntimeValue($quarkus_2_httpConfiguration);
        VertxHttpRecorder $quarkus_4_recorder = new io.quarkus.vertx.http.runtime.VertxHttpRecorder(
                $quarkus_1_httpBuildTimeConfig,
                ($quarkus_3_httpConfiguration));
        BasicRoute $quarkus_6_res = new BasicRoute();
        // "/swagger-ui" and the next route's "/swagger-ui*" share the handler from "proxykey68",
        // so both the bare path and the paths that continue it reach that handler.
        $quarkus_6_res.setPath("/swagger-ui");
        // Each addRoute call reads the main router from "proxykey61" again, so every main-router
        // route in this method depends on that key.
        $quarkus_4_recorder.addRoute(
                (RuntimeValue) ($quarkus_startupContext.getValue("proxykey61")),
                ($quarkus_6_res),
                (Handler) ($quarkus_startupContext.getValue("proxykey68")),
                io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL"));
        BasicRoute $quarkus_7_res = new BasicRoute();
        $quarkus_7_res.setPath("/swagger-ui*");
        $quarkus_4_recorder.addRoute(
                (RuntimeValue) ($quarkus_startupContext.getValue("proxykey61")),
                ($quarkus_7_res),
                (Handler) ($quarkus_startupContext.getValue("proxykey68")),
                io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL"));
        // The framework router is stored under "proxykey150" before the health routes below read
        // that key back. If the put moved after them, they would get no router.
        RuntimeValue $quarkus_8_value = $quarkus_4_recorder
                .initializeRouter((Supplier) ($quarkus_startupContext.getValue("proxykey48")));
        // The same initializeRouter call that preinitializeRouter uses for the main router returns
        // this second router from the "proxykey48" supplier.
        $quarkus_startupContext.putValue("proxykey150", ($quarkus_8_value));
        BasicRoute $quarkus_9_res = new BasicRoute();
        // "/health" and its five subpaths go on the framework router, which finalizeRouter mounts
        // under "/q/".
        $quarkus_9_res.setPath("/health");
        // Unlike the Swagger and catch-all handlers, each health handler is created here rather
        // than read from the context, and all six are registered as BLOCKING.
        io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler $quarkus_10_res = new io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler();
        // addRoute reads "proxykey150" afresh on each call, so every health route gets the router
        // stored just above.
        $quarkus_4_recorder.addRoute(
                (RuntimeValue) ($quarkus_startupContext.getValue("proxykey150")),
                ($quarkus_9_res),
                ($quarkus_10_res),
                io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING"));
        BasicRoute $quarkus_11_res = new BasicRoute();
        $quarkus_11_res.setPath("/health/live");
        io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler $quarkus_12_res = new io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler();
        $quarkus_4_recorder.addRoute(
                (RuntimeValue) ($quarkus_startupContext.getValue("proxykey150")),
                ($quarkus_11_res),
                ($quarkus_12_res),
                io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING"));
        BasicRoute $quarkus_13_res = new BasicRoute();
        $quarkus_13_res.setPath("/health/ready");
        io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler $quarkus_14_res = new io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler();
        $quarkus_4_recorder.addRoute(
                (RuntimeValue) ($quarkus_startupContext.getValue("proxykey150")),
                ($quarkus_13_res),
                ($quarkus_14_res),
                io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING"));
        BasicRoute $quarkus_15_res = new BasicRoute();
        $quarkus_15_res.setPath("/health/group");
        io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler $quarkus_16_res = new io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler();
        $quarkus_4_recorder.addRoute(
                (RuntimeValue) ($quarkus_startupContext.getValue("proxykey150")),
                ($quarkus_15_res),
                ($quarkus_16_res),
                io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING"));
        BasicRoute $quarkus_17_res = new BasicRoute();
        $quarkus_17_res.setPath("/health/well");
        io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler $quarkus_18_res = new io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler();
        $quarkus_4_recorder.addRoute(
                (RuntimeValue) ($quarkus_startupContext.getValue("proxykey150")),
                ($quarkus_17_res),
                ($quarkus_18_res),
                io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING"));
        BasicRoute $quarkus_19_res = new BasicRoute();
        $quarkus_19_res.setPath("/health/started");
        SmallRyeStartupHandler $quarkus_20_res = new io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler();
        $quarkus_4_recorder.addRoute(
                (RuntimeValue) ($quarkus_startupContext.getValue("proxykey150")),
                ($quarkus_19_res),
                ($quarkus_20_res),
                io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING"));
        BasicRoute $quarkus_21_res = new BasicRoute();
        // "/swagger" is registered as BLOCKING, while the ".json", ".yaml" and ".yml" routes that
        // follow use NORMAL. All four share the handler from "proxykey76".
        $quarkus_21_res.setPath("/swagger");
        $quarkus_4_recorder.addRoute(
                (RuntimeValue) ($quarkus_startupContext.getValue("proxykey61")),
                ($quarkus_21_res),
                (Handler) ($quarkus_startupContext.getValue("proxykey76")),
                io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING"));
        BasicRoute $quarkus_22_res = new BasicRoute();
        $quarkus_22_res.setPath("/swagger.json");
        $quarkus_4_recorder.addRoute(
                (RuntimeValue) ($quarkus_startupContext.getValue("proxykey61")),
                ($quarkus_22_res),
                (Handler) ($quarkus_startupContext.getValue("proxykey76")),
                io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL"));
        BasicRoute $quarkus_23_res = new BasicRoute();
        $quarkus_23_res.setPath("/swagger.yaml");
        $quarkus_4_recorder.addRoute(
                (RuntimeValue) ($quarkus_startupContext.getValue("proxykey61")),
                ($quarkus_23_res),
                (Handler) ($quarkus_startupContext.getValue("proxykey76")),
                io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL"));
        BasicRoute $quarkus_24_res = new BasicRoute();
        $quarkus_24_res.setPath("/swagger.yml");
        $quarkus_4_recorder.addRoute(
                (RuntimeValue) ($quarkus_startupContext.getValue("proxykey61")),
                ($quarkus_24_res),
                (Handler) ($quarkus_startupContext.getValue("proxykey76")),
                io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL"));
        BasicRoute $quarkus_25_route = new BasicRoute();
        $quarkus_25_route.setPath("/");
        $quarkus_25_route.setOrder(10001);
        $quarkus_4_recorder.addRoute(
                (RuntimeValue) ($quarkus_startupContext.getValue("proxykey61")),
                ($quarkus_25_route),
                (Handler) ($quarkus_startupContext.getValue("proxykey148")),
                io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL"));
        BasicRoute $quarkus_27_route = new BasicRoute();
        $quarkus_27_route.setPath("/*");
        $quarkus_27_route.setOrder(10001);
        $quarkus_4_recorder.addRoute(
                (RuntimeValue) ($quarkus_startupContext.getValue("proxykey61")),
                ($quarkus_27_route),
                (Handler) ($quarkus_startupContext.getValue("proxykey148")),
                io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL"));
    }

    public Object[] $quarkus$createArray() {
        Object[] array = {};
        return array;
    }
}
