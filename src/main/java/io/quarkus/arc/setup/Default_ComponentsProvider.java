/*
 * Builds the bean list the container starts from. Each class bean pairs a type with a scope, one
 * qualifier and a supplier. Each synthetic bean is typed from its identifier and gets its instance
 * from ArcRecorder.supplierMap when it is first created. The container asks a bean for an instance
 * through get, which goes through the active context of its scope and, on first use, through
 * create. For class beans, create then fills @Inject fields and runs @PostConstruct methods by
 * reflection, superclass first. The one request scoped bean is handed out as a
 * CurrentVertxRequestProxy, which resolves the current request's instance on each call.
 */
package io.quarkus.arc.setup;

import com.arjuna.ats.internal.jta.transaction.arjunacore.TransactionSynchronizationRegistryImple;

import io.agroal.api.AgroalPoolInterceptor;
import io.quarkus.agroal.runtime.DataSourceSupport;
import io.quarkus.agroal.runtime.DataSources;
import io.quarkus.agroal.runtime.JdbcDriver;
import io.quarkus.agroal.runtime.health.DataSourceHealthCheck;
import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.jdbc.postgresql.runtime.PostgreSQLAgroalConnectionConfigurer;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationProvider;
import io.quarkus.smallrye.health.runtime.ShutdownReadinessCheck;
import io.quarkus.smallrye.openapi.runtime.OpenApiDocumentService;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest;
import io.smallrye.context.SmallRyeThreadContext;
import io.smallrye.health.SmallRyeHealthReporter;
import io.vertx.ext.web.RoutingContext;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import javax.annotation.PostConstruct;
import javax.enterprise.context.RequestScoped;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;
import javax.enterprise.inject.Default;
import javax.enterprise.inject.Instance;
import javax.enterprise.inject.spi.BeanManager;
import javax.inject.Inject;
import javax.inject.Qualifier;
import javax.inject.Singleton;

import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.health.Readiness;
import org.eclipse.microprofile.openapi.OASFilter;

/**
 * Registers the beans that the startup tasks and the handlers they install look up, in place of
 * the bean classes a Quarkus build generates.
 */
public class Default_ComponentsProvider implements ComponentsProvider {

    /** Identifiers of the synthetic beans that the two SyntheticBeansProcessor tasks supply. */
    static final String[] SYNTHETIC_BEANS = {
            "io_quarkus_smallrye_reactivemessaging_runtime_SmallRyeReactiveMessagingRecorder$SmallRyeReactiveMessagingContext_97d170e1550eee4afc0af065b78cda302a97674c",
            "org_hibernate_SessionFactory_3cb728d15a0a04006cc75d03f784feb2bba9a5fb",
            "io_quarkus_hibernate_orm_runtime_JPAConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c",
            "org_hibernate_Session_3cb728d15a0a04006cc75d03f784feb2bba9a5fb",
            "io_quarkus_agroal_runtime_DataSourceSupport_97d170e1550eee4afc0af065b78cda302a97674c",
            "io_quarkus_hibernate_validator_runtime_jaxrs_ResteasyConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c",
            "io_quarkus_datasource_runtime_DataSourcesHealthSupport_97d170e1550eee4afc0af065b78cda302a97674c",
            "io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d",
            "io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c",
            "io_vertx_mutiny_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c",
            "org_eclipse_microprofile_openapi_OASFilter_97d170e1550eee4afc0af065b78cda302a97674c",
            "io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c",
            "io_vertx_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c",
            "io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c",
            "java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707",
            "io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0",
            "io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c",
            "io_agroal_api_AgroalDataSource_3cb728d15a0a04006cc75d03f784feb2bba9a5fb",
            "io_quarkus_oidc_runtime_DefaultTokenIntrospectionUserInfoCache_97d170e1550eee4afc0af065b78cda302a97674c" };

    @Override
    public Components getComponents() {
        // Each supplier runs only when the container first creates that bean, not while this list
        // is built, so a supplier can look up other beans registered here, including ones added
        // later in the list.
        List<InjectableBean<?>> beans = new ArrayList<>();
        // Request scoped: get does not cache this bean but returns a fresh
        // CurrentVertxRequestProxy each time, and the real instance lives in the request context.
        beans.add(new SimpleBean<>(CurrentVertxRequest.class, RequestScoped.class, Default.Literal.INSTANCE, CurrentVertxRequest::new));
        beans.add(new SimpleBean<>(SmallRyeHealthReporter.class, Singleton.class, Default.Literal.INSTANCE, SmallRyeHealthReporter::new));
        // Both readiness checks carry Readiness instead of Default, so an injection point without
        // qualifiers does not resolve them; they are found through Readiness or Any.
        beans.add(new SimpleBean<>(ShutdownReadinessCheck.class, Singleton.class, Readiness.Literal.INSTANCE, ShutdownReadinessCheck::new));
        beans.add(new SimpleBean<>(DataSourceHealthCheck.class, Singleton.class, Readiness.Literal.INSTANCE, DataSourceHealthCheck::new));
        // The OASFilter is looked up when the service is first created, which resolves the
        // synthetic OASFilter bean from SYNTHETIC_BEANS through its Default qualifier.
        beans.add(new SimpleBean<>(OpenApiDocumentService.class, Singleton.class, Default.Literal.INSTANCE,
                () -> new OpenApiDocumentService(Arc.container().instance(OASFilter.class).get(), ConfigProvider.getConfig())));
        // All arguments are resolved at creation. The config roots are static fields, and the
        // transaction manager and a new synchronization registry come from the transaction
        // library. DataSourceSupport comes from its synthetic bean. The interceptors are selected
        // with Any, so every AgroalPoolInterceptor bean matches whatever its qualifiers.
        beans.add(new SimpleBean<>(DataSources.class, Singleton.class, Default.Literal.INSTANCE,
                () -> new DataSources(Config.DataSourcesBuildTimeConfig, Config.DataSourcesRuntimeConfig,
                        Config.DataSourcesJdbcBuildTimeConfig, Config.DataSourcesJdbcRuntimeConfig,
                        com.arjuna.ats.jta.TransactionManager.transactionManager(), new TransactionSynchronizationRegistryImple(),
                        Arc.container().instance(DataSourceSupport.class).get(),
                        Arc.container().select(AgroalPoolInterceptor.class, Any.Literal.INSTANCE))));
        // The managed executor takes the thread context bean when it is created.
        beans.add(new SimpleBean<>(SmallRyeThreadContext.class, Singleton.class, Default.Literal.INSTANCE,
                () -> new SmallRyeContextPropagationProvider().getAllThreadContext()));
        // DataSources looks the configurer of the data source's kind up by its JDBC driver qualifier.
        beans.add(new SimpleBean<>(PostgreSQLAgroalConnectionConfigurer.class, Singleton.class,
                new JdbcDriver.JdbcDriverLiteral("postgresql"), PostgreSQLAgroalConnectionConfigurer::new));
        // Each identifier becomes a singleton synthetic bean. The supplier map is read inside the
        // lambda, so the entry only has to exist when the bean is first created, not when this
        // list is built.
        for (String identifier : SYNTHETIC_BEANS) {
            beans.add(new SimpleBean<>(identifier, () -> ArcRecorder.supplierMap.get(identifier).get()));
        }
        // Only the bean list is filled; the three other arguments are passed empty.
        return new Components(beans, List.of(), List.of(), Map.of());
    }

    /**
     * A bean created by a supplier. A class bean then gets its injected fields from the container and
     * its post construct methods called; a synthetic bean is typed as the class its identifier names.
     */
    static class SimpleBean<T> implements InjectableBean<T> {

        /**
         * Holds the class name for class beans; for synthetic beans it holds the given identifier,
         * which also yields beanClass.
         */
        private final String identifier;
        private final Class<?> beanClass;
        private final Class<? extends Annotation> scope;
        /**
         * Filled once by the constructors and handed out as is by getTypes.
         */
        private final Set<Type> types = new HashSet<>();
        /**
         * Always two elements: the given qualifier, or Default for synthetic beans, plus Any.
         */
        private final Set<Annotation> qualifiers;
        private final Supplier<T> creator;
        /**
         * Chooses the kind getKind reports and whether create injects fields.
         */
        private final boolean synthetic;

        /**
         * The types cover beanClass, its superclasses up to Object and every interface reached
         * from them.
         */
        SimpleBean(Class<T> beanClass, Class<? extends Annotation> scope, Annotation qualifier, Supplier<T> creator) {
            this.identifier = beanClass.getName();
            this.beanClass = beanClass;
            this.scope = scope;
            // Set.of rejects duplicates and null, so passing Any or a null qualifier throws here,
            // at registration.
            this.qualifiers = Set.of(qualifier, Any.Literal.INSTANCE);
            this.creator = creator;
            this.synthetic = false;
            addTypes(beanClass);
        }

        SimpleBean(String identifier, Supplier<T> creator) {
            this.identifier = identifier;
            // Drops the part after the last underscore and turns the remaining underscores into
            // dots, so a_b_C_x gives a.b.C. A $ is kept, so a nested name such as Outer$Inner
            // resolves too.
            this.beanClass = load(identifier.substring(0, identifier.lastIndexOf('_')).replace('_', '.'));
            // Synthetic beans are always singletons qualified Default and Any.
            this.scope = Singleton.class;
            this.qualifiers = Set.of(Default.Literal.INSTANCE, Any.Literal.INSTANCE);
            this.creator = creator;
            this.synthetic = true;
            addTypes(beanClass);
            // addTypes reaches Object only through a superclass chain, so for an interface such as
            // OASFilter, Object must be added here.
            types.add(Object.class);
        }

        /**
         * Recurses up the superclass and into each interface. A null ends a branch, at Object's
         * superclass or at an interface's, and repeated interfaces collapse in the set. Only raw
         * classes are added, never parameterized types.
         */
        private void addTypes(Class<?> type) {
            if (type != null) {
                types.add(type);
                addTypes(type.getSuperclass());
                Arrays.stream(type.getInterfaces()).forEach(this::addTypes);
            }
        }

        /**
         * Loads through the thread's context class loader without initializing the class. A
         * missing class becomes an IllegalStateException, so a bad identifier fails while
         * getComponents runs.
         */
        private static Class<?> load(String name) {
            try {
                return Class.forName(name, false, Thread.currentThread().getContextClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public String getIdentifier() {
            return identifier;
        }

        @Override
        public Kind getKind() {
            return synthetic ? Kind.SYNTHETIC : Kind.CLASS;
        }

        @Override
        public Class<? extends Annotation> getScope() {
            return scope;
        }

        @Override
        public Set<Type> getTypes() {
            return types;
        }

        @Override
        public Set<Annotation> getQualifiers() {
            return qualifiers;
        }

        @Override
        public Class<?> getBeanClass() {
            return beanClass;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T get(CreationalContext<T> creationalContext) {
            // Only the CurrentVertxRequest bean may be request scoped, because the cast assumes
            // it. Each call builds a new proxy rather than reusing one.
            if (scope == RequestScoped.class) {
                return (T) new CurrentVertxRequestProxy((InjectableBean<CurrentVertxRequest>) this);
            }
            // Other scopes go to the active context, which calls create on first use and returns
            // the same singleton instance afterwards.
            return Arc.container().getActiveContext(scope).get(this, creationalContext);
        }

        @Override
        public T create(CreationalContext<T> creationalContext) {
            // The supplier builds the instance; synthetic instances get no field injection and no
            // post construct call.
            T instance = creator.get();
            if (!synthetic) {
                try {
                    // The instance's runtime class is walked, not beanClass, so the fields of a
                    // subclass the supplier returns are filled too. Any reflective failure,
                    // including an exception thrown by a post construct method, becomes an
                    // IllegalStateException.
                    inject(instance, instance.getClass());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
            return instance;
        }

        private static void inject(Object instance, Class<?> type) throws ReflectiveOperationException {
            if (type.getSuperclass() != null) {
                inject(instance, type.getSuperclass());
            }
            for (Field field : type.getDeclaredFields()) {
                if (field.isAnnotationPresent(Inject.class)) {
                    // Qualifiers are the field's annotations whose own type carries @Qualifier;
                    // with none, select matches by type only.
                    Annotation[] qualifiers = Arrays.stream(field.getAnnotations())
                            .filter(a -> a.annotationType().isAnnotationPresent(Qualifier.class)).toArray(Annotation[]::new);
                    field.setAccessible(true);
                    if (field.getType() == Instance.class) {
                        // The type argument must be a plain class; a wildcard or parameterized
                        // argument makes this cast throw.
                        Type element = ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                        field.set(instance, Arc.container().select((Class<?>) element, qualifiers));
                    } else if (field.getType() == BeanManager.class) {
                        field.set(instance, Arc.container().beanManager());
                    } else {
                        // An unresolvable lookup, with no bean or with several, leaves the field
                        // at its initial value instead of failing.
                        Instance<?> bean = Arc.container().select(field.getType(), qualifiers);
                        if (bean.isResolvable()) {
                            field.set(instance, bean.get());
                        }
                    }
                }
            }
            // Each method is called with no arguments. The order among several in one class
            // follows getDeclaredMethods, which is unspecified.
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(PostConstruct.class)) {
                    method.setAccessible(true);
                    method.invoke(instance);
                }
            }
        }
    }

    /** Client proxy of the request scoped CurrentVertxRequest: each call goes to the current request's instance. */
    static class CurrentVertxRequestProxy extends CurrentVertxRequest implements ClientProxy {

        /**
         * The request scoped bean whose instance each call resolves.
         */
        private final InjectableBean<CurrentVertxRequest> bean;

        /**
         * The proxy keeps no request state of its own; the methods below forward to the instance
         * from the request context.
         */
        CurrentVertxRequestProxy(InjectableBean<CurrentVertxRequest> bean) {
            this.bean = bean;
        }

        @Override
        public CurrentVertxRequest arc_contextualInstance() {
            // Asks the active request context on every call. The fresh creational context matters
            // only when the request has no instance yet and the context creates one.
            return Arc.container().getActiveContext(RequestScoped.class).get(bean, new CreationalContextImpl<>(bean));
        }

        @Override
        public InjectableBean<?> arc_bean() {
            return bean;
        }

        /**
         * Each accessor forwards to the current request's instance, so a value set during one
         * request is not seen from another.
         */
        @Override
        public RoutingContext getCurrent() {
            return arc_contextualInstance().getCurrent();
        }

        @Override
        public CurrentVertxRequest setCurrent(RoutingContext current) {
            return arc_contextualInstance().setCurrent(current);
        }

        @Override
        public CurrentVertxRequest setCurrent(RoutingContext current, Object otherHttpContextObject) {
            return arc_contextualInstance().setCurrent(current, otherHttpContextObject);
        }

        @Override
        public Object getOtherHttpContextObject() {
            return arc_contextualInstance().getOtherHttpContextObject();
        }

        @Override
        public void setOtherHttpContextObject(Object otherHttpContextObject) {
            arc_contextualInstance().setOtherHttpContextObject(otherHttpContextObject);
        }
    }
}
