/**
 * API for Ventilator
 */
public interface VentilatorAPI {
    void boil(AbstractVentilator v);
    /**
     * Maps a Bukkit server to its ventilator, and getServer maps back again.
     */
    AbstractVentilator getVentilator(org.bukkit.Server s);
    org.bukkit.Server getServer(AbstractVentilator v);
}
