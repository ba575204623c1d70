/*
 * Stand-in, not part of the service: a Hot Rod server on this machine for the service's Hot Rod
 * client, the embedded server of Infinispan 13.0 with its remote query module. Clients may create
 * caches (the admin operations) and register schemas; cache definitions and data are kept under
 * the state directory.
 */
package stubs;

import org.infinispan.configuration.global.GlobalConfigurationBuilder;
import org.infinispan.configuration.internal.PrivateGlobalConfigurationBuilder;
import org.infinispan.globalstate.ConfigurationStorage;
import org.infinispan.manager.DefaultCacheManager;
import org.infinispan.server.core.admin.embeddedserver.EmbeddedServerAdminOperationHandler;
import org.infinispan.server.hotrod.HotRodServer;
import org.infinispan.server.hotrod.configuration.HotRodServerConfigurationBuilder;

import java.io.File;

/**
 * Starts the server. Settings, as system properties: {@code host} (localhost), {@code port}
 * (11222) and {@code state} (the directory hotrod-server-stub under java.io.tmpdir).
 */
public class HotRodServerStub {

    public static void main(String[] args) {
        String host = System.getProperty("host", "localhost");
        int port = Integer.getInteger("port", 11222);
        String state = System.getProperty("state",
                new File(System.getProperty("java.io.tmpdir"), "hotrod-server-stub").getPath());

        GlobalConfigurationBuilder global = new GlobalConfigurationBuilder().nonClusteredDefault();
        global.globalState().enable().persistentLocation(state).configurationStorage(ConfigurationStorage.OVERLAY);
        // Server mode: indexed entity names are protobuf message names, not Java classes
        global.addModule(PrivateGlobalConfigurationBuilder.class).serverMode(true);
        DefaultCacheManager cacheManager = new DefaultCacheManager(global.build());

        HotRodServer server = new HotRodServer();
        Runnable stop = () -> {
            server.stop();
            cacheManager.stop();
        };
        try {
            server.start(new HotRodServerConfigurationBuilder().host(host).port(port)
                    .adminOperationsHandler(new EmbeddedServerAdminOperationHandler()).build(), cacheManager);
        } catch (Throwable e) {
            // A failed start (the port is taken, say) stops what did start, whose threads keep the JVM up
            stop.run();
            throw e;
        }
        Runtime.getRuntime().addShutdownHook(new Thread(stop));
        System.out.println("Hot Rod server listening on " + host + ":" + port + ", state in " + state);
    }
}
