/*
 * Builds one security check per interceptor method and registers each one against a method
 * signature on a single builder, then calls create on that builder. Every check and the builder go
 * into the StartupContext under their own keys and are read back by key, so each addMethod pairs a
 * signature with a check chosen by key. Two checks of each kind are made, one for the constructor
 * and one for intercept of each of the four interceptors.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class SecurityProcessor$gatherSecurityChecks364299317 implements StartupTask {


    @Override
    public void deploy(StartupContext __context) {
        __context.setCurrentBuildStepName("SecurityProcessor.gatherSecurityChecks");
        deploy_0(__context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext __context, Object[] __array) {
        io.quarkus.security.runtime.SecurityCheckRecorder __bean = new io.quarkus.security.runtime.SecurityCheckRecorder();
        Object result1 = null;
        // Each rolesAllowed call gets its own one-element array rather than sharing one.
        String[] params1 = new String[1];
        params1[0] = "";
        result1 = __bean.rolesAllowed(params1);
        __context.putValue("proxykey79", result1);
        Object result2 = null;
        String[] params2 = new String[1];
        params2[0] = "";
        result2 = __bean.rolesAllowed(params2);
        __context.putValue("proxykey80", result2);
        Object result3 = null;
        result3 = __bean.permitAll();
        __context.putValue("proxykey81", result3);
        Object result4 = null;
        result4 = __bean.permitAll();
        __context.putValue("proxykey82", result4);
        Object result5 = null;
        result5 = __bean.authenticated();
        __context.putValue("proxykey83", result5);
        Object result6 = null;
        result6 = __bean.authenticated();
        __context.putValue("proxykey84", result6);
        Object result7 = null;
        result7 = __bean.denyAll();
        __context.putValue("proxykey85", result7);
        Object result8 = null;
        result8 = __bean.denyAll();
        __context.putValue("proxykey86", result8);
        Object result9 = null;
        // The builder is stored under proxykey88, and every addMethod below reads it back by that
        // key, so all eight registrations go to this one builder.
        result9 = __bean.newBuilder();
        __context.putValue("proxykey88", result9);
        // An empty parameter array together with the name <init>, the JVM name for constructors,
        // identifies the no-argument constructor.
        String[] params9 = new String[0];
        Object rv1 = __context.getValue("proxykey88");
        Object rv2 = __context.getValue("proxykey83");
        // This call registers AuthenticatedInterceptor's constructor with the authenticated check
        // stored under proxykey83. The next call gives its intercept method the second
        // authenticated check, from proxykey84.
        __bean.addMethod(((io.quarkus.runtime.RuntimeValue)(rv1)), "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "<init>", params9, ((io.quarkus.security.spi.runtime.SecurityCheck)(rv2)));
        String[] params10 = new String[1];
        // Parameter types are given as fully qualified class names; intercept takes one
        // InvocationContext.
        params10[0] = "javax.interceptor.InvocationContext";
        Object rv3 = __context.getValue("proxykey88");
        Object rv4 = __context.getValue("proxykey84");
        __bean.addMethod(((io.quarkus.runtime.RuntimeValue)(rv3)), "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "intercept", params10, ((io.quarkus.security.spi.runtime.SecurityCheck)(rv4)));
        String[] params11 = new String[1];
        params11[0] = "javax.interceptor.InvocationContext";
        Object rv5 = __context.getValue("proxykey88");
        Object rv6 = __context.getValue("proxykey86");
        __bean.addMethod(((io.quarkus.runtime.RuntimeValue)(rv5)), "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "intercept", params11, ((io.quarkus.security.spi.runtime.SecurityCheck)(rv6)));
        String[] params12 = new String[0];
        Object rv7 = __context.getValue("proxykey88");
        Object rv8 = __context.getValue("proxykey85");
        // DenyAll's intercept is registered first but takes the check from the second denyAll call
        // (proxykey86); the constructor takes the first one (proxykey85).
        __bean.addMethod(((io.quarkus.runtime.RuntimeValue)(rv7)), "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "<init>", params12, ((io.quarkus.security.spi.runtime.SecurityCheck)(rv8)));
        String[] params13 = new String[0];
        Object rv9 = __context.getValue("proxykey88");
        Object rv10 = __context.getValue("proxykey81");
        __bean.addMethod(((io.quarkus.runtime.RuntimeValue)(rv9)), "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "<init>", params13, ((io.quarkus.security.spi.runtime.SecurityCheck)(rv10)));
        String[] params14 = new String[1];
        params14[0] = "javax.interceptor.InvocationContext";
        Object rv11 = __context.getValue("proxykey88");
        Object rv12 = __context.getValue("proxykey82");
        __bean.addMethod(((io.quarkus.runtime.RuntimeValue)(rv11)), "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "intercept", params14, ((io.quarkus.security.spi.runtime.SecurityCheck)(rv12)));
        String[] params15 = new String[0];
        Object rv13 = __context.getValue("proxykey88");
        Object rv14 = __context.getValue("proxykey79");
        __bean.addMethod(((io.quarkus.runtime.RuntimeValue)(rv13)), "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "<init>", params15, ((io.quarkus.security.spi.runtime.SecurityCheck)(rv14)));
        String[] params16 = new String[1];
        params16[0] = "javax.interceptor.InvocationContext";
        Object rv15 = __context.getValue("proxykey88");
        Object rv16 = __context.getValue("proxykey80");
        __bean.addMethod(((io.quarkus.runtime.RuntimeValue)(rv15)), "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "intercept", params16, ((io.quarkus.security.spi.runtime.SecurityCheck)(rv16)));
        // create runs only after all eight addMethod calls, so every signature is on the builder
        // when it is built; its return value is not kept.
        __bean.create(((io.quarkus.runtime.RuntimeValue)(__context.getValue("proxykey88"))));
    }

    public Object[] $quarkus$createArray() {
        return new Object[ 0];
    }

}
