// Stand-in for Firebase encoders' protobuf field property (Firebase is not in this build).
package a3;

public final class a_2 {
}
