/*
 * Stand-in for the plug-in framework's communication library. The host registers the classes
 * marked with PhantomService; getService finds one by its name ("<plug-in>/<service>"), creates it
 * once, and its IService calls the RemoteMethod of that name whose parameters take the arguments.
 */
package com.solnorix.phantom.communication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CommunicationServiceManager {
    private static final Map<String, Class<?>> CLASSES = new ConcurrentHashMap<>();
    private static final Map<String, IService> SERVICES = new ConcurrentHashMap<>();

    private CommunicationServiceManager() {
    }

    /** Called by the host for each class marked with PhantomService. */
    public static void register(Class<?> serviceClass) {
        PhantomService annotation = serviceClass.getAnnotation(PhantomService.class);
        if (annotation == null) {
            throw new IllegalArgumentException(serviceClass + " is not a PhantomService");
        }
        CLASSES.put(annotation.name(), serviceClass);
        SERVICES.remove(annotation.name());
    }

    public static IService getService(String pluginName, String serviceName) {
        return getService(pluginName + "/" + serviceName);
    }

    /** The service registered under that name, or null. */
    public static IService getService(String name) {
        Class<?> serviceClass = CLASSES.get(name);
        if (serviceClass == null) {
            return null;
        }
        return SERVICES.computeIfAbsent(name, key -> new ReflectiveService(newInstance(serviceClass)));
    }

    private static Object newInstance(Class<?> serviceClass) {
        try {
            return serviceClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + serviceClass, e);
        }
    }

    private static final class ReflectiveService implements IService {
        private final Object target;

        ReflectiveService(Object target) {
            this.target = target;
        }

        @Override
        public Object call(String methodName, Object... args) throws MethodNotFoundException {
            Object[] actual = args == null ? new Object[0] : args;
            for (Method method : target.getClass().getMethods()) {
                RemoteMethod remote = method.getAnnotation(RemoteMethod.class);
                if (remote != null && remote.name().equals(methodName) && accepts(method, actual)) {
                    try {
                        return method.invoke(target, actual);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        throw new IllegalStateException(cause);
                    }
                }
            }
            throw new MethodNotFoundException(target.getClass().getName() + "." + methodName);
        }

        private static boolean accepts(Method method, Object[] args) {
            Class<?>[] types = method.getParameterTypes();
            if (types.length != args.length) {
                return false;
            }
            for (int i = 0; i < types.length; i++) {
                if (args[i] == null ? types[i].isPrimitive() : !wrap(types[i]).isInstance(args[i])) {
                    return false;
                }
            }
            return true;
        }

        private static Class<?> wrap(Class<?> type) {
            if (!type.isPrimitive()) {
                return type;
            }
            if (type == int.class) {
                return Integer.class;
            }
            if (type == long.class) {
                return Long.class;
            }
            if (type == boolean.class) {
                return Boolean.class;
            }
            if (type == double.class) {
                return Double.class;
            }
            if (type == float.class) {
                return Float.class;
            }
            if (type == short.class) {
                return Short.class;
            }
            if (type == byte.class) {
                return Byte.class;
            }
            return Character.class;
        }
    }
}
