// Stand-in for the unknown library object that an AppActionHelper of kind 4 holds.
package support;

public final class HeldValue {
}
