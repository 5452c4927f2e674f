// Stand-in for the AdMob client API factory (h6.dl2): nothing to connect to.
package h6;

public class dl2 {
}
