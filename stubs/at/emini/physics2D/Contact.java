package at.emini.physics2D;

/**
 * Stand-in for the physics library's contact (replacement written for this game): the game only
 * asks whether there is one.
 */
public class Contact {
}
