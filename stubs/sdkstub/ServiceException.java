// SDK stand-in: an error answer whose type the stubs have no class for.
package sdkstub;

public class ServiceException extends RuntimeException {
    protected final Model error;

    public ServiceException(Model error) {
        super(error.wire().get("__type") + ": " + error.wire().get("message"));
        this.error = error;
    }
}
