// Stand-in for the registration status of a Firebase Installations entry (Firebase is not in
// this build); it is stored by ordinal.
package firebase;

public enum RegistrationStatus {
    ATTEMPT_MIGRATION
}
