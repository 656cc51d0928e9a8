/**
 * Abstract base type whose only member is a static, synchronized native factory method named init.
 */
public abstract class AbstractVentilator {
    public static native synchronized AbstractVentilator init();
}
