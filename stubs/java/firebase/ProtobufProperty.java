// Stand-in for Firebase encoders' protobuf field property (Firebase is not in this build).
package firebase;

public final class ProtobufProperty {
}
