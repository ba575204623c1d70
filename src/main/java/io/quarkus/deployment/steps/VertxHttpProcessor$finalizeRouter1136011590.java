/*
 * Completes the HTTP router setup once the routers exist. deploy_0 builds a recorder over the
 * build-time and runtime HTTP configuration and creates a graceful shutdown filter, which it
 * stores under "proxykey152". It then mounts the framework router, assembles three handler filters
 * and calls finalizeRouter with many values read from the StartupContext. Each key read here must
 * already hold a value from an earlier task, so this task comes after preinitializeRouter,
 * initializeRouter and the Vert.x core build.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;

import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class VertxHttpProcessor$finalizeRouter1136011590 implements StartupTask {

    public void deploy(StartupContext $quarkus_startupContext) {
        $quarkus_startupContext.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        deploy_0($quarkus_startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext $quarkus_startupContext, Object[] parameters) {
        HttpBuildTimeConfig $quarkus_1_httpBuildTimeConfig = Config.HttpBuildTimeConfig;
        HttpConfiguration $quarkus_2_httpConfiguration = Config.HttpConfiguration_2;
        // The runtime HTTP configuration goes to the recorder wrapped in a RuntimeValue, while the
        // build-time configuration is passed as it is.
        RuntimeValue $quarkus_3_httpConfiguration = new RuntimeValue($quarkus_2_httpConfiguration);
        VertxHttpRecorder $quarkus_4_recorder = new io.quarkus.vertx.http.runtime.VertxHttpRecorder(
                $quarkus_1_httpBuildTimeConfig,
                ($quarkus_3_httpConfiguration));
        // The handler is put under "proxykey152" and read back from that same key in the
        // finalizeRouter call, so one object reaches both places.
        io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter $quarkus_6_shutdownHandler = ($quarkus_4_recorder
                .createGracefulShutdownHandler());
        $quarkus_startupContext.putValue("proxykey152", ($quarkus_6_shutdownHandler));
        RuntimeValue $quarkus_7_mainRouter = (RuntimeValue) ($quarkus_startupContext.getValue("proxykey61"));
        RuntimeValue $quarkus_8_frameworkRouter = (RuntimeValue) ($quarkus_startupContext.getValue("proxykey150"));
        // The framework router ("proxykey150") is mounted under "/q/" on the main router
        // ("proxykey61"). Both must already be stored.
        $quarkus_4_recorder.mountFrameworkRouter($quarkus_7_mainRouter, $quarkus_8_frameworkRouter, "/q/");
        // The capacity of 3 matches the three filters added below. Each filter pairs a handler
        // from the context with a fixed priority: "proxykey21" at 300, "proxykey30" at 200 and
        // "proxykey43" at 100.
        java.util.ArrayList $quarkus_9_filters = new java.util.ArrayList(3);
        Filters.SimpleFilter $quarkus_10_res = new Filters.SimpleFilter();
        $quarkus_10_res.setHandler((io.vertx.core.Handler) ($quarkus_startupContext.getValue("proxykey21")));
        // The priority values are only handed to finalizeRouter with the list; this method does
        // not sort them or act on them.
        $quarkus_10_res.setPriority(300);
        $quarkus_9_filters.add($quarkus_10_res);
        Filters.SimpleFilter $quarkus_11_res = new Filters.SimpleFilter();
        $quarkus_11_res.setHandler((io.vertx.core.Handler) ($quarkus_startupContext.getValue("proxykey30")));
        $quarkus_11_res.setPriority(200);
        $quarkus_9_filters.add($quarkus_11_res);
        Filters.SimpleFilter $quarkus_12_res = new Filters.SimpleFilter();
        $quarkus_12_res.setHandler((io.vertx.core.Handler) ($quarkus_startupContext.getValue("proxykey43")));
        $quarkus_12_res.setPriority(100);
        $quarkus_9_filters.add($quarkus_12_res);
        LiveReloadConfig $quarkus_13_liveReloadConfig = Config.LiveReloadConfig_2;
        // Passed empty, so finalizeRouter gets no resume-on value.
        Optional $quarkus_15_resumeOn = Optional.empty();
        // This config goes to finalizeRouter next to the shutdown filter from "proxykey152", and
        // the executor from "proxykey42" is the last argument.
        ShutdownConfig $quarkus_16_shutdownConfig = Config.ShutdownConfig;
        // The main router is passed again here, next to the Mutiny router from "proxykey63".
        // The root path is "/" and the launch mode is fixed at NORMAL.
        $quarkus_4_recorder.finalizeRouter(
                (BeanContainer) ($quarkus_startupContext.getValue("proxykey138")),
                (Consumer) ($quarkus_startupContext.getValue("proxykey143")),
                ($quarkus_9_filters),
                (Supplier) ($quarkus_startupContext.getValue("proxykey48")),
                $quarkus_13_liveReloadConfig,
                $quarkus_15_resumeOn,
                (RuntimeValue) ($quarkus_startupContext.getValue("proxykey61")),
                (RuntimeValue) ($quarkus_startupContext.getValue("proxykey63")),
                "/",
                io.quarkus.runtime.LaunchMode.valueOf("NORMAL"),
                false,
                null,
                (GracefulShutdownFilter) ($quarkus_startupContext.getValue("proxykey152")),
                $quarkus_16_shutdownConfig,
                (Executor) ($quarkus_startupContext.getValue("proxykey42")));
    }

    public Object[] $quarkus$createArray() {
        Object[] array = {};
        return array;
    }
}
