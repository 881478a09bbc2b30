// Stand-in for Firebase encoders' protobuf field annotation (Firebase is not in this build);
// AppActionHelper.putListener files a property under its class.
package firebase;

public @interface Protobuf {
}
