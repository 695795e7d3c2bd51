package firebase;
public class FirebaseApp {}
