/*
 * Extends CurrentVertxRequest so it can be injected wherever that type is expected, yet holds no
 * request state of its own: every overridden method looks up the instance held by the active
 * request context and forwards the call to it.
 */
package io.quarkus.arc.setup;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest;
import io.vertx.ext.web.RoutingContext;

import javax.enterprise.context.RequestScoped;

/** Client proxy of the request scoped CurrentVertxRequest: each call goes to the current request's instance. */
public class CurrentVertxRequest_ClientProxy extends CurrentVertxRequest implements ClientProxy {

    private final InjectableBean<CurrentVertxRequest> bean;

    public CurrentVertxRequest_ClientProxy(InjectableBean<CurrentVertxRequest> bean) {
        this.bean = bean;
    }

    /**
     * Looked up on every call rather than cached, so one proxy serves all requests; the context
     * returns its existing instance for the bean or creates one through the bean.
     */
    private CurrentVertxRequest arc$delegate() {
        return Arc.container().getActiveContext(RequestScoped.class).get(bean, new CreationalContextImpl<>(bean));
    }

    @Override
    public Object arc_contextualInstance() {
        // Returns the real per-request object behind the proxy, not the proxy itself.
        return arc$delegate();
    }

    @Override
    public InjectableBean<?> arc_bean() {
        return bean;
    }

    @Override
    public RoutingContext getCurrent() {
        return arc$delegate().getCurrent();
    }

    @Override
    public CurrentVertxRequest setCurrent(RoutingContext current) {
        return arc$delegate().setCurrent(current);
    }

    @Override
    public CurrentVertxRequest setCurrent(RoutingContext current, Object other) {
        return arc$delegate().setCurrent(current, other);
    }

    @Override
    public Object getOtherHttpContextObject() {
        return arc$delegate().getOtherHttpContextObject();
    }

    @Override
    public void setOtherHttpContextObject(Object other) {
        arc$delegate().setOtherHttpContextObject(other);
    }
}
