// Stands for ExoPlayer's Player.Events, the set of events Player.Listener.onEvents reports.
package c2;

public class f2_2 {
}
