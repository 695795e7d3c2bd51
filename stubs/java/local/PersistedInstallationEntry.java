package local;
public class PersistedInstallationEntry {}
