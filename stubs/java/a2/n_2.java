// Stand-in for the unknown library object that an AppActionHelper of kind 4 holds.
package a2;

public final class n_2 {
}
