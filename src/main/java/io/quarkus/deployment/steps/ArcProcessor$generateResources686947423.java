/*
 * Builds the bean container at startup, then initializes it with two listener values that other
 * startup tasks have put into the shared StartupContext. The container is stored under proxykey136
 * and read back from there for initBeanContainer, whose result goes under proxykey138. The
 * listeners under proxykey45 and proxykey72 are stored by the HTTP security and Infinispan tasks,
 * so those tasks must run before this one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;

public class ArcProcessor$generateResources686947423 implements StartupTask {


    @Override
    public void deploy(StartupContext __context) {
        __context.setCurrentBuildStepName("ArcProcessor.generateResources");
        deploy_0(__context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext __context, Object[] __array) {
        try {
            io.quarkus.arc.runtime.ArcRecorder __bean = new io.quarkus.arc.runtime.ArcRecorder();
            Object result1 = null;
            // The shutdown context is looked up with its class name as the key.
            result1 = __bean.getContainer(((io.quarkus.runtime.ShutdownContext)(__context.getValue("io.quarkus.runtime.ShutdownContext"))));
            __context.putValue("proxykey136", result1);
            ArrayList listeners = new ArrayList(2);
            listeners.add(__context.getValue("proxykey45"));
            listeners.add(__context.getValue("proxykey72"));
            Object result2 = null;
            result2 = __bean.initBeanContainer(((io.quarkus.arc.ArcContainer)(__context.getValue("proxykey136"))), listeners);
            __context.putValue("proxykey138", result2);
        } catch (Throwable __e) {
            // rethrow never returns normally; the throw only satisfies the compiler, and the
            // original throwable propagates unwrapped.
            throw rethrow(__e);
        }
    }

    public Object[] $quarkus$createArray() {
        return new Object[ 0];
    }

    // Rethrows any throwable without having to declare it
    private static <V extends Throwable>RuntimeException rethrow(Throwable t) throws V {
        // The cast is unchecked because V is erased, so no ClassCastException arises here and the
        // throwable leaves as its own type, checked or not.
        throw((V) t);
    }

}
