package demo;

public class PayConstants {
    /** True while the game's MainActivity runs. */
    public static boolean enterGame;
}
