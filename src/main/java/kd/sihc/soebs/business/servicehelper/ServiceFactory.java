/*
 * Returns a new instance of the given class on every call, built through its no-argument
 * constructor. Any reflection failure is rethrown wrapped in an IllegalStateException.
 */
package kd.sihc.soebs.business.servicehelper;

public class ServiceFactory {

    public static Object getService(Class<?> serviceClass) {
        try {
            return serviceClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
