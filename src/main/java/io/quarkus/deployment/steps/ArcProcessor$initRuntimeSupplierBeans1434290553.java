package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands the run-time suppliers of the synthetic beans to the bean container: the OIDC tenant
 * configuration from "proxykey58" and the token cache from "proxykey65". Both OIDC steps must have
 * run before this one.
 */
public class ArcProcessor$initRuntimeSupplierBeans1434290553 implements StartupTask {


    @Override
    public void deploy(StartupContext __context) {
        __context.setCurrentBuildStepName("ArcProcessor.initRuntimeSupplierBeans");
        deploy_0(__context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext __context, Object[] __array) {
        io.quarkus.arc.runtime.ArcRecorder __bean = new io.quarkus.arc.runtime.ArcRecorder();
        Map params1 = new HashMap();
        params1.put("io.quarkus.oidc.runtime.TenantConfigBean", __context.getValue("proxykey58"));
        params1.put("io.quarkus.oidc.runtime.DefaultTokenIntrospectionUserInfoCache", __context.getValue("proxykey65"));
        // No static-init supplier beans; this creates the map that the run-time suppliers join.
        __bean.initStaticSupplierBeans(new HashMap());
        __bean.initRuntimeSupplierBeans(params1);
    }

    public Object[] $quarkus$createArray() {
        return new Object[ 0];
    }

}
