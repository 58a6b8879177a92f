// Stands for ExoPlayer's Player.Commands, the commands a player offers.
package c2;

public class l1_2 {
}
