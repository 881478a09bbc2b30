// Stand-in for the registration status of a Firebase Installations entry (Firebase is not in
// this build); it is stored by ordinal.
package f3;

public enum c_2 {
    ATTEMPT_MIGRATION
}
