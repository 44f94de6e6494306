package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Handler;

import java.util.function.Supplier;

public class VertxHttpProcessor$initializeRouter1092737031 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] parameters) {
        HttpBuildTimeConfig buildTimeRunTimeConfig = Config.HttpBuildTimeConfig;
        HttpConfiguration runTimeConfig = Config.HttpConfiguration_2;
        RuntimeValue runtimeValue = new RuntimeValue(runTimeConfig);
        VertxHttpRecorder recorder = new VertxHttpRecorder(buildTimeRunTimeConfig, runtimeValue);
        // The result is put into the context before any route is added, because every baseRoute
        // read below fetches it by "proxykey157"; the cast there requires initializeRouter to
        // return a RuntimeValue.
        Object returnValue = recorder.initializeRouter((Supplier)context.getValue("proxykey66"));
        context.putValue("proxykey157", returnValue);
        // Each BasicRoute is a fresh object configured only with a path, then passed to addRoute
        // together with the router, handler and handler type.
        BasicRoute route = new BasicRoute();
        route.setPath("/health");
        // Each health route gets its own new handler instance rather than a shared one.
        Object handler = new SmallRyeHealthHandler();
        RuntimeValue baseRoute = (RuntimeValue) context.getValue("proxykey157");
        // HandlerType.valueOf resolves the constant by name and throws IllegalArgumentException
        // for a name that is not a constant; all six health routes use BLOCKING.
        HandlerType type = HandlerType.valueOf("BLOCKING");
        recorder.addRoute(baseRoute, route, (Handler)handler, type);
        BasicRoute route0 = new BasicRoute();
        route0.setPath("/health/live");
        Object handler0 = new SmallRyeLivenessHandler();
        RuntimeValue baseRoute0 = (RuntimeValue) context.getValue("proxykey157");
        HandlerType type0 = HandlerType.valueOf("BLOCKING");
        recorder.addRoute(baseRoute0, route0, (Handler)handler0, type0);
        BasicRoute route1 = new BasicRoute();
        route1.setPath("/health/ready");
        Object handler1 = new SmallRyeReadinessHandler();
        RuntimeValue baseRoute1 = (RuntimeValue) context.getValue("proxykey157");
        HandlerType type1 = HandlerType.valueOf("BLOCKING");
        recorder.addRoute(baseRoute1, route1, (Handler)handler1, type1);
        BasicRoute route2 = new BasicRoute();
        route2.setPath("/health/group");
        Object handler2 = new SmallRyeHealthGroupHandler();
        RuntimeValue baseRoute2 = (RuntimeValue) context.getValue("proxykey157");
        HandlerType type2 = HandlerType.valueOf("BLOCKING");
        recorder.addRoute(baseRoute2, route2, (Handler)handler2, type2);
        BasicRoute route3 = new BasicRoute();
        route3.setPath("/health/well");
        Object handler3 = new SmallRyeWellnessHandler();
        RuntimeValue baseRoute3 = (RuntimeValue) context.getValue("proxykey157");
        HandlerType type3 = HandlerType.valueOf("BLOCKING");
        recorder.addRoute(baseRoute3, route3, (Handler)handler3, type3);
        BasicRoute route4 = new BasicRoute();
        route4.setPath("/health/started");
        Object handler4 = new SmallRyeStartupHandler();
        RuntimeValue baseRoute4 = (RuntimeValue) context.getValue("proxykey157");
        HandlerType type4 = HandlerType.valueOf("BLOCKING");
        recorder.addRoute(baseRoute4, route4, (Handler)handler4, type4);
        BasicRoute route5 = new BasicRoute();
        route5.setPath("/openapi");
        RuntimeValue baseRoute5 = (RuntimeValue) context.getValue("proxykey157");
        // The four openapi routes share the one handler object stored under "proxykey92"; only
        // "/openapi" is BLOCKING, while the ".json", ".yaml" and ".yml" paths below use NORMAL.
        Handler handler5 = (Handler) context.getValue("proxykey92");
        HandlerType type5 = HandlerType.valueOf("BLOCKING");
        recorder.addRoute(baseRoute5, route5, handler5, type5);
        BasicRoute route6 = new BasicRoute();
        route6.setPath("/openapi.json");
        RuntimeValue baseRoute6 = (RuntimeValue) context.getValue("proxykey157");
        Handler handler6 = (Handler) context.getValue("proxykey92");
        HandlerType type6 = HandlerType.valueOf("NORMAL");
        recorder.addRoute(baseRoute6, route6, handler6, type6);
        BasicRoute route7 = new BasicRoute();
        route7.setPath("/openapi.yaml");
        RuntimeValue baseRoute7 = (RuntimeValue) context.getValue("proxykey157");
        Handler handler7 = (Handler) context.getValue("proxykey92");
        HandlerType type7 = HandlerType.valueOf("NORMAL");
        recorder.addRoute(baseRoute7, route7, handler7, type7);
        BasicRoute route8 = new BasicRoute();
        route8.setPath("/openapi.yml");
        RuntimeValue baseRoute8 = (RuntimeValue) context.getValue("proxykey157");
        Handler handler8 = (Handler) context.getValue("proxykey92");
        HandlerType type8 = HandlerType.valueOf("NORMAL");
        recorder.addRoute(baseRoute8, route8, handler8, type8);
        BasicRoute route9 = new BasicRoute();
        route9.setPath("/");
        // Order 10001 is set only on these last two routes; none of the routes above gets an
        // explicit order.
        route9.setOrder(10001);
        // This route and the next go on the router from "proxykey76", not "proxykey157", so they
        // sit on the router that finalizeRouter later mounts the "/q/" router onto.
        RuntimeValue baseRoute9 = (RuntimeValue) context.getValue("proxykey76");
        Handler handler9 = (Handler) context.getValue("proxykey155");
        HandlerType type9 = HandlerType.valueOf("NORMAL");
        recorder.addRoute(baseRoute9, route9, handler9, type9);
        BasicRoute route10 = new BasicRoute();
        route10.setPath("/*");
        route10.setOrder(10001);
        RuntimeValue baseRoute10 = (RuntimeValue) context.getValue("proxykey76");
        Handler handler10 = (Handler) context.getValue("proxykey155");
        HandlerType type10 = HandlerType.valueOf("NORMAL");
        recorder.addRoute(baseRoute10, route10, handler10, type10);
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }

}
