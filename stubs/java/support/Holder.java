// Stand-in for the unknown library object that a TaskAdapter of kind 13 holds.
package support;

public final class Holder {
}
