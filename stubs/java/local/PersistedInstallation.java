package local;
public class PersistedInstallation {}
