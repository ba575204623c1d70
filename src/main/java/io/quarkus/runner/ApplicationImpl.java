/*
 * Starts and stops the service: doStart builds one StartupContext, runs the fixed list of start-up
 * tasks on it and prints the start-up time, and doStop closes that context. The tasks run one
 * after another, each reading what earlier tasks put into the context. The startupContext field is
 * the state both methods share; on a failed start it is cleared and the context closed at once, so
 * a later stop does nothing.
 */
package io.quarkus.runner;

import io.quarkus.deployment.steps.*;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * The application: doStart runs every start-up step, in an order that puts each context key before
 * the steps that read it, on one StartupContext; doStop closes that context, which runs the
 * shutdown tasks the steps registered.
 */
public class ApplicationImpl extends Application {

    /**
     * Set at the start of doStart and back to null on a failed start or on stop, so it is non-null
     * only while a context may still need closing.
     */
    private StartupContext startupContext;

    static {
        io.quarkus.bootstrap.runner.Timing.staticInitStarted(false);
    }

    public ApplicationImpl() {
        super(false);
    }

    @Override
    protected void doStart(String[] args) {
        // Stored in the field before any task runs, so a stop that arrives while the tasks are
        // still deploying can find and close it.
        StartupContext context = new StartupContext();
        startupContext = context;
        context.setCommandLineArguments(args);
        // Array order is run order; openSocket is last, so it runs only once every other task,
        // including router finalization and shutdown setup, has deployed.
        StartupTask[] steps = {
                new LoggingResourceProcessor$setupLoggingRuntimeInit1127404513(),
                new SecurityProcessor$gatherSecurityChecks364299317(),
                new ThreadPoolSetup$createExecutor1697950154(),
                new VertxCoreProcessor$eventLoopCount1012482323(),
                new VertxCoreProcessor$build1776260624(),
                new VertxProcessor$build609260703(),
                new HttpSecurityProcessor$setupAuthenticationMechanisms1840628556(),
                new InfinispanClientProcessor$build708837760(),
                new OidcBuildStep$addDefaultCacheBean1770137752(),
                new OidcBuildStep$setup635434700(),
                new ArcProcessor$initRuntimeSupplierBeans1434290553(),
                new ArcProcessor$generateResources686947423(),
                new VertxHttpProcessor$cors1261853423(),
                new SmallRyeOpenApiProcessor$handler1543862103(),
                new SwaggerUiProcessor$registerSwaggerUiHandler1872451283(),
                new BlockingOperationControlBuildStep$blockingOP1225712478(),
                new ResteasyStandaloneBuildStep$staticInit1389451372(),
                new ResteasyStandaloneBuildStep$boot1866225954(),
                new VertxHttpProcessor$preinitializeRouter1141331088(),
                new VertxHttpProcessor$initializeRouter1092737031(),
                new VertxHttpProcessor$finalizeRouter1136011590(),
                new ShutdownBuildSteps$setupShutdown1486035410(),
                new VertxHttpProcessor$openSocket1866188241(),
        };
        try {
            for (StartupTask step : steps) {
                step.deploy(context);
            }
            io.quarkus.bootstrap.runner.Timing.printStartupTime(getName(), "1.0.0-SNAPSHOT", "2.7.5.Final",
                    "cdi, infinispan-client, oidc, resteasy, security, smallrye-health, smallrye-openapi, swagger-ui, vertx",
                    "prod", false, false);
        } catch (Throwable t) {
            startupContext = null;
            context.close();
            throw t;
        }
    }

    @Override
    protected void doStop() {
        StartupContext context = startupContext;
        // Swapped to null before closing, so a second stop finds nothing to close.
        startupContext = null;
        if (context != null) {
            context.close();
        }
    }

    @Override
    public String getName() {
        return "jobs-service";
    }
}
