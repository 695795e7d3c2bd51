package installations;
public class FirebaseInstallations {}
