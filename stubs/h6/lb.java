// Stand-in for the AdMob mediation adapter creator (h6.lb): no adapters.
package h6;

public class lb {
}
