/*
 * Builds the application-wide component runtime once and lets callers look up objects by class.
 * The constructor uses ComponentDiscovery to find ComponentRegistrar and AppInfo implementations.
 * It then seeds the runtime with the config, the context and, if one was found, the first AppInfo,
 * all as singletons. It applies the config options and finally initializes the runtime.
 * initializeApp creates and stores the single instance under the class lock, and getInstance
 * returns that instance or throws if none exists yet.
 */
package core.kit.onekit;

import android.content.Context;

import androidx.annotation.Nullable;

import platform.inject.component.runtime.ComponentDiscovery;
import platform.inject.component.runtime.ComponentRuntime;

import com.volcengine.onekit.component.ComponentDiscoveryService;
import com.volcengine.onekit.service.AppInfo;

import core.kit.onekit.config.AppConfig;
import core.kit.onekit.info.AppInfoProvider;
import core.kit.onekit.component.Component;
import core.kit.onekit.component.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

public class OneKitApp {

    public ComponentRuntime container;
    public static volatile OneKitApp instance;

    public <T> T get(Class<T> anInterface) {
        // Reads the runtime's instance map directly. The cast is unchecked, so a wrong mapping
        // only fails where the caller uses the result.
        return (T) container.instances.get(anInterface);
    }

    public OneKitApp(Context initializedContext, @Nullable AppConfig appConfig) {
        ComponentDiscovery componentSource =
                new ComponentDiscovery(
                        initializedContext,
                        ComponentDiscoveryService.class);
        List<ComponentRegistrar> allComponentRegistrars =
                componentSource.discover(ComponentRegistrar.class);

        List<AppInfo> appInfos = componentSource.discover(AppInfo.class);
        List<Component<?>> components = new ArrayList<>();

        // The config is registered even when it is null; only the options step below checks for
        // null.
        components.add(
                Component.singleton(appConfig, AppConfig.class));

        components.add(
                Component.singleton(initializedContext, Context.class));

        // Only the first discovered AppInfo is used, and any others are ignored.
        if (!appInfos.isEmpty()) {
            AppInfo appInfo = appInfos.get(0);

            // An AppInfoProvider is initialized with the context before it is registered, so
            // lookups receive an object that is already set up.
            if (appInfo instanceof AppInfoProvider) {
                AppInfoProvider appInfoProvider = (AppInfoProvider) appInfo;
                appInfoProvider.init(initializedContext);
            }

            components.add(Component.singleton(appInfo, AppInfo.class));

        }
        container = new ComponentRuntime(allComponentRegistrars, components.toArray(new Component[0]));
        // Options are applied before initialize, and only when a config is present.
        if (appConfig != null) {
            container.configure(appConfig.options);
        }

        this.container.initialize();
    }

    /**
     * Reads the volatile field once without a lock for the fast path. The locked re-read only
     * decides whether to throw; it never creates an instance.
     */
    public static OneKitApp getInstance() {
        OneKitApp app = instance;
        if (app != null) {
            return app;
        }
        synchronized (OneKitApp.class) {
            app = instance;
            if (app == null) {
                throw new IllegalStateException(
                        "OneKitApp is not initialized. Try to call OneKitApp.initializeApp(Context, InitOptions)"
                                + " first.");
            }
        }
        return app;
    }

    /**
     * AppConfig.fromContext runs even when an instance already exists, and its result is then
     * ignored.
     */
    public static OneKitApp initializeWithDefaults(Context context) {
        return initializeApp(
                context,
                AppConfig.fromContext(context));
    }

    public static OneKitApp initializeApp(Context context, AppConfig appConfig) {
        synchronized (OneKitApp.class) {
            if (instance == null) {
                // Later calls keep the first instance and ignore their own context and config
                // arguments.
                instance = new OneKitApp(context, appConfig);
            }
        }
        return instance;
    }

}
