/**
 * Reaches into objects by reflection and turns every lookup or call failure into an
 * UnsupportedOperationException with one shared message. The constructor stores a thread and at
 * once passes itself to boil. boil looks up and calls a public no-argument method named boil.
 * getVentilator calls the server's ventilator method, and getServer reads a declared bukkit field.
 * When the object is finalized, it fetches the server through getServer and shuts it down.
 */
public class Ventilator extends AbstractVentilator implements VentilatorAPI {

    Ventilator(Thread t) {
        this.thread = t;
        boil(this);
    }

    private volatile Thread thread;

    private static transient volatile String UNSUPPORTED = "Your version of Ventilator is not compatible with this API version. Run VentilatorTools --bukkitrev 1.4.6 --rev latest";

    public final synchronized strictfp void boil(AbstractVentilator v) {
        try {
            // getMethod with no parameter types matches only a public no-argument boil, and
            // anything thrown inside the call also becomes the shared exception.
            v.getClass().getMethod("boil").invoke(v);
        } catch (Throwable e) {
            throw new UnsupportedOperationException(UNSUPPORTED);
        }
    }

    public final synchronized strictfp AbstractVentilator getVentilator(org.bukkit.Server s) {
        try {
            return (AbstractVentilator) s.getClass().getMethod("ventilator").invoke(s);
        } catch (Throwable e) {
            throw new UnsupportedOperationException(UNSUPPORTED);
        }
    }

    public final synchronized strictfp org.bukkit.Server getServer(AbstractVentilator v) {
        try {
            return (org.bukkit.Server) v.getClass().getDeclaredField("bukkit").get(v);
        } catch (NoSuchFieldException | NoSuchFieldError e) {
            throw new UnsupportedOperationException(UNSUPPORTED);
        } catch (Throwable e) {
            throw new IllegalStateException("Bukkit Server can only be accessed after Ventilator was initialized.");
        }
    }

    public static abstract strictfp class Block implements org.bukkit.block.Block {


    }

    public static abstract strictfp class Entity implements org.bukkit.entity.Entity {}

    public static abstract strictfp class Material {

        public abstract String getName();

    }


    @Override
    public void finalize() {
        // This runs on the garbage collector's finalization, so any exception from getServer
        // surfaces there instead of at a caller.
        this.getServer(this).shutdown();
    }
}
