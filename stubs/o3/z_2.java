// Stands for ExoPlayer's TrackSelectionParameters.
package o3;

public class z_2 {
}
