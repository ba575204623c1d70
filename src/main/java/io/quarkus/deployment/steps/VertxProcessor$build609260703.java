/*
 * Configures and starts a Vert.x instance for a normal-mode launch. deploy_0 hands the supplier
 * from "proxykey48" to configureVertx, together with two fresh empty maps and the shutdown
 * context. It then calls forceStart on the same supplier and stores the result under "proxykey91".
 * Within this method configureVertx always runs before forceStart.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxRecorder;

import java.util.function.Supplier;

public class VertxProcessor$build609260703 implements StartupTask {

    public void deploy(StartupContext $quarkus_startupContext) {
        $quarkus_startupContext.setCurrentBuildStepName("VertxProcessor.build");
        deploy_0($quarkus_startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext $quarkus_startupContext, Object[] parameters) {
        VertxRecorder $quarkus_1_recorder = new io.quarkus.vertx.runtime.VertxRecorder();
        // Both maps start empty, so configureVertx receives them with no entries.
        java.util.HashMap $quarkus_2_initResult = new java.util.HashMap();
        java.util.HashMap $quarkus_3_customizers = new java.util.HashMap();
        // The supplier is read from "proxykey48" twice, once for this call and once for
        // forceStart, so both calls get whatever that key holds at this point.
        $quarkus_1_recorder.configureVertx((Supplier) ($quarkus_startupContext
                .getValue("proxykey48")),
                $quarkus_2_initResult,
                io.quarkus.runtime.LaunchMode.valueOf("NORMAL"),
                (io.quarkus.runtime.ShutdownContext) ($quarkus_startupContext
                        .getValue(
                                "io.quarkus.runtime.ShutdownContext")),
                $quarkus_3_customizers);
        $quarkus_startupContext.putValue("proxykey91", ($quarkus_1_recorder
                .forceStart((Supplier) ($quarkus_startupContext.getValue("proxykey48")))));
    }

    public Object[] $quarkus$createArray() {
        Object[] array = {};
        return array;
    }
}
