/*
 * Turns class names listed in a service's manifest meta-data into instances. discover asks
 * listedClassNames for the names, which reads the service's meta-data, walks its keys in sorted
 * order and splits each string value. discover then loads each class without initializing it,
 * skips those not of the wanted type, and instantiates the rest. Every call reads the manifest
 * again and makes fresh instances.
 */
package platform.inject.component.runtime;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Finds the component classes the manifest lists on a service, e.g.
 * <pre>
 * &lt;service android:name="com.volcengine.onekit.component.ComponentDiscoveryService" android:exported="false"&gt;
 *     &lt;meta-data android:name="onekit.components"
 *         android:value="core.kit.onekit.info.AppInfoProvider, com.example.MyRegistrar" /&gt;
 * &lt;/service&gt;
 * </pre>
 * Each meta-data value is a list of class names, separated by commas or white space. A Bundle
 * does not keep the manifest's order of meta-data entries, so the order is the one inside each
 * value, and entries are read by name.
 */
public class ComponentDiscovery {
    private static final String TAG = "ComponentDiscovery";

    private final Context context;
    private final Class<?> serviceClass;

    public ComponentDiscovery(Context context, Class<?> serviceClass) {
        this.context = context;
        this.serviceClass = serviceClass;
    }

    /**
     * A new instance, made with the public no-argument constructor, of each listed class that is
     * of the given type, in listed order. Without the service or its meta-data the list is empty.
     * A listed class that cannot be found is skipped with a warning; one of the type that cannot
     * be instantiated throws IllegalStateException.
     */
    public <T> List<T> discover(Class<T> type) {
        List<T> result = new ArrayList<>();
        for (String name : listedClassNames()) {
            Class<?> cls;
            try {
                // Passing false for initialize delays static initializers until instantiation, so
                // a class that is filtered out by type is not initialized here.
                cls = Class.forName(name, false, ComponentDiscovery.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                Log.w(TAG, "Listed component class not found: " + name);
                continue;
            }
            // A listed class of another type is skipped without a warning, so one list can serve
            // calls for different types.
            if (!type.isAssignableFrom(cls)) {
                continue;
            }
            try {
                // A missing no-argument constructor, an abstract class, or a private constructor
                // each raise a ReflectiveOperationException, which becomes the
                // IllegalStateException. getDeclaredConstructor does find a private constructor,
                // but newInstance then throws IllegalAccessException.
                result.add(type.cast(cls.getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not instantiate component " + name, e);
            }
        }
        return result;
    }

    private List<String> listedClassNames() {
        List<String> names = new ArrayList<>();
        Bundle metaData;
        try {
            ServiceInfo info = context.getPackageManager().getServiceInfo(
                    new ComponentName(context, serviceClass), PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // A service that is not in the manifest gives an empty list instead of failing.
            return names;
        }
        if (metaData == null) {
            return names;
        }
        // The TreeSet sorts the keys, so "a.components" is always read before "b.components",
        // whatever order the Bundle returns them in.
        for (String key : new TreeSet<>(metaData.keySet())) {
            Object value = metaData.get(key);
            // Values that are not strings, such as integer or boolean meta-data, are ignored.
            if (!(value instanceof String)) {
                continue;
            }
            // For example, "A, B\n C" gives "A", "B" and "C". Leading white space produces an
            // empty first piece, which is dropped below.
            for (String name : ((String) value).split("[,\\s]+")) {
                if (!name.isEmpty()) {
                    names.add(name);
                }
            }
        }
        return names;
    }
}
