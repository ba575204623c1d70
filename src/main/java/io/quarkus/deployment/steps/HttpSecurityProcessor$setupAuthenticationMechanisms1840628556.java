/*
 * Creates the HTTP security handlers and a set of named permission policies, and puts each result
 * into the StartupContext for later tasks. The recorder is built with a RuntimeValue and the
 * build-time HTTP config, and the same config object is passed again to initPermissions. The
 * initPermissions result, stored under proxykey45, is one of the two listeners the Arc task reads.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.HashMap;
import java.util.Map;

public class HttpSecurityProcessor$setupAuthenticationMechanisms1840628556 implements StartupTask {


    @Override
    public void deploy(StartupContext __context) {
        __context.setCurrentBuildStepName("HttpSecurityProcessor.setupAuthenticationMechanisms");
        deploy_0(__context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext __context, Object[] __array) {
        io.quarkus.vertx.http.runtime.HttpBuildTimeConfig loadedConfig = Config.HttpBuildTimeConfig;
        // Made through the no-arg constructor, so nothing is wrapped in it when the recorder
        // receives it.
        io.quarkus.runtime.RuntimeValue loadedConfigNode1 = new io.quarkus.runtime.RuntimeValue();
        io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder __bean = new io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder(loadedConfigNode1, loadedConfig);
        Object result1 = null;

        {
            result1 = __bean.authenticationMechanismHandler(true);
        }
        __context.putValue("proxykey30", result1);
        Object result2 = null;
        result2 = __bean.permissionCheckHandler();
        __context.putValue("proxykey43", result2);
        // Policies are keyed by these string names; putting a repeated name would replace the
        // earlier supplier, because HashMap keeps one value per key.
        Map policies = new HashMap();
        // Each supplier gets its policy through setValue before it is added to the map.
        io.quarkus.vertx.http.runtime.security.SupplierImpl authenticatedSupplier = new io.quarkus.vertx.http.runtime.security.SupplierImpl();
        authenticatedSupplier.setValue(new io.quarkus.vertx.http.runtime.security.AuthenticatedHttpSecurityPolicy());
        policies.put("authenticated", authenticatedSupplier);
        io.quarkus.vertx.http.runtime.security.SupplierImpl denySupplier = new io.quarkus.vertx.http.runtime.security.SupplierImpl();
        denySupplier.setValue(new io.quarkus.vertx.http.runtime.security.DenySecurityPolicy());
        policies.put("deny", denySupplier);
        io.quarkus.vertx.http.runtime.security.SupplierImpl permitSupplier = new io.quarkus.vertx.http.runtime.security.SupplierImpl();
        permitSupplier.setValue(new io.quarkus.vertx.http.runtime.security.PermitSecurityPolicy());
        policies.put("permit", permitSupplier);
        Object result3 = null;
        result3 = __bean.initPermissions(loadedConfig, policies);
        __context.putValue("proxykey45", result3);
    }

    public Object[] $quarkus$createArray() {
        return new Object[ 0];
    }

}
